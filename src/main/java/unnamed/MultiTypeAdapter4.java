/*
 * A RecyclerView adapter whose constructor-chosen type fixes one layout and one binding for every
 * row. Type 0 shows live-text lines split into a minute and a message. Types 1 to 4 show users
 * with circular avatars: type 3 adds a name, an online dot and an avatar click, and type 4 adds a
 * name and an action click. Any other type shows a match statistic with two counts and two bars.
 * onCreateViewHolder and onBindViewHolder switch on the same type, and items must hold objects of
 * the class each bind casts to.
 */
package unnamed;

import com.example.hmo.bns.R;
import unnamed.ClickListener2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hmo.bns.models.User;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

public final class MultiTypeAdapter4 extends RecyclerView.Adapter {
    /**
     * Fixed at construction; it selects the layout, the holder class and the bind method together.
     */
    public final int type;
    /**
     * The two-argument constructor leaves this null, so it must be assigned before getItemCount
     * runs.
     */
    public ArrayList items;

    public MultiTypeAdapter4(int type) {
        super();
        this.type = type;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        // Every branch returns the list size, so the count never depends on type.
        switch (type) {
            case 0:
                return items.size();
            case 1:
                return items.size();
            case 2:
                return items.size();
            case 3:
                return items.size();
            case 4:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Types 0 and 5 return 0, and the others use the base default, which is also 0.
        // onCreateViewHolder ignores viewType and switches on type instead.
        switch (type) {
            case 0:
                return 0;
            case 5:
                return 0;
            default:
                return super.getItemViewType(position);
        }
    }

    // Leaves the item list unset.
    public MultiTypeAdapter4(int type, boolean withoutItems) {
        super();
        this.type = type;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This switch must mirror onCreateViewHolder, or the holder casts throw
        // ClassCastException.
        switch (type) {
            case 0:
                bindNewsItem((NewsItemViewHolder) holder, position);
                break;
            case 1:
                bindAvatarViewHolder((AvatarViewHolder) holder, position);
                break;
            case 2:
                bindAvatarViewHolder2((AvatarViewHolder2) holder, position);
                break;
            case 3:
                bindUserViewHolder((UserViewHolder) holder, position);
                break;
            case 4:
                bindActionViewHolder((UserActionViewHolder) holder, position);
                break;
            default:
                bindSourceViewHolder2(holder, position);
                break;
        }
    }

    private void bindNewsItem(NewsItemViewHolder holder, int position) {
        LiveText lsuText = (LiveText) items.get(position);
        TextView textNho = holder.minuteView;
        TextView textLon = holder.textView;
        // The text is split on apostrophes. "45'Goal" gives two parts, shown as "45'" and "Goal".
        // "90'Shot'saved" gives three, shown as "90'" and "Shot saved". Text without an apostrophe
        // shows "0'" and the whole text. With four or more parts only the second part is shown.
        String[] arrTemp = lsuText.text.split("'");
        if (arrTemp.length == 1) {
            // Each setText has its own try, so a failure on one view still lets the other be set.
            try {
                textNho.setText("0'");
            } catch (Exception ignored) {}
            try {
                textLon.setText(lsuText.text);
            } catch (Exception ignored) {}
        } else if (arrTemp.length == 3) {
            try {
                textNho.setText(arrTemp[0] + "'");
            } catch (Exception ignored) {}
            try {
                textLon.setText(arrTemp[1] + " " + arrTemp[2]);
            } catch (Exception ignored) {}
        } else {
            try {
                textNho.setText(arrTemp[0] + "'");
            } catch (Exception ignored) {}
            try {
                textLon.setText("" + arrTemp[1]);
            } catch (Exception ignored) {}
        }
    }

    private void bindAvatarViewHolder(AvatarViewHolder holder, int position) {
        // The photo is loaded circle-cropped into the avatar, with the placeholder shown until it
        // arrives.
        User user = (User) items.get(position);
        ((RequestBuilder) ((RequestBuilder) Glide.with(holder.context)
                .load(user.getPhoto())
                .circleCrop())
                .placeholder(R.drawable.core_avatar_placeholder))
                .into(holder.avatarView);
    }

    private void bindAvatarViewHolder2(AvatarViewHolder2 holder, int position) {
        User user = (User) items.get(position);
        ((RequestBuilder) ((RequestBuilder) Glide.with(holder.context)
                .load(user.getPhoto())
                .circleCrop())
                .placeholder(R.drawable.core_avatar_placeholder))
                .into(holder.avatarView);
    }

    private void bindUserViewHolder(UserViewHolder holder, int position) {
        User user = (User) items.get(position);
        ImageView avatar = holder.avatarView;
        // A null user skips binding, so the recycled row keeps whatever it showed before.
        if (user != null) {
            holder.nameView.setText(user.getName());
            if (user.isOnline()) {
                holder.onlineIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.onlineIndicator.setVisibility(View.GONE);
            }
            // Image-load failures are swallowed, so the click listener below is still attached.
            try {
                ((RequestBuilder) ((RequestBuilder) Glide.with(holder.context)
                        .load(user.getPhoto())
                        .circleCrop())
                        .placeholder(R.drawable.core_avatar_placeholder))
                        .into(avatar);
            } catch (Exception ignored) {}
            avatar.setOnClickListener(new ClickListener2(28, holder, user));
        }
    }

    private void bindActionViewHolder(UserActionViewHolder holder, int position) {
        User user = (User) items.get(position);
        holder.nameView.setText(user.getName());
        ((RequestBuilder) ((RequestBuilder) Glide.with(holder.context)
                .load(user.getPhoto())
                .circleCrop())
                .placeholder(R.drawable.core_avatar_placeholder))
                .into(holder.avatarView);
        holder.actionView.setOnClickListener(new UserActionListener(6, holder, user));
    }

    private void bindSourceViewHolder2(RecyclerView.ViewHolder holder, int position) {
        MatchStats stats = null;
        // The outer try also swallows ClassCastException for a mismatched item or holder. The row
        // is then left partly bound.
        try {
            stats = (MatchStats) items.get(position);
            SourceViewHolder2 holder2 = (SourceViewHolder2) holder;
            int percent1 = 0;
            try {
                // The "%" is stripped, so "62%" parses to 62. A null or unparsable value leaves 0.
                percent1 = Integer.parseInt(stats.homeValue.replace("%", ""));
            } catch (Exception ignored) {}
            int percent2 = 0;
            try {
                percent2 = Integer.parseInt(stats.awayValue.replace("%", ""));
            } catch (Exception ignored) {}
            try {
                holder2.subtitleView.setText(String.format("%d", percent1));
            } catch (Exception ignored) {}
            try {
                holder2.dateView.setText(String.format("%d", percent2));
            } catch (Exception ignored) {}
            try {
                OkHttpClient client = LocaleUtils2.httpClient;
                holder2.titleView.setText(stats.title);
            } catch (Exception ignored) {}
            try {
                OkHttpClient client = LocaleUtils2.httpClient;
                int progressValue = 0;
                // A percentage stat uses the home value directly ("62%" gives 62). Raw counts use
                // the home share: 3 and 1 give 100*3/4 = 75, and 1 and 2 give 33 by integer
                // division. Both zero divides by zero, which is caught, and the bar is left
                // unchanged.
                boolean isPercentageStat = stats.homeValue.contains("%");
                int homeVal = Integer.parseInt(stats.homeValue.replace("%", ""));
                if(isPercentageStat) {
                    progressValue = homeVal;
                } else {
                    progressValue = 100 * homeVal / (homeVal + Integer.parseInt(stats.awayValue.replace("%", "")));
                }
                holder2.progressBar.setProgress(progressValue);
            } catch (Exception ignored) {}
            // This line runs even if earlier steps failed, because each of them catches its own
            // failure.
            holder2.loadingBar.setProgress(LocaleUtils2.computeProgress(stats));
        } catch (Exception ignored) {}
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 0:
                View itemViewNews = UrlBuilder.inflate(parent, R.layout.multi_type4_item_view_news, parent, false);
                NewsItemViewHolder holder = new NewsItemViewHolder(itemViewNews);
                // The news holder's two text views are found here and stored on the holder, where
                // bindNewsItem reads them.
                holder.textView = itemViewNews.findViewById(R.id.holder_text_view);
                holder.minuteView = itemViewNews.findViewById(R.id.holder_minute_view);
                return holder;
            case 1:
                View itemViewAvatar = UrlBuilder.inflate(parent, R.layout.multi_type4_item_view_avatar, parent, false);
                return new AvatarViewHolder(itemViewAvatar);
            case 2:
                View itemViewAvatar2 = UrlBuilder.inflate(parent, R.layout.multi_type4_item_view_avatar2, parent, false);
                return new AvatarViewHolder2(itemViewAvatar2);
            case 3:
                View itemViewUser = UrlBuilder.inflate(parent, R.layout.multi_type4_item_view_user, parent, false);
                return new UserViewHolder(itemViewUser);
            case 4:
                View itemViewAction = AppUtils2.inflateView(parent, R.layout.multi_type4_item_view_action);
                return new UserActionViewHolder(itemViewAction);
            default:
                View itemViewSource2 = UrlBuilder.inflate(parent, R.layout.multi_type4_item_view_source2, parent, false);
                // The stats holder's five views are found here for bindSourceViewHolder2. Views
                // missing from the layout stay null, and the bind's try blocks absorb that.
                SourceViewHolder2 holder2 = new SourceViewHolder2(itemViewSource2);
                holder2.titleView = itemViewSource2.findViewById(R.id.holder2_title_view);
                holder2.subtitleView = itemViewSource2.findViewById(R.id.menu_post_first_count_layout);
                holder2.dateView = itemViewSource2.findViewById(R.id.menu_post_second_count_layout);
                holder2.progressBar = itemViewSource2.findViewById(R.id.holder2_progress_bar);
                holder2.loadingBar = itemViewSource2.findViewById(R.id.holder2_loading_bar);
                return holder2;
        }
    }
}
