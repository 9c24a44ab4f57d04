package unnamed;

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

    public NewsCardRunnable(JSONObject json, BottomSheetDialog dialog, Context context, View view, ArrayList newsList, HashMap articleViews) {
        this.kind = 4;
        this.primary = json;
        this.secondary = dialog;
        this.context = context;
        this.tertiary = view;
        this.item = newsList;
        this.extra = articleViews;
    }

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
                adLoader.getClass();
                try {
                    adLoader.requestNewsAd(placement, adUnitId, news, ctx, callback);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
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
                if (json != null && json.optInt("") == 1 && dialog.isShowing()) {
                    try {
                        NewsUtils.setCountsText(ctx, view, Math.max(1, json.optInt("medias", 1)), json.optInt("reactions"), json.optInt("comments"));
                        JSONArray commenters = json.optJSONArray("commenters");
                        int people = json.optInt("people");
                        ArrayList names = new ArrayList();
                        int[] avatarIds = new int[]{2131364441, 2131364442, 2131364443};
                        int shownAvatars = 0;
                        for (int i = 0; commenters != null && i < commenters.length(); i++) {
                            JSONObject commenter = commenters.optJSONObject(i);
                            if (commenter != null) {
                                names.add(commenter.optString("name"));
                                if (shownAvatars < 3) {
                                    ImageView avatar = (ImageView) view.findViewById(avatarIds[shownAvatars]);
                                    shownAvatars++;
                                    avatar.setVisibility(0);
                                    String photo = commenter.optString("photo");
                                    if (photo.isEmpty()) {
                                        avatar.setImageResource(2131232642);
                                    } else {
                                        com.bumptech.glide.Glide.with(ctx).load(photo).apply(((RequestOptions) new RequestOptions().placeholder(2131232642)).error(2131232642)).into(avatar);
                                    }
                                }
                            }
                        }
                        for (int i = shownAvatars; i < 3; i++) {
                            view.findViewById(avatarIds[i]).setVisibility(8);
                        }
                        view.findViewById(2131364444).setVisibility(shownAvatars > 0 ? 0 : 8);
                        String summary;
                        if (people <= 0 || names.isEmpty()) {
                            summary = people > 0 ? ctx.getResources().getQuantityString(2131820578, people, new Object[]{Integer.valueOf(people)}) : ctx.getString(2131953768);
                        } else if (people == 1) {
                            summary = ctx.getString(2131953774, new Object[]{names.get(0)});
                        } else if (names.size() == 1) {
                            summary = ctx.getResources().getQuantityString(2131820578, people, new Object[]{Integer.valueOf(people)});
                        } else if (people == 2) {
                            summary = ctx.getString(2131953775, new Object[]{names.get(0), names.get(1)});
                        } else {
                            Resources resources = ctx.getResources();
                            int others = people - 2;
                            summary = resources.getQuantityString(2131820580, others, new Object[]{names.get(0), names.get(1), Integer.valueOf(others)});
                        }
                        ((TextView) view.findViewById(2131364449)).setText(summary);
                        View commentersView = view.findViewById(2131364448);
                        commentersView.setVisibility(0);
                        News firstNews = (News) newsList.get(0);
                        commentersView.setOnClickListener(new NewsOpenListener(dialog, ctx, firstNews, 0));
                        JSONObject stance = json.optJSONObject("stance");
                        View stanceView = view.findViewById(2131364453);
                        int agree = stance == null ? 0 : stance.optInt("agree");
                        int votes = (stance == null ? 0 : stance.optInt("disagree")) + agree;
                        if (votes > 0) {
                            int agreePercent = Math.round((agree * 100.0f) / votes);
                            TextView claimView = (TextView) view.findViewById(2131364438);
                            String claim = stance.optString("claim");
                            String claimText;
                            if (claim.isEmpty()) {
                                claimText = "";
                            } else {
                                claimText = ctx.getString(2131952526, new Object[]{claim});
                            }
                            claimView.setText(claimText);
                            claimView.setVisibility(claim.isEmpty() ? 8 : 0);
                            ((LinearLayout.LayoutParams) view.findViewById(2131364435).getLayoutParams()).weight = (float) Math.max(agreePercent, 2);
                            int disagreePercent = 100 - agreePercent;
                            ((LinearLayout.LayoutParams) view.findViewById(2131364436).getLayoutParams()).weight = (float) Math.max(disagreePercent, 2);
                            view.findViewById(2131364434).requestLayout();
                            ((TextView) view.findViewById(2131364433)).setText(new StringBuilder().append(ctx.getString(2131953666)).append(" ").append(ctx.getString(2131953771, new Object[]{Integer.valueOf(agreePercent)})).toString());
                            ((TextView) view.findViewById(2131364440)).setText(new StringBuilder().append(ctx.getString(2131953680)).append(" ").append(ctx.getString(2131953771, new Object[]{Integer.valueOf(disagreePercent)})).toString());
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
                            stanceView.setVisibility(0);
                        } else {
                            stanceView.setVisibility(8);
                        }
                        JSONObject topComment = json.optJSONObject("top");
                        View topView = view.findViewById(2131364455);
                        if (topComment == null || topComment.optString("text").isEmpty()) {
                            topView.setVisibility(8);
                        } else {
                            ((TextView) view.findViewById(2131364459)).setText(topComment.optString("name"));
                            TextView karmaView = (TextView) view.findViewById(2131364456);
                            int karma = topComment.optInt("karma");
                            karmaView.setText(String.valueOf(karma));
                            view.findViewById(2131364457).setVisibility(karma > 0 ? 0 : 8);
                            ((TextView) view.findViewById(2131364461)).setText(topComment.optString("text"));
                            TextView likesView = (TextView) view.findViewById(2131364458);
                            likesView.setText(String.valueOf(topComment.optInt("likes")));
                            likesView.setVisibility(topComment.optInt("likes") > 0 ? 0 : 8);
                            CityHubActivity.setLikeHighlight(likesView, topComment.optInt("likes") > 0);
                            ImageView photoView = (ImageView) view.findViewById(2131364460);
                            String photo = topComment.optString("photo");
                            if (photo.isEmpty()) {
                                photoView.setImageResource(2131232642);
                            } else {
                                com.bumptech.glide.Glide.with(ctx).load(photo).apply(((RequestOptions) new RequestOptions().placeholder(2131232642)).error(2131232642)).into(photoView);
                            }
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
                            topView.setVisibility(0);
                        }
                        JSONObject articles = json.optJSONObject("articles");
                        if (articles != null) {
                            for (Map.Entry entry : (Set<Map.Entry>) articleViews.entrySet()) {
                                JSONObject article = articles.optJSONObject(String.valueOf(entry.getKey()));
                                if (article != null) {
                                    int reactions = article.optInt("reactions");
                                    int comments = article.optInt("comments");
                                    View articleView = (View) entry.getValue();
                                    TextView reactionsView = (TextView) articleView.findViewById(2131364405);
                                    TextView commentsView = (TextView) articleView.findViewById(2131364400);
                                    reactionsView.setText(String.valueOf(reactions));
                                    reactionsView.setVisibility(reactions > 0 ? 0 : 8);
                                    articleView.findViewById(2131364406).setVisibility(reactions > 0 ? 0 : 8);
                                    commentsView.setText(String.valueOf(comments));
                                    commentsView.setVisibility(comments > 0 ? 0 : 8);
                                    articleView.findViewById(2131364401).setVisibility(comments > 0 ? 0 : 8);
                                    articleView.findViewById(2131364402).setVisibility((reactions > 0 || comments > 0) ? 0 : 8);
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    view.post(new ViewTaskRunnable(ctx, view, 1));
                    return;
                }
                return;
            }
        }
    }
}
