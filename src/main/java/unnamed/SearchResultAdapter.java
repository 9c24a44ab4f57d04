/*
 * Backs a RecyclerView in one of two modes fixed at construction: the search screen's mixed result
 * list, and a plain list of ListEntry rows. In search mode each SearchItem's type picks both the
 * holder built in onCreateViewHolder and the branch taken in onBindViewHolder, so the two must
 * stay aligned. The types are 48 for a reels rail, 45 to 47 for ad placeholders, 4 for a news
 * card, 44 for a section header, 102 for an inline ad slot, and any other value for a follow row.
 * A ScrollListenerHelper kept in helper is registered on whichever RecyclerView holds the adapter
 * and is told about each bind. Most binding steps sit in their own try block, so one failing field
 * leaves the rest of the row drawn.
 */
package unnamed;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.MultiSearchACtivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.News;
import com.example.hmo.bns.models.SearchItem;
import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.models.Topic;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

// Adapter for the MultiSearchACtivity result list (kind 0) and for a simple
// list of labelled, clickable entries (kind 1).
public final class SearchResultAdapter extends RecyclerView.Adapter {
    /**
     * Set to 0 by the search constructor and to 1 by the no-argument one; every overridden method
     * switches on it, with default covering kind 1.
     */
    public final int kind;
    /**
     * Holds SearchItem objects in kind 0 and ListEntry objects in kind 1; adapter positions index
     * it directly, so it must not be null once the adapter is attached.
     */
    public ArrayList items;
    /**
     * In kind 0 this is a MultiSearchACtivity, and it is cast back to that type for context, ad
     * inflation and the search query extras.
     */
    public Activity activity;
    /**
     * Declared as Object; in kind 0 it holds the ScrollListenerHelper that the attach, detach and
     * bind methods cast it back to.
     */
    public Object helper;
    public DialogFragment dialogFragment;
    /**
     * onBindViewHolder lazily stores a NewsFeedAdapter here, created on the first news card that
     * has an action bar and shared by all later ones.
     */
    public Object nativeAd;

