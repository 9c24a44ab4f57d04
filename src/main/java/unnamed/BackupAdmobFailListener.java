package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;

import com.example.hmo.bns.models.News;
import com.google.android.gms.ads.nativead.NativeAd;

/** Events of the backup unit's request (AdLoader2.loadBackupAd). A failure moves on to the banner, the last stage. */
public final class BackupAdmobFailListener extends AdmobNewsFailListener {
    public BackupAdmobFailListener(AdLoader2 parent, String callerId, Context context, String source, NativeAd[] adHolder, News news, RecyclerView.Adapter adapter) {
        super(parent, callerId, context, source, adHolder, null, news, adapter);
    }

    @Override
    public final void nextStage() {
        this.parent.loadBannerAd(this.news, this.context, this.adapter);
    }
}
