/*
 * Click listener whose kind picks one of three actions on target: switching a CityHubActivity tab,
 * applying a FilterDialog value through a UserListAdapter, or, in ReadNewsActivity, opening the
 * comment popup or scrolling to content. The index is the tab, the slider position or the comment
 * threshold.
 */
package unnamed;

import android.view.View;

import com.example.hmo.bns.CityHubActivity;
import com.example.hmo.bns.ReadNewsActivity;
import com.example.hmo.bns.models.News;

public final class ClickAction implements View.OnClickListener {
    public final int index;
    public final Object target;
    public final int kind;

    public ClickAction(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                int filterIndex = index;
                CityHubActivity activity = (CityHubActivity) target;

                // Clicking the tab that is already selected does nothing; otherwise the refresh
                // spinner is shown before loadCity reloads.
                if (activity.selectedTab != filterIndex) {
                    activity.selectedTab = filterIndex;
                    activity.refreshLayout.setRefreshing(true);
                    activity.loadCity(true);
                }
                break;
            }
            case 1: {
                UserListAdapter adapter = (UserListAdapter) target;
                int sliderIndex = index;
                FilterDialog callback = (FilterDialog) adapter.CurrentUser;

                // The value at sliderIndex in the float array held by adapter.context is applied
                // only when the index differs from filterType, but the dialog is dismissed in both
                // cases.
                if (sliderIndex != adapter.filterType) {
                    FilterDialog.applyFilter(callback, ((float[]) adapter.context)[sliderIndex]);
                }
                callback.dialog.dismiss();
                break;
            }
            default: {
                ReadNewsActivity activity = (ReadNewsActivity) target;
                View anchorView = view;
                int commentThreshold = index;
                int pageLimit = ReadNewsActivity.PAGE_LIMIT;

                // Any exception in this branch ends the click silently, possibly after
                // setEnabledState has already run.
                try {
                    ViewHelper.setEnabledState(anchorView, 4);

                    // With a threshold of 0 or less and either no news or an empty comment list,
                    // the add-comment popup opens instead of scrolling.
                    if (commentThreshold <= 0) {
                        News news = activity.news;
                        if (news == null || news.getComments().size() <= 0) {
                            activity.showAddCommentPopup();
                            break;
                        }
                    }
                    activity.scrollToView(activity.contentLayout, activity.scrollView);
                } catch (Exception ignored) {}
                break;
            }
        }
    }
}
