package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Ad slot row of NewsAdapter: the container that receives the native ad or banner.
 */
public final class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public final ViewGroup adContainer;

    public NativeAdViewHolder(View itemView) {
        super(itemView);
        this.adContainer = itemView.findViewById(com.example.hmo.bns.R.id.news_ad_container);
    }
}
