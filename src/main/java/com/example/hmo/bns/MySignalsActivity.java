/*
 * Shows the user's signals as rows and lets the user vote on each one. onCreate binds the views
 * and then calls loadSignals, which shows the loading view and queues BackgroundTask5 with a
 * SignalsResponseHandler using selector 2. populateSignals rebuilds one container from a JSON
 * array of signals. Each row gets a bar sized from the signal's score and pin, a vote-status
 * label, and a ClickActionListener carrying the row's type, key and id. vote sends a
 * VoteSignalTask, whose response goes to a SignalsResponseHandler with selector 1.
 */
package com.example.hmo.bns;

import com.bumptech.glide.request.RequestOptions;
import androidx.appcompat.app.AppCompatActivity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.util.BackgroundTasks;
import com.google.android.flexbox.FlexboxLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.BackgroundTask5;
import unnamed.ChipLayoutParams;
import unnamed.ClickActionListener;
import unnamed.MultiTextWatcher;
import unnamed.RunnableClickListener;
import unnamed.SignalsClickListener;
import unnamed.SignalsResponseHandler;
import unnamed.ViewHelper;
import unnamed.VoteSignalTask;

public class MySignalsActivity extends AppCompatActivity {
    public static final int NONE = 0;

    public LinearLayout emptyStateLayout;
    public LinearLayout contentLayout;
    public FlexboxLayout topicFlexbox;
    public LinearLayout wordListLayout;
    /** Rows of the topic and source signals. */
    public LinearLayout topicsLayout, sourcesLayout;
    public FlexboxLayout tagFlexbox;
    public FlexboxLayout choiceFlexbox;
    public EditText searchEditText;
    public TextView titleText;
    public TextView subtitleText;
    public View loadingView;
    public int pendingCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_signals);

        this.emptyStateLayout = findViewById(R.id.emptyStateLayout);
        this.contentLayout = findViewById(R.id.contentLayout);
        this.topicFlexbox = findViewById(R.id.topicFlexbox);
        this.wordListLayout = findViewById(R.id.wordListLayout);
        this.topicsLayout = findViewById(R.id.signals_topics_list);
        this.sourcesLayout = findViewById(R.id.signals_sources_list);
        this.tagFlexbox = findViewById(R.id.tagFlexbox);
        this.choiceFlexbox = findViewById(R.id.choiceFlexbox);
        this.searchEditText = findViewById(R.id.searchEditText);
        // The watcher gets this activity and selector 2; NewPostActivity uses the same watcher
        // class with selector 3.
        this.searchEditText.addTextChangedListener(new MultiTextWatcher(this, 2));
        this.titleText = findViewById(R.id.titleText);
        this.subtitleText = findViewById(R.id.subtitleText);
        this.loadingView = findViewById(R.id.loadingView);

        // Both back buttons share one listener class, told apart by selectors 0 and 1.
        findViewById(R.id.backButton).setOnClickListener(new SignalsClickListener(this, 0));
        findViewById(R.id.glassBackButton).setOnClickListener(new SignalsClickListener(this, 1));

        // Runs last so that loadingView and every container are bound before the request starts.
        loadSignals();
    }

    /**
     * Builds a one-line, bold, centred "+ label" chip that is 38 dp tall. Sizes are in dp and are
     * turned into pixels with the screen density. At density 2.0 the side padding is 28 px, the
     * height 76 px, the right margin 16 px and the bottom margin 20 px. Text size unit 2 is sp,
     * typeface style 1 is bold and gravity 17 is centre. A tap runs the given action through
     * RunnableClickListener with selector 0.
     */
    public final TextView createChip(String label, Runnable action) {
        float density = getResources().getDisplayMetrics().density;
        TextView chip = new TextView(this);
        chip.setText("+ " + label);
        chip.setTextSize(2, 14.0f);
        chip.setTypeface(chip.getTypeface(), 1);
        chip.setTextColor(getColor(R.color.topicText));
        chip.setGravity(17);
        chip.setMaxLines(1);
        chip.setBackgroundResource(R.drawable.bg_topic_chip);
        int sidePadding = Math.round(14.0f * density);
        chip.setPadding(sidePadding, 0, sidePadding, 0);
        ChipLayoutParams layoutParams = new ChipLayoutParams(Math.round(38.0f * density));
        layoutParams.setMargins(0, 0, Math.round(8.0f * density), Math.round(10.0f * density));
        chip.setLayoutParams(layoutParams);
        chip.setOnClickListener(new RunnableClickListener(0, action));
        return chip;
    }

    /**
     * Always empties the container first, so calling it again replaces the rows rather than adding
     * to them. A null array leaves the container empty, and null entries in the array are skipped.
     * The type "t" reads the image from "photo" and every other type reads it from "icon". Type
     * "w" shows a letter instead of an image.
     */
    public final void populateSignals(LinearLayout container, JSONArray signals, String type) {
        container.removeAllViews();
        if (signals != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            for (int i = 0; i < signals.length(); i++) {
                JSONObject signal = signals.optJSONObject(i);
                if (signal != null) {
                    // attachToRoot is false so the container's layout params apply while the row
                    // is still added by hand further down.
                    View row = inflater.inflate(R.layout.item_my_signal_word, (ViewGroup) container, false);
                    ((TextView) row.findViewById(R.id.tagText)).setText(signal.optString("name"));
                    String icon = signal.optString(type.equals("t") ? "photo" : "icon", "");
                    ImageView iconView = row.findViewById(R.id.topicIconImage);
                    if (type.equals("w")) {
                        TextView iconLetter = row.findViewById(R.id.topicIconLetter);
                        String name = signal.optString("name").trim();
                        // The name is trimmed first, so " apple" shows "A" and a blank name shows
                        // "#".
                        iconLetter.setText(name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase());
                        iconLetter.setVisibility(View.VISIBLE);
                    } else if (!icon.isEmpty()) {
                        try {
                            // A failed image load is swallowed, so the row keeps the image view's
                            // default content.
                            Glide.with(this).load(icon).apply(new RequestOptions()).into(iconView);
                        } catch (Exception e) {
                        }
                    }
                    int score = signal.optInt("score");
                    int pin = signal.optInt("pin");
                    // Pinned signals fill the bar, hidden or reported ones leave it empty
                    int weight = pin == 1 ? 100 : pin < 0 ? 0 : Math.abs(score);
                    // The two weights always add up to 100. For example, score 40 with pin 0 gives
                    // a coloured part of 40 and a grey part of 60, while pin 1 gives 100 and 0.
                    View bar = row.findViewById(R.id.barColourView);
                    ((LinearLayout.LayoutParams) bar.getLayoutParams()).weight = weight;
                    ((LinearLayout.LayoutParams) row.findViewById(R.id.barGreyView).getLayoutParams()).weight = 100 - weight;
                    // Only an unpinned negative score gets here. It is tinted red, with |score| as
                    // its weight, so score -30 gives red 30 and grey 70.
                    if (score < 0 && pin == 0) {
                        bar.setBackgroundTintList(ColorStateList.valueOf(getColor(R.color.colorred)));
                        ((LinearLayout.LayoutParams) bar.getLayoutParams()).weight = Math.abs(score);
                        ((LinearLayout.LayoutParams) row.findViewById(R.id.barGreyView).getLayoutParams()).weight = 100 - Math.abs(score);
                    }
                    TextView voteStatus = row.findViewById(R.id.voteStatusText);
                    // Pin 1 shows got_it, -1 shows hide, -9 shows report, and every other value, 0
                    // included, shows not_sure.
                    voteStatus.setText(pin == 1 ? R.string.got_it : pin == -1 ? R.string.hide : pin == -9 ? R.string.report : R.string.not_sure);
                    // Pin 1 uses the "no" colour, the other non-negative pins use topicText, and
                    // every negative pin is red.
                    voteStatus.setTextColor(getColor(pin == 1 ? R.color.no : pin >= 0 ? R.color.topicText : R.color.colorred));
                    voteStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.x, 0);
                    int id = signal.optInt("id");
                    String key = signal.optString("key");
                    // One listener instance serves both the row and its status label, so tapping
                    // either one gives the same action with the same type, key and id.
                    ClickActionListener listener = new ClickActionListener(this, voteStatus, type, key, id);
                    row.setOnClickListener(listener);
                    voteStatus.setOnClickListener(listener);
                    container.addView(row);
                }
            }
        }
    }

    public final void loadSignals() {
        this.loadingView.setVisibility(View.VISIBLE);
        Context context = getApplicationContext();
        // The task gets the application context and selector 7, and its result goes to the handler
        // with selector 2.
        BackgroundTasks.runInSerial(new BackgroundTask5(context, 7), new SignalsResponseHandler(this, 2));
    }

    public final void vote(int signalId, String key) {
        // A null or empty key returns at once and sends no request.
        if (key != null && !key.isEmpty()) {
            Context context = getApplicationContext();
            // 4 is the value of View.INVISIBLE; the empty-state layout is hidden before the vote
            // request is queued.
            ViewHelper.setVisibility(this.emptyStateLayout, 4);
            BackgroundTasks.runInSerial(new VoteSignalTask(context, key, signalId), new SignalsResponseHandler(this, 1));
        }
    }
}
