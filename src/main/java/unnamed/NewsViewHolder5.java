/*
 * Binds an in-app ad row in the news feed. bind reads the ad from the News item and fills the
 * Glide-loaded image, the title, the subtitle and the date, each in its own try so that one
 * failure leaves the others set. It then attaches a kind-5 click dispatcher that carries the ad.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hmo.bns.models.News;

public final class NewsViewHolder5 extends RecyclerView.ViewHolder {
   public TextView dateView;
   public TextView titleView;
   public ImageView imageView;
   public View clickArea;
   public TextView subtitleView;

   public static void bind(NewsFeedAdapter adapter, RecyclerView.ViewHolder holder, News news) {
      NewsViewHolder5 viewHolder = (NewsViewHolder5)holder;

      // If getInappads throws, req stays null. Every field setter then fails into its catch, but
      // the click listener is still attached with a null ad.
      AdModel req = null;
      try {
         req = news.getInappads();
      } catch (Exception e) {}
      try {
         com.bumptech.glide.Glide.with(adapter.context).load(req.imageUrl).into(viewHolder.imageView);
      } catch (Exception e) {}
      try {
         viewHolder.titleView.setText(req.title);
      } catch (Exception e) {}
      try {
         viewHolder.subtitleView.setText(req.subtitle);
      } catch (Exception e) {}
      try {
         viewHolder.dateView.setText(req.date);
      } catch (Exception e) {}

      viewHolder.clickArea.setOnClickListener(new ClickDispatcher(adapter, req, false, 5));
   }

   public NewsViewHolder5(View view) {
      super(view);
   }
}
