/*
 * Handles server answers for MySignalsActivity, with mode choosing the reaction. Modes 0 and 1
 * reload the signals after a confirmed change. Mode 2 fills the whole screen from a summary
 * response, and mode 3 shows search suggestions as chips. Any other mode shows a saved toast and
 * then reloads. Every mode first checks that the activity is not finishing, so an answer that
 * arrives after the screen closes touches no views. An object answer counts as successful only
 * when its "ok" field equals 1; otherwise an error toast appears. The chips built here get a
 * SignalChipClickListener tagged 1, 2 or 3 by the list they belong to.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.example.hmo.bns.MySignalsActivity;

import com.example.hmo.bns.R;
import org.json.JSONArray;
import org.json.JSONObject;

public final class SignalsResponseHandler implements BitmapCallback2 {
    public final int mode;
    public final MySignalsActivity activity;
    /** For mode 3, the search the answer belongs to (MySignalsActivity.pendingCount). */
    public final int requestId;

    /**
     * Used for the modes that need no request id, so requestId is 0 here.
     */
    public SignalsResponseHandler(MySignalsActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
        this.requestId = 0;
    }

    public SignalsResponseHandler(MySignalsActivity activity, int requestId, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
        this.requestId = requestId;
    }

    @Override
    public final void onComplete(Object result) {
        switch(this.mode) {
            case 0: {
                int state = MySignalsActivity.NONE;
                MySignalsActivity signalsActivity = this.activity;
                if(!signalsActivity.isFinishing()) {
                    JSONObject response = (JSONObject)result;
                    // optInt gives 0 when "ok" is missing or not a number, so such an answer
                    // fails, and so does a null answer. The toast duration 0 is
                    // Toast.LENGTH_SHORT.
                    if(response == null || response.optInt("ok") != 1) {
                        Toast.makeText(signalsActivity, R.string.signals_error, 0).show();
                        return;
                    }
                    // On success the activity reloads its signals instead of this handler patching
                    // the views directly.
                    signalsActivity.loadSignals();
                    return;
                }
                return;
            }
            case 1: {
                int state = MySignalsActivity.NONE;
                MySignalsActivity signalsActivity = this.activity;
                if(!signalsActivity.isFinishing()) {
                    JSONObject response = (JSONObject)result;
                    if(response == null || response.optInt("ok") != 1) {
                        Toast.makeText(signalsActivity, R.string.signals_error, 0).show();
                        return;
                    }
                    signalsActivity.loadSignals();
                    return;
                }
                return;
            }
            case 2: {
                int state = MySignalsActivity.NONE;
                MySignalsActivity signalsActivity = this.activity;
                if(!signalsActivity.isFinishing()) {
                    // The loading view is hidden before the ok check, so it goes away on failure
                    // as well.
                    signalsActivity.loadingView.setVisibility(View.GONE);
                    JSONObject response = (JSONObject)result;
                    if(response == null || response.optInt("ok") != 1) {
                        Toast.makeText(signalsActivity, R.string.signals_error, 0).show();
                        return;
                    }
                    // The summary string takes the reads and hidden counts as its two format
                    // arguments, and each is 0 when absent.
                    signalsActivity.subtitleText.setText(signalsActivity.getString(R.string.signals_summary, new Object[]{response.optInt("reads"), response.optInt("hidden")}));
                    JSONArray topics = response.optJSONArray("topics");
                    JSONArray sources = response.optJSONArray("sources");
                    JSONArray more = response.optJSONArray("more");
                    // Missing arrays count as length 0, which also hides their sections below. For
                    // example, 2 topics, no sources and 0 interests add up to 2, so the empty
                    // state stays hidden.
                    int topicCount = topics == null ? 0 : topics.length();
                    int sourceCount = sources == null ? 0 : sources.length();
                    JSONArray interests = response.optJSONArray("interests");
                    int interestCount = interests == null ? 0 : interests.length();
                    // 0 is View.VISIBLE and 8 is View.GONE, so the empty-state layout shows only
                    // when topics, sources and interests are all empty.
                    signalsActivity.emptyStateLayout.setVisibility(topicCount + sourceCount + interestCount == 0 ? 0 : 8);
                    // Each list is filled with its own one-letter tag, which is passed through to
                    // populateSignals.
                    signalsActivity.populateSignals(signalsActivity.topicsLayout, topics, "t");
                    signalsActivity.populateSignals(signalsActivity.sourcesLayout, sources, "s");
                    signalsActivity.findViewById(R.id.signals_topics_section).setVisibility((topicCount <= 0 ? 8 : 0));
                    signalsActivity.findViewById(R.id.signals_sources_section).setVisibility((sourceCount <= 0 ? 8 : 0));
                    // Clearing first stops chips from an earlier response from piling up when this
                    // handler runs again.
                    signalsActivity.tagFlexbox.removeAllViews();
                    int moreCount = more == null ? 0 : more.length();
                    signalsActivity.findViewById(R.id.signals_more_title).setVisibility((moreCount <= 0 ? 8 : 0));
                    signalsActivity.findViewById(R.id.signals_more_list).setVisibility((moreCount <= 0 ? 8 : 0));
                    // Entries of "more" that are not objects are skipped. Each object becomes a
                    // chip labelled with its name, and its click listener is tagged 1.
                    for(int index = 0; index < moreCount; ++index) {
                        JSONObject item = more.optJSONObject(index);
                        if(item != null) {
                            signalsActivity.tagFlexbox.addView(signalsActivity.createChip(item.optString("name"), new SignalChipClickListener(signalsActivity, item, 1)));
                        }
                    }
                    signalsActivity.populateSignals(signalsActivity.wordListLayout, response.optJSONArray("interests"), "w");
                    JSONArray popular = response.optJSONArray("popular");
                    signalsActivity.choiceFlexbox.removeAllViews();
                    int popularCount = popular == null ? 0 : popular.length();
                    signalsActivity.findViewById(R.id.signals_popular_section).setVisibility((popularCount <= 0 ? 8 : 0));
                    int index = 0;
                    // Popular items become chips in choiceFlexbox, tagged 2. optString gives an
                    // empty label when an item has no name.
                    while(index < popularCount) {
                        JSONObject item = popular.optJSONObject(index);
                        if(item != null) {
                            signalsActivity.choiceFlexbox.addView(signalsActivity.createChip(item.optString("name"), new SignalChipClickListener(signalsActivity, item, 2)));
                        }
                        ++index;
                    }
                    return;
                }
                return;
            }
            case 3: {
                // Search suggestions: only the answer to the latest search is shown, as chips.
                MySignalsActivity signalsActivity = this.activity;
                // Comparing requestId with pendingCount drops answers to older searches. For
                // example, if searches 4 and 5 are in flight and 4 answers last, 4 no longer
                // matches pendingCount 5 and is ignored. A result that is not an array, including
                // null, is also ignored, without an error toast.
                if (signalsActivity.isFinishing() || this.requestId != signalsActivity.pendingCount || !(result instanceof JSONArray)) {
                    return;
                }
                JSONArray found = (JSONArray) result;
                // Old suggestions are removed only when a current answer arrives, so an empty
                // array clears every chip.
                signalsActivity.topicFlexbox.removeAllViews();
                for (int index = 0; index < found.length(); index++) {
                    JSONObject item = found.optJSONObject(index);
                    if (item != null) {
                        signalsActivity.topicFlexbox.addView(signalsActivity.createChip(item.optString("name"), new SignalChipClickListener(signalsActivity, item, 3)));
                    }
                }
                return;
            }
            default: {
                int state = MySignalsActivity.NONE;
                MySignalsActivity signalsActivity = this.activity;
                if(!signalsActivity.isFinishing()) {
                    JSONObject response = (JSONObject)result;
                    if(response == null || response.optInt("ok") != 1) {
                        Toast.makeText(signalsActivity, R.string.signals_error, 0).show();
                        return;
                    }
                    // Unlike modes 0 and 1, this mode confirms the save with a toast before
                    // reloading.
                    Toast.makeText(signalsActivity, R.string.signals_saved, 0).show();
                    signalsActivity.loadSignals();
                    return;
                }
            }
        }
    }
}
