/*
 * A RecyclerView adapter with three display modes fixed at construction: mode 0 shows users, mode
 * 1 shows pairs of entries side by side, and any other mode shows grouped menu rows. The mode, not
 * the view type passed in, chooses which layout onCreateViewHolder inflates and how
 * onBindViewHolder casts the item and holder, so the list contents and the mode must match. Images
 * load through Glide, and most binding steps sit in their own try blocks so one failure leaves the
 * rest of the row bound.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.MenuItem;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;

public final class MenuAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList items;
    /**
     * 0 means User items, 1 means PairItem items, and anything else means MenuItem items; it is
     * set once per instance.
     */
    public final int mode;

    /**
     * Always uses the menu-row mode 2; the mode argument, with type and gender, only shapes the
     * list that MenuItem.createMenuItems builds.
     */
    public MenuAdapter(Context context, int mode, int type, int gender) {
        this.mode = 2;
        this.context = context;
        this.items = MenuItem.createMenuItems(context, mode, type, gender);
    }

    @Override
    public final int getItemCount() {
        // Every mode counts the same backing list.
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Only mode 0 yields differing view types (the user's type), and they do not change the
        // layout chosen in onCreateViewHolder.
        switch (this.mode) {
            case 0:
                return ((User) this.items.get(i)).getType();
            case 1:
                return 0;
            default:
                return super.getItemViewType(i);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        int mode = this.mode;
        Context context = this.context;
        ArrayList arrayList = this.items;
        switch (mode) {
            case 0:
                User user = (User) arrayList.get(i);
                ItemViewHolder3 itemViewHolder3 = (ItemViewHolder3) baseViewHolder;
                ImageView imageView = itemViewHolder3.iconView;
                try {
                    itemViewHolder3.titleView.setText(user.getName());
                } catch (Exception e) {
                }
                try {
                    user.loadProfilePhoto(context, imageView, false);
                    User.bindUserViews(itemViewHolder3.containerView, user);
                } catch (Exception e2) {
                }
                // The photo, not the whole row, gets the click handler, which is built from this
                // adapter, the user and the tag 5.
                imageView.setOnClickListener(new ClickDispatcher2(this, user, 5));
                return;
            case 1:
                PairItem pairItem = (PairItem) arrayList.get(i);
                PostViewHolder postViewHolder = (PostViewHolder) baseViewHolder;
                TextView textView = postViewHolder.date;
                TextView textView2 = postViewHolder.count;
                // One options object serves both images: no disk caching, center crop then circle
                // crop, and a placeholder drawable when loading fails.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
                requestOptions.centerCrop();
                requestOptions.circleCrop();
                requestOptions.error(R.drawable.menu_item_placeholder);
                try {
                    com.bumptech.glide.Glide.with(context).load(pairItem.first.details.imageUrl).apply(requestOptions).into(postViewHolder.avatar);
                } catch (Exception e3) {
                }
                try {
                    postViewHolder.title.setText(pairItem.first.details.name);
                } catch (Exception e4) {
                }
                try {
                    com.bumptech.glide.Glide.with(context).load(pairItem.second.details.imageUrl).apply(requestOptions).into(postViewHolder.icon);
                } catch (Exception e5) {
                }
                try {
                    postViewHolder.subtitle.setText(pairItem.second.details.name);
                } catch (Exception e6) {
                }
                // The view held in count shows the first entry's count and the one held in date
                // shows the second's; a count of zero or less hides its view.
                try {
                    if (pairItem.first.count > 0) {
                        textView2.setVisibility(View.VISIBLE);
                        textView2.setText(String.format("%d", Integer.valueOf(pairItem.first.count)));
                    } else {
                        textView2.setVisibility(View.GONE);
                    }
                } catch (Exception e7) {
                }
                try {
                    if (pairItem.second.count > 0) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(String.format("%d", Integer.valueOf(pairItem.second.count)));
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                } catch (Exception e8) {
                }
                return;
            default:
                MenuItemViewHolder menuItemViewHolder = (MenuItemViewHolder) baseViewHolder;
                MenuItem menuItem = (MenuItem) arrayList.get(i);
                TextView textView3 = menuItemViewHolder.titleView;
                View view = menuItemViewHolder.rowView;
                TextView textView4 = menuItemViewHolder.badgeView;
                textView3.setText(menuItem.getName());
                // Only the item with id 9 is drawn in the accent colour; all others use the grey
                // secondary colour.
                textView3.setTextColor(context.getResources().getColor(menuItem.getId() == 9 ? R.color.brand_accent : R.color.text_secondary_grey));
                // items with id 4 start a new group
                boolean isFirst = i == 0 || ((MenuItem) arrayList.get(i)).getId() == 4;
                // A row ends its group when it is the last item or the next item has id 4; the i +
                // 1 lookup is only reached when i is not last. Example with ids [1, 4, 5]: index 0
                // is first and last (single), index 1 is first only (top), and index 2 is last
                // only (bottom).
                boolean isLast = i == arrayList.size() + (-1) || ((MenuItem) arrayList.get(i + 1)).getId() == 4;
                view.setBackgroundResource((isFirst && isLast) ? R.drawable.menu_row_bg_single : isFirst ? R.drawable.menu_row_bg_top : isLast ? R.drawable.menu_row_bg_bottom : R.drawable.menu_row_bg_middle);
                View view2 = menuItemViewHolder.dividerView;
                // Divider and bottom-space views may be absent from the layout, hence the null
                // checks; the last row of a group hides the divider (8, GONE) and shows the bottom
                // space (0, VISIBLE).
                if (view2 != null) {
                    view2.setVisibility(isLast ? 8 : 0);
                }
                View view3 = menuItemViewHolder.bottomSpaceView;
                if (view3 != null) {
                    view3.setVisibility(isLast ? 0 : 8);
                }
                LocaleUtils2.setIcon(menuItemViewHolder.iconView, menuItem.getIcon());
                try {
                    // Badges above 99 are capped; for example 150 is first set as 150, then
                    // replaced with +99. Zero or negative hides the badge.
                    if (menuItem.getBadge() > 0) {
                        textView4.setText(String.valueOf(menuItem.getBadge()));
                        textView4.setVisibility(View.VISIBLE);
                        if (menuItem.getBadge() > 99) {
                            textView4.setText("+99");
                        }
                    } else {
                        textView4.setVisibility(View.GONE);
                    }
                } catch (Exception e9) {
                }
                view.setOnClickListener(new ClickDispatcher2(this, menuItem, 9));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The viewType argument is ignored; the layout and holder class follow the mode, matching
        // the casts in onBindViewHolder.
        switch (this.mode) {
            case 0:
                View view = UrlBuilder.inflate(viewGroup, R.layout.menu_adapter_photo_item, viewGroup, false);
                ItemViewHolder3 itemViewHolder3 = new ItemViewHolder3(view);
                itemViewHolder3.containerView = view.findViewById(R.id.root_view_2);
                itemViewHolder3.iconView = (ImageView) view.findViewById(R.id.menu_item_photo);
                itemViewHolder3.titleView = (TextView) view.findViewById(R.id.user_name);
                return itemViewHolder3;
            case 1:
                View view2 = UrlBuilder.inflate(viewGroup, R.layout.menu_adapter_post_item, viewGroup, false);
                PostViewHolder postViewHolder = new PostViewHolder(view2);
                // In mode 1 the container and divider fields receive the first and second count
                // layouts.
                postViewHolder.container = view2.findViewById(R.id.menu_post_first_count_layout);
                postViewHolder.divider = view2.findViewById(R.id.menu_post_second_count_layout);
                postViewHolder.title = (TextView) view2.findViewById(R.id.menu_post_first_name);
                postViewHolder.subtitle = (TextView) view2.findViewById(R.id.menu_post_second_name);
                postViewHolder.avatar = (ImageView) view2.findViewById(R.id.menu_post_first_image);
                postViewHolder.icon = (ImageView) view2.findViewById(R.id.menu_post_second_image);
                postViewHolder.date = (TextView) view2.findViewById(R.id.menu_post_second_count);
                postViewHolder.count = (TextView) view2.findViewById(R.id.menu_post_first_count);
                return postViewHolder;
            default:
                View view3 = UrlBuilder.inflate(viewGroup, R.layout.menu_adapter_menu_item, viewGroup, false);
                MenuItemViewHolder menuItemViewHolder = new MenuItemViewHolder(view3);
                menuItemViewHolder.rowView = view3.findViewById(R.id.menu_item_row);
                menuItemViewHolder.iconView = (AppCompatImageView) view3.findViewById(R.id.menu_item_icon);
                menuItemViewHolder.titleView = (TextView) view3.findViewById(R.id.menu_item_title);
                menuItemViewHolder.badgeView = (TextView) view3.findViewById(R.id.menu_item_badge);
                menuItemViewHolder.dividerView = view3.findViewById(R.id.menu_item_divider);
                menuItemViewHolder.bottomSpaceView = view3.findViewById(R.id.menu_item_bottom_space);
                return menuItemViewHolder;
        }
    }

    /**
     * Takes the mode and a ready-made list as given; the list's element type must match the mode
     * or the casts in binding fail.
     */
    public MenuAdapter(int i, Context context, ArrayList arrayList) {
        this.mode = i;
        this.items = arrayList;
        this.context = context;
    }
}
