package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;

/**
 * The header row of the live page: the "live now" label, the story's title, its age and update
 * count, its source, a picture, the next live story and a close button.
 */
public final class LiveRowHolder extends RecyclerView.ViewHolder {
    public final TextView liveLabel;
    public final TextView titleText;
    public final TextView metaText;
    public final TextView sourceText;
    public final ImageView thumbnail;
    public final TextView nextLiveButton;
    public final View closeButton;

    public LiveRowHolder(View view, ViewGroup parent) {
        super(view);
        liveLabel = view.findViewById(R.id.liveRowLabel);
        titleText = view.findViewById(R.id.liveRowTitle);
        metaText = view.findViewById(R.id.liveRowMeta);
        sourceText = view.findViewById(R.id.liveRowSource);
        thumbnail = view.findViewById(R.id.liveRowImage);
        nextLiveButton = view.findViewById(R.id.liveRowNext);
        closeButton = view.findViewById(R.id.liveRowClose);
    }
}
