/*
 * Shows a dialog of five reaction buttons for a News item, each with a count. Counts 1 to 5 are
 * likes, hahas, wows, sads and angries, shown in the like, share, comment, save and view count
 * views respectively. The user's stored reaction is read from AppDatabase into `reactionType`.
 * onReactionClicked starts a ReactionSubmitThread, adds one to the tapped reaction's count and
 * takes one from the stored reaction's count. It then redraws the counts, plays a scale animation
 * and, when hosted by ReadNewsActivity, updates that activity's news. The `news` field must be set
 * before creation; otherwise the fragment dismisses itself.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.models.News;

import unnamed.AnimationEndListener;
import unnamed.AnimationInterpolator;
import unnamed.ApiClient;
import unnamed.AppDatabase;
import unnamed.DialogDismissListener;
import unnamed.DialogUtils2;
import unnamed.ReactionClickListener;
import unnamed.ReactionSubmitThread;

public class reactionnews extends DialogFragment {

    public TextView viewCountView;
    public TextView saveCountView;
    public TextView commentCountView;
    public TextView shareCountView;
    public LinearLayout likeButton;
    public TextView likeCountView;
    public LinearLayout saveButton;
    public LinearLayout shareButton;
    public ImageView favoriteIcon;
    public LinearLayout commentButton;
    /**
     * Stays 0 if the database lookup fails. With 0, onReactionClicked has no stored reaction to
     * take back.
     */
    public int reactionType = 0;
    public LinearLayout viewButton;
    public News news = null;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        if (news == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        } else

            {
            Dialog dialog = new Dialog(getActivity());
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            DialogUtils2.copyAttributes(dialog, params);
            params.windowAnimations = R.style.MyAnimation_newsreactions;
            dialog.getWindow().setAttributes(params);
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.pops_39_news_reactions);
            Window window = dialog.getWindow();
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Two calls make the window background transparent, so only the layout's own shapes
            // are visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            window.setBackgroundDrawableResource(android.R.color.transparent);

                try {
                    // The stored reaction for this news id decides which count is decremented on
                    // the next tap.
                    reactionType = AppDatabase.getInstance(getActivity()).getNewsLikeType(news.getId());


                } catch (Exception ex) {
                }

            this.likeButton = dialog.findViewById(R.id.newsreactions_view01);
            this.favoriteIcon = dialog.findViewById(R.id.newsreals_iconView_favorite);
            this.shareButton = dialog.findViewById(R.id.newsreals_view_2);
            this.commentButton = dialog.findViewById(R.id.newsreactions_view03);
            this.saveButton = dialog.findViewById(R.id.newsreals_view_4);
            this.viewButton = dialog.findViewById(R.id.newsreactions_view02);
            this.likeCountView = dialog.findViewById(R.id.newsreactions_number01);
            this.shareCountView = dialog.findViewById(R.id.newsreals_number_2);
            this.commentCountView = dialog.findViewById(R.id.newsreactions_number03);
            this.saveCountView = dialog.findViewById(R.id.newsreals_number_4);
            this.viewCountView = dialog.findViewById(R.id.newsreactions_number02);


            // Counts are drawn before the buttons animate in, so the entrance shows real numbers.
            refreshCounts();
            (dialog.findViewById(R.id.cancelbtn)).setOnClickListener(new DialogDismissListener(dialog, 11));

            // Each button plays new_reaction_anim with AnimationInterpolator(2) as the dialog
            // opens.
            animateView(this.likeButton);
            animateView(this.shareButton);
            animateView(this.commentButton);
            animateView(this.saveButton);
            animateView(this.viewButton);


            //set listeners
            this.likeButton.setOnClickListener(new ReactionClickListener(this, 0));
            this.favoriteIcon.setOnClickListener(new ReactionClickListener(this, 1));
            this.shareButton.setOnClickListener(new ReactionClickListener(this, 2));
            this.commentButton.setOnClickListener(new ReactionClickListener(this, 3));
            this.saveButton.setOnClickListener(new ReactionClickListener(this, 4));
            this.viewButton.setOnClickListener(new ReactionClickListener(this, 5));


            return dialog;
        }
    }


    public void animateView(View view) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.new_reaction_anim);
        animation.setInterpolator(new AnimationInterpolator(2));
        view.startAnimation(animation);
    }

    /**
     * The thread is started first, with the tapped id and the old reactionType. The local counts
     * then change. Example: with stored type 2, tapping id 1 adds 1 to likes and takes 1 from
     * hahas. Tapping the same type as the stored one adds and removes on the same count, leaving
     * it unchanged. An id outside 1 to 5 adds nothing.
     */
    public static void onReactionClicked(reactionnews fragment, int id, View view) {
        new ReactionSubmitThread(fragment.getActivity(), fragment.news, id, fragment.reactionType).start();
        if (id != 1) {
            if (id != 2) {
                if (id != 3) {
                    if (id != 4) {
                        if (id == 5) {
                            fragment.news.setAngries(fragment.news.getAngries() + 1);
                        }
                    } else {
                        fragment.news.setSads(fragment.news.getSads() + 1);
                    }
                } else {
                    fragment.news.setWows(fragment.news.getWows() + 1);
                }
            } else {
                fragment.news.setHahas(fragment.news.getHahas() + 1);
            }
        } else {
            fragment.news.setLikes(fragment.news.getLikes() + 1);
        }
        // Take back the previously stored reaction
        try {
            int i = fragment.reactionType;
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i == 5) {
                                fragment.news.setAngries(fragment.news.getAngries() - 1);
                            }
                        } else {
                            fragment.news.setSads(fragment.news.getSads() - 1);
                        }
                    } else {
                        fragment.news.setWows(fragment.news.getWows() - 1);
                    }
                } else {
                    fragment.news.setHahas(fragment.news.getHahas() - 1);
                }
            } else {
                News news2 = fragment.news;
                news2.setLikes(news2.getLikes() - 1);
            }
        } catch (Exception e) {
        }
        fragment.refreshCounts();
        Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.scale_in_out);
        animation.setInterpolator(new AnimationInterpolator(2));
        view.startAnimation(animation);
        // AnimationEndListener with code 2 is attached after the animation has started.
        animation.setAnimationListener(new AnimationEndListener(fragment, 2));
        try {
            // The cast fails for any other host activity, and the exception skips this whole
            // block. On a ReadNewsActivity, the news is marked read, ApiClient.likeNews is called
            // with 1 and the screen is refreshed.
            ReadNewsActivity readNewsActivity = (ReadNewsActivity) fragment.getActivity();
            readNewsActivity.news.incrementLikes();
            readNewsActivity.news.markRead(readNewsActivity);
            ApiClient.likeNews(1, readNewsActivity, readNewsActivity.news.getId());
            readNewsActivity.refreshUi();
        } catch (Exception ex) {
        }

    }

    public void refreshCounts() {
        setCount(this.likeCountView, this.news, 1);
        setCount(this.shareCountView, this.news, 2);
        setCount(this.commentCountView, this.news, 3);
        setCount(this.saveCountView, this.news, 4);
        setCount(this.viewCountView, this.news, 5);
    }

    /**
     * num 1 to 5 selects likes, hahas, wows, sads or angries. Any other num, or a getter that
     * throws (for example on a null news), leaves the count at 0, which is then displayed.
     */
    public static void setCount(TextView countView, News news, int num) {
        int count = 0;
        if (num != 1) {
            if (num != 2) {
                if (num != 3) {
                    if (num != 4) {
                        if (num == 5) {
                            try {
                                count = news.getAngries();
                            } catch (Exception ex) {
                            }
                        }
                    } else {
                        try {
                            count = news.getSads();
                        } catch (Exception ex) {
                        }
                    }
                } else {
                    try {
                        count = news.getWows();
                    } catch (Exception ex) {
                    }
                }
            } else {
                try {
                    count = news.getHahas();
                } catch (Exception ex) {
                }
            }
        } else {
            try {
                count = news.getLikes();
            } catch (Exception ex) {
            }
        }
        countView.setText(String.valueOf(count));
    }


}