    public SearchResultAdapter(ArrayList items, MultiSearchACtivity activity) {
        super();
        kind = 0;
        var mi = new HashMap();
        // The helper gets this adapter plus an AdapterAction on it; it listens to no RecyclerView
        // until onAttachedToRecyclerView registers it.
        this.helper = new ScrollListenerHelper(this, new AdapterAction(this, 15));
        // Keep the backing list and the host screen reference.
        this.items = items;
        this.activity = activity;
        mi.clear();
    }
    @Override
    public final int getItemViewType(int position) {
        switch (kind) {
            case 0: {
                int type = 0;
                // Any failure, such as an out-of-range position, a wrong element class or a null
                // item, yields type 0, which onCreateViewHolder turns into the generic search row.
                try {
                    type = ((SearchItem) this.items.get(position)).getType();
                } catch (Exception ignored) {
                }
                return type;
            }
            default:
        // The entry's viewType is reported, but onCreateViewHolder builds the same footer holder
        // for every kind 1 row.
        return ((ListEntry) this.items.get(position)).viewType;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0: {
                var inflater = LayoutInflater.from(parent.getContext());
                // The holder class chosen here is cast back in onBindViewHolder, so a type
                // mismatch throws ClassCastException there, which the bind's outer try swallows,
                // leaving the row unbound.
                if (viewType == 48) {
                    RecyclerView.ViewHolder reelsHolder = new ReelsRailViewHolder (UrlBuilder.inflate(parent, R.layout.item_reels_fullwidth, parent, false));
                    return reelsHolder;
                }
                // 45, 46 and 47 are ad slots
                if (viewType == 45 || viewType == 46 || viewType == 47) {
                    // Types 45 and 46 each have a loading layout of their own and 47 gets
                    // ad_loading_h; all three share ProgressViewHolder, which AdIdProvider.bind
                    // fills later.
                    var adLayout = viewType == 45 ? R.layout.ad_loading_google : viewType == 46 ? R.layout.ad_loading_adgate : R.layout.ad_loading_h;
                    View inflate = inflater.inflate(adLayout, parent, false);
                    return new ProgressViewHolder(inflate);
                }
                if (viewType == 4) {
                    View view = inflater.inflate(R.layout.search_activity_item, parent, false);
                    ActivityItemViewHolder av = new ActivityItemViewHolder(view);
                    // The actions holder is built from the same row view, and binding checks it
                    // for null before use.
                    av.actionsHolder = NewsActionsHolder.from(view);
                    av.headerView = view.findViewById(R.id.lv_row);
                    av.titleView = view.findViewById(R.id.title);
                    av.imageView = view.findViewById(R.id.image);
                    TextView voteText = view.findViewById(R.id.text_vote);
                    TextView viewsText = view.findViewById(R.id.text_vuesCount);
                    TextView commentsText = view.findViewById(R.id.text_comments);
                    TextView dateText = view.findViewById(R.id.text_date);
                    av.timeView = view.findViewById(R.id.text_time);
                    av.sourceView = view.findViewById(R.id.text_source);
                    LinearLayout voteLayout = view.findViewById(R.id.layout_vote);
                    LinearLayout commentsLayout = view.findViewById(R.id.layout_comments);
                    LinearLayout viewsLayout = view.findViewById(R.id.layout_vuesCount);
                    ImageButton voteButton = view.findViewById(R.id.btn_vote);
                    ImageButton commentButton = view.findViewById(R.id.btn_comment);
                    ImageButton viewsButton = view.findViewById(R.id.btn_vuesCount);
                    av.breakingView = view.findViewById(R.id.text_breaking);
                    av.shareButton = view.findViewById(R.id.btn_share);
                    av.videoView = view.findViewById(R.id.imageView_video);
                    av.extraView = view.findViewById(R.id.layout_extra);
                    return av;
                }
                if (viewType == 44) {
                    // Section headers reuse the footer loading layout; only its text_header view
                    // is kept, to receive the translated title.
                    View view = inflater.inflate(R.layout.news_footer_loading, parent, false);
                    TextViewHolder headerHolder = new TextViewHolder(view);
                    headerHolder.labelView = view.findViewById(R.id.text_header);
                    return headerHolder;
                }
                if (viewType == 102) {
                    View view = inflater.inflate(R.layout.items_sections_activity, parent, false);
                    // Inline ad slot; bindNews places the native or banner view into this holder's
                    // container.
                    SectionViewHolder sectionHolder = new SectionViewHolder (view);
                    return sectionHolder;
                }
                // Fallback for every remaining type, including the follow rows 1, 2, 3 and 5 and
                // the type 0 that a failed getItemViewType lookup returns.
                View rowView = inflater.inflate(R.layout.search_row_item, parent, false);
                SearchItemViewHolder searchHolder = new SearchItemViewHolder(rowView);
                searchHolder.rowView = rowView.findViewById(R.id.lv_row);
                searchHolder.nameView = rowView.findViewById(R.id.text_title);
                searchHolder.subtitleView = rowView.findViewById(R.id.text_details);
                searchHolder.thumbnail = rowView.findViewById(R.id.img_icon);
                searchHolder.followButton = rowView.findViewById(R.id.btn_follow);
                searchHolder.unfollowButton = rowView.findViewById(R.id.btn_unfollow);
                searchHolder.badge = rowView.findViewById(R.id.badge_verify);
                return searchHolder;
            }
            default:
                // In kind 1 every row, whatever its viewType, is a footer-action row; only its
                // root and label are kept for binding.
                View inflate = UrlBuilder.inflate(parent, R.layout.row_footer_action, parent, false);
                FooterViewHolder holder = new FooterViewHolder(inflate);
                holder.root = inflate.findViewById(R.id.root_image);
                ImageButton cancel = inflate.findViewById(R.id.btn_image_cancel);
                holder.label = inflate.findViewById(R.id.text_image);
                return holder;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        switch (kind) {
            case 0: {
                var scrollListener = (ScrollListenerHelper) this.helper;
                // Reattaching to the same RecyclerView does nothing, so the listener is never
                // registered twice; moving to a new one first unregisters it from the old, keeping
                // at most one registration.
                if (recyclerView != scrollListener.recyclerView) {
                    if (scrollListener.recyclerView != null) {
                        scrollListener.recyclerView.removeOnScrollListener(scrollListener);
                    }
                    scrollListener.recyclerView = recyclerView;
                    recyclerView.addOnScrollListener(scrollListener);
                }
                return;
            }
            default:
            return;
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        switch (kind) {
            case 0: {
                var scrollListener = (ScrollListenerHelper) this.helper;
                // Removal always runs, but the stored reference is cleared only if it is this
                // RecyclerView, so detaching a stale view keeps a newer attachment recorded.
                recyclerView.removeOnScrollListener(scrollListener);
                if (recyclerView == scrollListener.recyclerView) {
                    scrollListener.recyclerView = null;
                }
                return;
            }
            default:
            return;
        }
    }

    @Override
    public final int getItemCount() {
        switch (kind) {
            case 0: {
                // Every entry is a row, including headers, ad slots and reels rails; both kinds
                // count the list the same way.
                return items.size();
            }
            default:
        return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder2, final int position) {
        switch (kind) {
            case 0: {
                var context = (MultiSearchACtivity) this.activity;
                ((ScrollListenerHelper) this.helper).onItemBound();
                try {
                    SearchItem searchItem = (SearchItem) this.items.get(position);
                    if (searchItem.getType() == 48) {
                        // A reels entry carries its reel list in tag and its rail title in title;
                        // returning here skips all the row binding below.
                        ReelsRailViewHolder.showSearchResults(holder2, (List) searchItem.tag, searchItem.getTitle());
                        return;
                    }
                    if (searchItem.getType() == 45 || searchItem.getType() == 46 || searchItem.getType() == 47) {
                        // Ad placeholder rows are bound entirely by AdIdProvider.bind from the
                        // item.
                        AdIdProvider.bind(holder2, searchItem);
                    } else if (searchItem.getType() == 4) {
                        var newsHolder = (ActivityItemViewHolder) holder2;
                        // Each news field is set in its own try block, so a missing value such as
                        // null news or a bad timestamp skips only that field and the card still
                        // shows the rest.
                        TextView textView = newsHolder.titleView;
                        try {
                            textView.setText(searchItem.getNews().getTitle());
                        } catch (Exception ignored) {
                        }
                        try {
                            // Both branches set visibility explicitly because holders are
                            // recycled; leaving one out would carry a previous item's badge onto
                            // this one.
                            if (searchItem.getNews().isBreaking()) {
                                newsHolder.breakingView.setVisibility(View.VISIBLE);
                            } else {
                                newsHolder.breakingView.setVisibility(View.GONE);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            if (searchItem.getNews().isVideo()) {
                                newsHolder.videoView.setVisibility(View.VISIBLE);
                            } else {
                                newsHolder.videoView.setVisibility(View.GONE);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            // With an empty or null image the view is cleared, so a recycled
                            // holder shows no previous picture.
                            String newsImage = searchItem.getNews().getImage();
                            if (newsImage != null && !newsImage.isEmpty()) {
                                    com.bumptech.glide.Glide.with(context).load(searchItem.getNews().getImage()).apply(new com.bumptech.glide.request.RequestOptions()).listener(new ThumbnailLoadListener(newsHolder, 2)).transition(DrawableTransitionOptions.withCrossFade()).into(newsHolder.imageView);
                            } else {
                                com.bumptech.glide.Glide.with(context).clear(newsHolder.imageView);
                                newsHolder.imageView.setImageDrawable(null);
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            // getTemps is parsed as a long; a non-numeric or null value throws, is
                            // swallowed, and leaves whatever time text the recycled holder last
                            // showed.
                            newsHolder.timeView.setText(InterstitialAdManager.formatTimeAgo(Long.parseLong(searchItem.getNews().getTemps()), context, Boolean.FALSE));
                        } catch (Exception ignored) {
                        }
                        try {
                            if (newsHolder.actionsHolder != null) {
                                if ((NewsFeedAdapter) this.nativeAd == null) {
                                    this.nativeAd = NewsActionsHolder.createAdapter(context);
                                }
                                newsHolder.actionsHolder.bindNews((NewsFeedAdapter) this.nativeAd, searchItem.getNews());
                            }
                        } catch (Exception ignored) {
                        }
                        try {
                            // Shows LocaleUtils2.getDomain of the article URL as the source label.
                            newsHolder.sourceView.setText(LocaleUtils2.getDomain(searchItem.getNews().getUrl()));
                        } catch (Exception ignored) {
                        }
                        try {
                            // One listener class serves all three views, told apart by code: 0 on
                            // the share button, 1 on the row header, 2 on the title. New listeners
                            // on each bind capture this item rather than a recycled holder's old
                            // one.
                            newsHolder.shareButton.setOnClickListener(new SearchItemClickListener(this, searchItem, 0));
                            newsHolder.headerView.setOnClickListener(new SearchItemClickListener(this, searchItem, 1));
                            newsHolder.titleView.setOnClickListener(new SearchItemClickListener(this, searchItem, 2));
                        } catch (Exception ignored) {
                        }
                    } else if (searchItem.getType() == 44) {
                        var headerHolder = (TextViewHolder) holder2;
                        TextView headerTextView = headerHolder.labelView;
                        String title2 = searchItem.getTitle();
                        // A null title becomes empty because switching on a null String throws
                        // NullPointerException.
                        if (title2 == null) {
                            title2 = "";
                        }
                        // Matching ignores case and outer spaces, so " Users " shows the people
                        // string and "Location" the places string; an unmatched title such as
                        // "News" is shown as given, untrimmed.
                        final String normalizedTitle = title2.trim().toLowerCase(Locale.ROOT);
                        String headerTitle;
                        switch (normalizedTitle) {
                                    case "locations":
                                    case "location":
                                headerTitle = context.getString(R.string.search_header_places);
                                        break;
                                    case "topics":
                                headerTitle = context.getString(R.string.topics);
                                        break;
                                    case "users":
                                headerTitle = context.getString(R.string.search_header_people);
                                        break;
                            default:
                                headerTitle = title2;
                        }
                        try {
                            headerTextView.setText(headerTitle);
                        } catch (Exception ignored) {
                        }
                    } else if (searchItem.getType() == 102) {
                        View root = holder2.itemView;
                        // When ads should not show, the whole slot is hidden and bindNews is
                        // skipped, so no ad is placed or pending task posted for this row.
                        boolean showAd = LocaleUtils2.shouldShowAds(context);
                        AdViewBinder.setVisible(root, showAd);
                        if (showAd) bindNews(holder2, searchItem.getNews(), position, 102);
                    } else {
                        var searchHolder = (SearchItemViewHolder) holder2;
                        View follow = searchHolder.followButton;
                        View unfollow = searchHolder.unfollowButton;
                        TextView subtitle = searchHolder.subtitleView;
                        ImageView thumbnail = searchHolder.thumbnail;
                        if (searchItem.getType() == 1) {
                            try {
                                // The city subtitle joins the city label, the follower count
                                // shortened by formatCount and the followers label, so 12345
                                // followers appears as "12.3k" between them.
                                subtitle.setText(context.getResources().getString(R.string.f_city) + " - " + formatCount(Integer.valueOf(searchItem.getFollowers())) + " " + context.getResources().getString(R.string.f_followers));
                                City city = new City();
                                city.setId(searchItem.getId());
                                city.setShortname(searchItem.getTitle());
                                // Follow state comes from AppDatabase rather than from the search
                                // item, so it reflects the stored state at bind time.
                                if (AppDatabase.isCityFollowed(searchItem.getId())) {
                                    follow.setVisibility(View.GONE);
                                    unfollow.setVisibility(View.VISIBLE);
                                } else {
                                    follow.setVisibility(View.VISIBLE);
                                    unfollow.setVisibility(View.GONE);
                                }
                                AppSettings.loadImage(context, searchItem.getIcon(), thumbnail);
                            } catch (Exception ignored) {
                            }
                        } else if (searchItem.getType() == 2) {
                            try {
                                subtitle.setText(context.getResources().getString(R.string.f_news_source));
                                // Source rows read their follow state through bindSourceItem;
                                // topic and user rows use bindTopicItem.
                                bindSourceItem(searchItem, searchHolder);
                                AppSettings.loadImage(context, searchItem.getIcon(), thumbnail);
                            } catch (Exception ignored) {
                            }
                        } else if (searchItem.getType() == 3) {
                            try {
                                subtitle.setText(context.getResources().getString(R.string.f_user_topic));
                                bindTopicItem(searchItem, searchHolder);
                                AppSettings.loadImage(context, searchItem.getIcon(), thumbnail);
                            } catch (Exception ignored) {
                            }
                        } else if (searchItem.getType() == 4) {
                            try {
                                subtitle.setText(context.getResources().getString(R.string.f_story_id));
                                bindTopicItem(searchItem, searchHolder);
                                AppSettings.loadImage(context, searchItem.getIcon(), thumbnail);
                            } catch (Exception ignored) {
                            }
                        } else if (searchItem.getType() == 5) {
                            try {
                                searchItem.getUser().loadProfilePhoto(context, thumbnail, false);
                                subtitle.setText(context.getResources().getString(R.string.f_user));
                                bindTopicItem(searchItem, searchHolder);
                                // Both buttons are hidden after bindTopicItem has set them, so
                                // user rows never show follow controls; this order must be kept.
                                follow.setVisibility(View.GONE);
                                unfollow.setVisibility(View.GONE);
                                // The verified badge shows only when getVerified returns exactly 1
                                // and is hidden otherwise, so a recycled holder does not keep it.
                                if (searchItem.getUser().getVerified() == 1) {
                                    searchHolder.badge.setVisibility(View.VISIBLE);
                                } else {
                                    searchHolder.badge.setVisibility(View.GONE);
                                }
                            } catch (Exception ignored) {
                            }
                        }
                        try {
                            // The name is set outside the per-type try blocks, so it still appears
                            // when the type-specific step failed.
                            searchHolder.nameView.setText(City.stripTrailingDash(searchItem.getTitle()));
                        } catch (Exception ignored) {
                        }
                        // Code 0 marks the unfollow button and 1 the follow button; the row itself
                        // opens through SearchItemClickListener code 3.
                        unfollow.setOnClickListener(new SearchFollowClickListener(this, searchItem, searchHolder, 0));
                        follow.setOnClickListener(new SearchFollowClickListener(this, searchItem, searchHolder, 1));
                        searchHolder.rowView.setOnClickListener(new SearchItemClickListener(this, searchItem, 3));
                    }
                } catch (Exception ignored) {
                }
                return;
            }
            default: {
                try {
                    // Kind 1 rows show the entry's text and hand clicks, with the entry, to
                    // ClickDispatcher2 using code 23.
                    ListEntry entry = (ListEntry) this.items.get(position);
                    FooterViewHolder holder = (FooterViewHolder) holder2;
                    View root = holder.root;
                    holder.label.setText(entry.text);
                    root.setOnClickListener(new ClickDispatcher2(this, entry, 23));
                } catch (Exception ignored) {
                }
            }
        }
    }
    /**
     * Leaves items, activity and helper null; items must be assigned before the RecyclerView asks
     * for its count.
     */
    public SearchResultAdapter() {
        super();
        kind = 1;
    }
    /**
     * Saves the follow change through Source.updateSource, then flips the buttons: true shows
     * unfollow, false shows follow. A null followed throws on unboxing, after the update call has
     * already run.
     */
    public static void bindSourceToggle(SearchResultAdapter adapter, SearchItem item, SearchItemViewHolder holder, Boolean followed) {
        View unfollow = holder.unfollowButton;
        Source source = new Source();
        source.setId(item.getId());
        source.setName(item.getTitle());
        Source.updateSource((MultiSearchACtivity) adapter.activity, source, followed);
        if (followed) {
            holder.followButton.setVisibility(View.GONE);
            unfollow.setVisibility(View.VISIBLE);
            return;
        }
        holder.followButton.setVisibility(View.VISIBLE);
        unfollow.setVisibility(View.GONE);
    }

    /**
     * Same as bindSourceToggle for a topic, also passing the item's icon as the topic photo to
     * Topic.updateTopicFollow.
     */
    public static void bindTopicToggle(SearchResultAdapter adapter, SearchItem item, SearchItemViewHolder holder, Boolean followed) {
        View unfollow = holder.unfollowButton;
        Topic topic = new Topic();
        topic.setId(item.getId());
        topic.setTitle(item.getTitle());
        topic.setPhoto(item.getIcon());
        Topic.updateTopicFollow((MultiSearchACtivity) adapter.activity, topic, followed);
        if (followed) {
            holder.followButton.setVisibility(View.GONE);
            unfollow.setVisibility(View.VISIBLE);
            return;
        }
        holder.followButton.setVisibility(View.VISIBLE);
        unfollow.setVisibility(View.GONE);
    }

    /**
     * Only reads the stored follow state from AppDatabase and sets the buttons; unlike
     * bindSourceToggle it saves nothing.
     */
    public static void bindSourceItem(SearchItem item, SearchItemViewHolder holder) {
        View unfollow = holder.unfollowButton;
        Source source = new Source();
        source.setId(item.getId());
        source.setName(item.getTitle());
        boolean isFollowed = AppDatabase.isSourceFollowed(item.getId(), Boolean.TRUE);
        View follow = holder.followButton;
        if (isFollowed) {
            follow.setVisibility(View.GONE);
            unfollow.setVisibility(View.VISIBLE);
            return;
        }
        follow.setVisibility(View.VISIBLE);
        unfollow.setVisibility(View.GONE);
    }

    /**
     * Topic counterpart of bindSourceItem, also used by type 5 user rows, which then hide both
     * buttons.
     */
    public static void bindTopicItem(SearchItem item, SearchItemViewHolder holder) {
        View unfollow = holder.unfollowButton;
        Topic topic = new Topic();
        topic.setId(item.getId());
        topic.setTitle(item.getTitle());
        topic.setPhoto(item.getIcon());
        boolean isFollowed = AppDatabase.isTopicFollowed(item.getId(), Boolean.TRUE);
        View follow = holder.followButton;
        if (isFollowed) {
            follow.setVisibility(View.GONE);
            unfollow.setVisibility(View.VISIBLE);
            return;
        }
        follow.setVisibility(View.VISIBLE);
        unfollow.setVisibility(View.GONE);
    }
    public String formatCount(Number counter) {
        DecimalFormat decimalFormat;
        char[] suffixes = new char[]{' ', 'k', 'M', 'B', 'T', 'P', 'E'};
        long value = counter.longValue();
        double doubleValue = value;
        // The digit count minus one picks the group. For example, 12345 gives log10 of about 4.09,
        // so length 4 and index 1, and it prints as "12.3k"; 1500000 gives index 2 and "1.5M".
        int length = (int) Math.floor(Math.log10(doubleValue));
        int index = length / 3;
        // Values under 1000 keep grouped integers, so 999 prints "999". For 0, log10 is negative
        // infinity, whose int cast is below 3, so it prints "0". A negative value gives NaN, which
        // casts to 0, so it is printed whole too.
        if (length < 3 || index >= 7) {
            decimalFormat = new DecimalFormat("#,##0");
            return decimalFormat.format(value);
        }
        // The pattern keeps one decimal, using DecimalFormat's default half-even rounding and the
        // default locale's decimal separator.
        decimalFormat = new DecimalFormat("#0.0");
        return decimalFormat.format(doubleValue / Math.pow(10.0d, index * 3)) + suffixes[index];
    }


    /**
     * Registers the headline, icon and call-to-action views first and calls setNativeAd last,
     * after all assets are filled, as the Google Mobile Ads native API expects.
     */
    public void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        var context = (MultiSearchACtivity) this.activity;
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        try {
            TextView headline = (TextView) adView.getHeadlineView();
            headline.setTypeface(LocaleUtils2.getTypeface(context));
        } catch (Exception ignored) {
        }
        // advertiser holds the headline text that finally appears in the headline view.
        String advertiser = nativeAd.getHeadline();
        String bodyText = nativeAd.getBody();
        try {
            // When the advertiser is non-empty, the headline becomes the headline and the advertiser
            // joined by " : ".
            if (!nativeAd.getAdvertiser().isEmpty()) {
                advertiser = advertiser + " : " + nativeAd.getAdvertiser();
            }
        } catch (Exception ignored) {
        }
        try {
            // An empty or null body falls back to the headline as the body text.
            if (bodyText.isEmpty()) {
                bodyText = nativeAd.getHeadline();
            }
        } catch (Exception ignored) {
            bodyText = nativeAd.getHeadline();
        }
        try {
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        } catch (Exception ignored) {
        }
        TextView body = adView.findViewById(R.id.ad_body);
        // Unlike the typeface step, this cast and setText are unguarded, so a layout without a
        // headline view throws out to bindNews, whose try swallows it.
        TextView headline = (TextView) adView.getHeadlineView();
        headline.setText(advertiser);
        body.setText(bodyText);
        ImageButton reportButton = adView.findViewById(R.id.view_report_ad);
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Media is registered only when setting 3 is on and data saver is off; otherwise the media
        // view is hidden and never handed to the ad view.
        if (SettingItem.readSetting(3, context, Boolean.TRUE) && !LocaleUtils2.isDataSaverEnabled(context)) {
            adView.setMediaView(mediaView);
        } else {
            mediaView.setVisibility(View.GONE);
        }
        mediaView.setOnHierarchyChangeListener(new AdHierarchyListener(1));
        // The report button dispatches with code 12 and the NativeAd itself.
        reportButton.setOnClickListener(new ClickDispatcher2(this, nativeAd, 12));
        AdViewBinder.bind(adView, context, nativeAd);
        adView.setNativeAd(nativeAd);
    }

    public static void putSearchExtras(SearchResultAdapter adapter, Intent intent) {
        var searchActivity = (MultiSearchACtivity) adapter.activity;
        // A null activity adds no extras. Otherwise the query falls back from lastSearchQuery to
        // query to an empty string, so sf_search_q is not null.
        if (searchActivity != null) try {
            intent.putExtra("sf_from_search", true);
            String q = searchActivity.lastSearchQuery;
            if (q == null) q = searchActivity.query;
            if (q == null) q = "";
            intent.putExtra("sf_search_q", q);
        } catch (Exception ignore) {
        }
    }

    public void bindNews(RecyclerView.ViewHolder h, News news, int pos, int num) {
        // Drop an expired ad once its row is no longer attached to the window.
        View root = h.itemView;
        // Expiry is acted on only while the row is off screen, so an ad on an attached row is left
        // in place even if expired.
        if (AdCacheManager.isExpired(news) && !root.isAttachedToWindow()) {
            AdCacheManager.dropNews(news, "drop_expired");
        }
        // Post a pending task when no ad object is present or loading.
        if (news.selected && news.currentObject == null && !news.isAdvertLoading()) {
            Runnable pending = news.pendingTask;
            if (pending != null) {
                // The flag and task are cleared before posting, so a rebind before the task runs
                // cannot post it twice.
                news.selected = false;
                news.pendingTask = null;
                // post runs the task later on the view's UI thread, not inside this bind.
                root.post(pending);
            }
        }
        var o = news.currentObject;
        if (o instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) o;
            var inflater = (LayoutInflater) ((MultiSearchACtivity) this.activity).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh NativeAdView is inflated without a parent on every bind and swapped in for
            // the container's previous children.
            NativeAdView inflatedAdView = (NativeAdView) inflater.inflate(R.layout.ad_container_unified, null);
            try {
                populateNativeAd(nativeAd, inflatedAdView);
                ((SectionViewHolder) h).container.removeAllViews();
                ((SectionViewHolder) h).container.addView(inflatedAdView);
            } catch (Exception ignored) {
            }
        } else if (o instanceof AdView) {
            AdView adView = (AdView) o;
            ViewGroup layoutBanner = ((SectionViewHolder) h).container;
            try {
                layoutBanner.removeAllViews();
            } catch (Exception ignored) {
            }
            try {
                // A banner AdView may still sit in another row's container, and a View can have
                // only one parent, so it is detached first; otherwise addView would throw
                // IllegalStateException.
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                layoutBanner.addView(adView);
            } catch (Exception ignored) {
            }
        } else {
            // Rows with no ad object are emptied so a recycled holder shows no stale ad.
            try {
                ((SectionViewHolder) h).container.removeAllViews();
            } catch (Exception ignored) {
            }
        }
        if (AdCacheManager.isAdObject(o)) {
            // news.tag remembers the last ad object bound, so AdFunnelStats.forget runs once per
            // new object rather than on every rebind.
            if (news.tag != o) {
                news.tag = o;
                AdFunnelStats.forget(o);
                int recordResult = ActivityLookup.ZERO;
            }
        }
    }

    /**
     * Shows a message built from the ad_unit_id string, reports the ad through AdActions, and for
     * a non-null ad starts a ReportAdThread; exceptions in that last step are swallowed.
     */
    public static void loadAdAsync(SearchResultAdapter adapter, String argsBundle) {
        Activity activity = adapter.activity;
        LocaleUtils2.showMessage(activity, activity.getResources().getString(R.string.ad_unit_id));
        var nativeAd = (NativeAd) adapter.nativeAd;
        AdActions.onAdReported(activity, nativeAd);
        try {
            String jsonAdObj = (String) adapter.helper;
            boolean cacheEnabled = ServerApi.cacheEnabled;
            if (nativeAd != null) {
                var reportAdThread = new ReportAdThread(activity, argsBundle, nativeAd, jsonAdObj);
                reportAdThread.start();
            }
        } catch (Exception ignored) {
        }
    }
}
