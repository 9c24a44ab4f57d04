package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;

import com.example.hmo.bns.models.News;
import com.google.android.gms.ads.nativead.NativeAd;

/** A native ad from the backup unit arrived (AdLoader2.loadBackupAd): handled as a feed ad. */
public final class BackupAdmobLoadListener extends AdmobNewsLoadListener {
    public BackupAdmobLoadListener(AdLoader2 parent, String callerId, Context context, String source, long requestTime, NativeAd[] adHolder, News news, RecyclerView.Adapter adapter) {
        super(parent, callerId, context, source, requestTime, adHolder, news, adapter, null);
    }
}
