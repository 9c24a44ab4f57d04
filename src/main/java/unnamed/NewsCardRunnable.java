/*
 * Carries one of two argument sets and runs it later. Kinds 0 to 3 hand an ad request to
 * AdLoader2. Any other kind fills a story card from a JSON object: counts, commenter avatars and
 * summary, the agree/disagree stance bar, the top comment and per-article counts, and then posts a
 * ViewTaskRunnable on the view. The seven fields are untyped slots whose meaning depends on kind,
 * and run() casts them back to match the constructor that set them.
 */
package unnamed;

import com.example.hmo.bns.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bumptech.glide.request.RequestOptions;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hmo.bns.CityHubActivity;
import com.example.hmo.bns.models.News;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class NewsCardRunnable implements Runnable {
    public final int kind;
    public final Context context;
    public final Serializable item;
    public final Object extra;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    /**
     * Story-card constructor: always sets kind 4, so run() takes its default branch. The JSON goes
     * in primary, the dialog in secondary, the card view in tertiary, the news list in item and
     * the article-view map in extra.
     */
    public NewsCardRunnable(JSONObject json, BottomSheetDialog dialog, Context context, View view, ArrayList newsList, HashMap articleViews) {
        this.kind = 4;
        this.primary = json;
        this.secondary = dialog;
        this.context = context;
        this.tertiary = view;
        this.item = newsList;
        this.extra = articleViews;
    }

    /**
     * Ad constructor: kind must be 0 to 3, because run() treats any other value as the story-card
     * layout and would cast these fields to the wrong types.
     */
    public NewsCardRunnable(AdLoader2 adLoader, String placement, String adUnitId, News news, Context context, RecyclerView.Adapter callback, int kind) {
        this.kind = kind;
        this.primary = adLoader;
        this.secondary = placement;
        this.tertiary = adUnitId;
        this.item = news;
        this.context = context;
        this.extra = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int currentKind = this.kind;
        Object extraValue = this.extra;
        Serializable itemValue = this.item;
        Object tertiaryValue = this.tertiary;
        Object secondaryValue = this.secondary;
        Object primaryValue = this.primary;
        switch (currentKind) {
            case 0: {
                AdLoader2 adLoader = (AdLoader2) primaryValue;
                String placement = (String) secondaryValue;
                String adUnitId = (String) tertiaryValue;
                News news = (News) itemValue;
                Context ctx = this.context;
                RecyclerView.Adapter callback = (RecyclerView.Adapter) extraValue;
                // Any exception from the ad request is dropped, so a failed request ends run()
                // quietly.
                try {
                    adLoader.requestNewsAd(placement, adUnitId, news, ctx, callback);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            case 1: {
                AdLoader2 adLoader = (AdLoader2) primaryValue;
                String placement = (String) secondaryValue;
                String adUnitId = (String) tertiaryValue;
                News news = (News) itemValue;
                Context ctx = this.context;
                RecyclerView.Adapter callback = (RecyclerView.Adapter) extraValue;
                // Throws NullPointerException before the try block if adLoader is null, so that
                // failure is not swallowed as later ones are.
                adLoader.getClass();
                try {
                    adLoader.requestNewsAd(placement, adUnitId, news, ctx, callback);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            // Unlike kinds 0 and 1, exceptions from loadNativeAd are not caught and reach the
            // caller of run().
            case 2:
                ((AdLoader2) primaryValue).loadNativeAd((String) secondaryValue, (String) tertiaryValue, (News) itemValue, this.context, (RecyclerView.Adapter) extraValue);
                return;
            case 3:
                ((AdLoader2) primaryValue).loadNativeAd((String) secondaryValue, (String) tertiaryValue, (News) itemValue, this.context, (RecyclerView.Adapter) extraValue);
                return;
            default: {
                JSONObject json = (JSONObject) primaryValue;
                BottomSheetDialog dialog = (BottomSheetDialog) secondaryValue;
                Context ctx = this.context;
                View view = (View) tertiaryValue;
                ArrayList newsList = (ArrayList) itemValue;
                HashMap articleViews = (HashMap) extraValue;
                // The card is filled only when the JSON exists, one of its integer fields equals 1
                // and the dialog is still showing. Otherwise nothing changes and no
                // ViewTaskRunnable is posted.
                if (json != null && json.optInt("") == 1 && dialog.isShowing()) {
                    try {
                        // The media count is raised to at least 1, and it defaults to 1 when
                        // absent. Missing reaction and comment counts become 0 through optInt.
                        NewsUtils.setCountsText(ctx, view, Math.max(1, json.optInt("medias", 1)), json.optInt("reactions"), json.optInt("comments"));
                        JSONArray commenters = json.optJSONArray("commenters");
                        int people = json.optInt("people");
                        ArrayList names = new ArrayList();
                        // The three avatar slots are filled in this order. Every non-null
                        // commenter's name is collected, but only the first three commenters get
                        // an avatar.
                        int[] avatarIds = new int[]{R.id.story_commenter_avatar_1, R.id.story_commenter_avatar_2, R.id.story_commenter_avatar_3};
                        int shownAvatars = 0;
                        for (int i = 0; commenters != null && i < commenters.length(); i++) {
                            JSONObject commenter = commenters.optJSONObject(i);
                            if (commenter != null) {
                                names.add(commenter.optString("name"));
                                if (shownAvatars < 3) {
                                    ImageView avatar = (ImageView) view.findViewById(avatarIds[shownAvatars]);
                                    shownAvatars++;
                                    avatar.setVisibility(View.VISIBLE);
                                    String photo = commenter.optString("photo");
                                    // An empty photo URL shows the placeholder directly. Otherwise
                                    // Glide loads the URL, showing the same placeholder while
                                    // loading and on error.
                                    if (photo.isEmpty()) {
                                        avatar.setImageResource(R.drawable.ic_avatar_placeholder);
                                    } else {
                                        com.bumptech.glide.Glide.with(ctx).load(photo).apply(((RequestOptions) new RequestOptions().placeholder(R.drawable.ic_avatar_placeholder)).error(R.drawable.ic_avatar_placeholder)).into(avatar);
                                    }
                                }
                            }
                        }
                        // Hides the slots left unused, so no avatar from an earlier fill of the
                        // same view stays visible.
                        for (int i = shownAvatars; i < 3; i++) {
                            view.findViewById(avatarIds[i]).setVisibility(View.GONE);
                        }
                        // 0 and 8 are View.VISIBLE and View.GONE, so the avatar row appears only
                        // when at least one avatar was set.
                        view.findViewById(R.id.story_commenter_avatars).setVisibility(shownAvatars > 0 ? 0 : 8);
                        String summary;
                        // The summary depends on the count and the names. With people 0 it uses
                        // reactions_none. With people 5 and no names it uses the plural count.
                        // With people 1 it uses the first name. With people 4 and one name it uses
                        // the plural count. With people 2 and two names it uses both names. With
                        // people 5 and two or more names it uses two names plus an "others" count
                        // of 3.
                        if (people <= 0 || names.isEmpty()) {
                            summary = people > 0 ? ctx.getResources().getQuantityString(R.plurals.people_reacted, people, new Object[]{Integer.valueOf(people)}) : ctx.getString(R.string.reactions_none);
                        } else if (people == 1) {
                            summary = ctx.getString(R.string.reactions_one, new Object[]{names.get(0)});
                        } else if (names.size() == 1) {
                            summary = ctx.getResources().getQuantityString(R.plurals.people_reacted, people, new Object[]{Integer.valueOf(people)});
                        } else if (people == 2) {
                            summary = ctx.getString(R.string.reactions_two, new Object[]{names.get(0), names.get(1)});
                        } else {
                            Resources resources = ctx.getResources();
                            int others = people - 2;
                            summary = resources.getQuantityString(R.plurals.people_and_others_reacted, others, new Object[]{names.get(0), names.get(1), Integer.valueOf(others)});
                        }
                        ((TextView) view.findViewById(R.id.story_commenters_summary)).setText(summary);
                        View commentersView = view.findViewById(R.id.commenters_view);
                        commentersView.setVisibility(View.VISIBLE);
                        // Needs a non-empty news list. An empty list throws here, the catch below
                        // absorbs it, and the stance, top comment and article counts are then left
                        // unfilled.
                        News firstNews = (News) newsList.get(0);
                        commentersView.setOnClickListener(new NewsOpenListener(dialog, ctx, firstNews, 0));
                        JSONObject stance = json.optJSONObject("stance");
                        View stanceView = view.findViewById(R.id.stance_view);
                        // A missing stance object counts as 0 votes, which hides the stance view.
                        int agree = stance == null ? 0 : stance.optInt("agree");
                        int votes = (stance == null ? 0 : stance.optInt("disagree")) + agree;
                        if (votes > 0) {
                            // Rounds to a whole percent. For example, agree 3 and disagree 1 gives
                            // 75, leaving 25 for disagree.
                            int agreePercent = Math.round((agree * 100.0f) / votes);
                            TextView claimView = (TextView) view.findViewById(R.id.claim_view);
                            String claim = stance.optString("claim");
                            String claimText;
                            if (claim.isEmpty()) {
                                claimText = "";
                            } else {
                                claimText = ctx.getString(R.string.stance_claim_question, new Object[]{claim});
                            }
                            claimView.setText(claimText);
                            claimView.setVisibility(claim.isEmpty() ? 8 : 0);
                            ((LinearLayout.LayoutParams) view.findViewById(R.id.story_stance_agree_bar).getLayoutParams()).weight = (float) Math.max(agreePercent, 2);
                            int disagreePercent = 100 - agreePercent;
                            ((LinearLayout.LayoutParams) view.findViewById(R.id.story_stance_disagree_bar).getLayoutParams()).weight = (float) Math.max(disagreePercent, 2);
                            // Changing a weight in place on the existing LayoutParams does not
                            // trigger layout by itself, so the bar is asked to lay out again.
                            view.findViewById(R.id.story_stance_bar).requestLayout();
                            ((TextView) view.findViewById(R.id.story_stance_agree_label)).setText(new StringBuilder().append(ctx.getString(R.string.stance_agree)).append(" ").append(ctx.getString(R.string.percent_value, new Object[]{Integer.valueOf(agreePercent)})).toString());
                            ((TextView) view.findViewById(R.id.story_stance_disagree_label)).setText(new StringBuilder().append(ctx.getString(R.string.stance_disagree)).append(" ").append(ctx.getString(R.string.percent_value, new Object[]{Integer.valueOf(disagreePercent)})).toString());
                            // Opens the news item whose id matches the stance's news field. If
                            // none matches, it falls back to the first item in the list.
                            News stanceNews = null;
                            int stanceNewsId = stance.optInt("news");
                            Iterator it = newsList.iterator();
                            while (it.hasNext()) {
                                News candidate = (News) it.next();
                                if (candidate.getId() == stanceNewsId) {
                                    stanceNews = candidate;
                                    break;
                                }
                            }
                            if (stanceNews == null) {
                                stanceNews = (News) newsList.get(0);
                            }
                            stanceView.setOnClickListener(new NewsOpenListener(dialog, ctx, stanceNews, 1));
                            stanceView.setVisibility(View.VISIBLE);
                        } else {
                            stanceView.setVisibility(View.GONE);
                        }
                        JSONObject topComment = json.optJSONObject("top");
                        View topView = view.findViewById(R.id.top_view);
                        // The top-comment block is hidden when there is no top object or its text
                        // is empty.
                        if (topComment == null || topComment.optString("text").isEmpty()) {
                            topView.setVisibility(View.GONE);
                        } else {
                            ((TextView) view.findViewById(R.id.story_top_comment_name)).setText(topComment.optString("name"));
                            TextView karmaView = (TextView) view.findViewById(R.id.karma_view);
                            int karma = topComment.optInt("karma");
                            karmaView.setText(String.valueOf(karma));
                            // The karma number is always set, but its icon shows only when karma
                            // is positive.
                            view.findViewById(R.id.story_top_comment_karma_icon).setVisibility(karma > 0 ? 0 : 8);
                            ((TextView) view.findViewById(R.id.story_top_comment_text)).setText(topComment.optString("text"));
                            TextView likesView = (TextView) view.findViewById(R.id.likes_view);
                            likesView.setText(String.valueOf(topComment.optInt("likes")));
                            likesView.setVisibility(topComment.optInt("likes") > 0 ? 0 : 8);
                            CityHubActivity.setLikeHighlight(likesView, topComment.optInt("likes") > 0);
                            ImageView photoView = (ImageView) view.findViewById(R.id.photo_view);
                            String photo = topComment.optString("photo");
                            if (photo.isEmpty()) {
                                photoView.setImageResource(R.drawable.ic_avatar_placeholder);
                            } else {
                                com.bumptech.glide.Glide.with(ctx).load(photo).apply(((RequestOptions) new RequestOptions().placeholder(R.drawable.ic_avatar_placeholder)).error(R.drawable.ic_avatar_placeholder)).into(photoView);
                            }
                            // Same lookup as for the stance: the news item with a matching id,
                            // else the first in the list.
                            int topNewsId = topComment.optInt("news");
                            News topNews = null;
                            Iterator it2 = newsList.iterator();
                            while (it2.hasNext()) {
                                News candidate = (News) it2.next();
                                if (candidate.getId() == topNewsId) {
                                    topNews = candidate;
                                    break;
                                }
                            }
                            if (topNews == null) {
                                topNews = (News) newsList.get(0);
                            }
                            topView.setOnClickListener(new TopCommentListener(dialog, ctx, topNews, topComment.optInt("")));
                            topView.setVisibility(View.VISIBLE);
                        }
                        // Each key in the article-view map is turned into a string and looked up
                        // in the articles object. Views whose key has no entry keep their current
                        // counts.
                        JSONObject articles = json.optJSONObject("articles");
                        if (articles != null) {
                            for (Map.Entry entry : (Set<Map.Entry>) articleViews.entrySet()) {
                                JSONObject article = articles.optJSONObject(String.valueOf(entry.getKey()));
                                if (article != null) {
                                    int reactions = article.optInt("reactions");
                                    int comments = article.optInt("comments");
                                    View articleView = (View) entry.getValue();
                                    TextView reactionsView = (TextView) articleView.findViewById(R.id.reactions_view);
                                    TextView commentsView = (TextView) articleView.findViewById(R.id.comments_view);
                                    reactionsView.setText(String.valueOf(reactions));
                                    reactionsView.setVisibility(reactions > 0 ? 0 : 8);
                                    articleView.findViewById(R.id.story_article_reactions_icon).setVisibility(reactions > 0 ? 0 : 8);
                                    commentsView.setText(String.valueOf(comments));
                                    commentsView.setVisibility(comments > 0 ? 0 : 8);
                                    articleView.findViewById(R.id.story_article_comments_icon).setVisibility(comments > 0 ? 0 : 8);
                                    // Each count and its icon are hidden when the count is zero,
                                    // and the whole counts row is hidden when both counts are
                                    // zero.
                                    articleView.findViewById(R.id.story_article_counts).setVisibility((reactions > 0 || comments > 0) ? 0 : 8);
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // Runs whether or not filling threw, because the catch above swallows every
                    // exception. The task is queued through view.post rather than run here.
                    view.post(new ViewTaskRunnable(ctx, view, 1));
                    return;
                }
                return;
            }
        }
    }
}
