package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.models.News;

import java.util.ArrayList;

/**
 * The detailed weather card: now, forecast, sun times, source and the weather alert.
 */
public final class WeatherDetailViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE = 13;
    public ImageView iconView;
    public RecyclerView forecastList;
    public TextView feelsLikeView;
    public TextView temperatureView;
    public View alertLayout;
    public ImageView sourceImageView;
    public TextView dateView;
    public TextView locationView;
    public TextView sunriseView;
    public TextView sunsetView;
    public TextView sourceSubtitleView;
    public TextView sourceNameView;
    public TextView alertTitleView;
    public TextView alertTextView;
    public TextView alertStartView;
    public TextView alertEndView;
    public TextView menuView;

    public WeatherDetailViewHolder(View itemView) {
        super(itemView);
    }

    /** A sunrise or sunset time as given ("06:42"), or "--" when there is none. */
    public static String formatTime(String time) {
        return time == null || time.trim().isEmpty() ? "--" : time.trim();
    }

    /** Shows or hides the alert's details under its title. */
    public static void setAlertExpanded(WeatherDetailViewHolder holder, boolean expanded) {
        int visibility = expanded ? View.VISIBLE : View.GONE;
        holder.alertTextView.setVisibility(visibility);
        holder.alertStartView.setVisibility(visibility);
        holder.alertEndView.setVisibility(visibility);
    }
}
