/*
 * Completion callback whose kind picks one of three handlers, each casting owner, payload and the
 * result to its own types. Kind 0 merges a reaction result into a video card's counters, or rolls
 * back on failure. Kind 1 fills a container with up to six choice chips from a JSON array. Other
 * kinds load debate comments into a DebateActivity and queue a lookup of their users.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.hmo.bns.DebateActivity;
import com.example.hmo.bns.NewsVideoActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.Comment;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.util.BackgroundTasks;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResultCallback8 implements BitmapCallback2 {
  public final Object owner;
  public final int requestId;
  public final Object payload;
  public final int kind;

  public ResultCallback8(Object owner, Object payload, int requestId, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.payload = payload;
    this.requestId = requestId;
  }

  @Override
  public void onComplete(Object obj) {
    switch (kind) {
      case 0: {
        VideoCardHolder card = (VideoCardHolder) owner;
        // The payload is the optimistic counters applied before the request, and obj is the server
        // reply, or null on failure.
        UserStateCounters optimistic = (UserStateCounters) payload;
        UserStateCounters server = (UserStateCounters) obj;
        final Activity activity = card.activity;
        card.reactionPending = false;
        // A cached entry for the item takes precedence; the optimistic counters stand in only when
        // the cache has none.
        UserStateCounters cached = BackgroundTasks.getSocial(card.itemId);
        if (cached == null) {
          cached = optimistic;
        }

        if (server == null) {
          // Roll back the optimistic state when the request failed.
          if (cached == optimistic) {
            optimistic.setState(requestId);
          }
          Toaster
              .show(activity, R.string.offline_toast, false);
        } else {
          // Counters and state are copied into the cached object in place, so every holder of that
          // object sees the server values.
          cached.stateOneCount = server.stateOneCount;
          cached.stateTwoCount = server.stateTwoCount;
          cached.stateThreeCount = server.stateThreeCount;
          cached.total = server.total;
          cached.state = server.state;

          final User user = User.loadCurrentUser(activity);
          if (user != null && user.getId() != null) {
            int state = server.state;
            HashMap scores = cached.scores;
            // Scores are keyed by user id: state 0 drops the current user and any other state
            // records it. This is skipped when no user or id is loaded.
            if (state == 0) {
              scores.remove(user
                  .getId());
            } else {
              scores.put(user.getId(), server
                  .state);
            }
          }
        }

        // A finishing activity gets no rebind; on success, pending comments are applied to the
        // NewsVideoActivity that hosts the card.
        if (!activity.isFinishing()) {
          card.bind(cached);
          if (server != null) {
            NewsVideoActivity.applyPendingComments(
                ((NewsVideoActivity) card.owner.host), true);
          }
        }
        return;
      }
      case 1: {
        Activity activity = (Activity) owner;
        ViewGroup container = (ViewGroup) payload;
        JSONArray json = (JSONArray) obj;
        int tag;
        try {
          // A closing activity or a missing or non-Integer tag returns without touching the
          // container; an exception while reading the tag hides it.
          if (activity.isFinishing() || activity.isDestroyed()
              || !(container.getTag() instanceof Integer)) {
            return;
          }
          tag = (Integer) container.getTag();
        } catch (Exception e) {
          container.setVisibility(View.GONE);
          return;
        }

        // Ignore results for a container that was rebound meanwhile.
        int expectedId = this.requestId;
        if (tag != expectedId) {
          return;
        }

        try {
          container.removeAllViews();
          LayoutInflater inflater = LayoutInflater.from(activity);
          View content = inflater.inflate(R.layout.result_callback8_content, container, false);
          ViewGroup chipGroup = (FlexboxLayout) content
              .findViewById(R.id.choice_chips);
          // This one-element array is shared by every chip bound in this pass, so a flag set
          // through one chip is seen by the others.
          boolean[] accepted = new boolean[] {
              false
          };
          int shown = 0;
          // Entries that are null or have an empty trimmed name are skipped and not counted toward
          // the six. For example, names "  ", "A" and "B" give two chips.
          for (int i = 0; json != null && i < json.length() && shown < 6; i++) {
            JSONObject choice = json.optJSONObject(i);

            String text = "";
            if (choice != null) {
              text = choice.optString("name", "").trim();
            }

            if (!text.isEmpty()) {
              TextView chip = (TextView) inflater
                  .inflate(R.layout.result_callback8_layout, chipGroup, false);
              AppUiHelpers.bindChoiceItem(
                  activity,
                  chip,
                  choice,
                  text,
                  expectedId,
                  accepted
              );
              chipGroup.addView(chip);
              shown++;
            }
          }

          if (shown == 0) {
            container.setVisibility(View.GONE);
            return;
          }

          container.addView(content);
          container.setVisibility(View.VISIBLE);
          return;
        } catch (Exception e) {
          // fall through and hide the container
        }
        // Reached when inflating or binding threw, so the container is hidden.
        container.setVisibility(View.GONE);
        return;
      }
      default: {
        DebateActivity debateActivity = (DebateActivity) owner;
        Context appContext = (Context) payload;
        final ArrayList comments = (ArrayList) obj;
        final ArrayList list = debateActivity.comments;
        if (debateActivity.isFinishing()) {
          return;
        }

        debateActivity.loadingNewsView.setVisibility(View.GONE);
        // The activity's own list is refilled in place with grouped subcomments.
        list.clear();
        list.addAll(
            Comment.groupSubcomments(comments));

        try {
          // If the comparator throws, the grouped order is kept; top comments are then moved ahead
          // of the rest.
          Collections.sort(list, new CommentComparator(9));
        } catch (Exception e) {
          // keep the unsorted order
        }

        Comment.moveTopCommentsFirst(list);
        debateActivity.adapter.notifyDataSetChanged();
        debateActivity.refreshCommentCount();

        if (!debateActivity.stanceMode) {
          // Outside stance mode, user ids are gathered in first-seen order with duplicates
          // dropped, so "7", "3", "7" give {7, 3}. Non-numeric or missing ids are skipped.
          LinkedHashSet userIds = new LinkedHashSet<>();
          int size = list.size();
          for (int i = 0; i < size; i++) {
            Comment comment = (Comment) list.get(i);
            try {
              userIds.add(
                  Integer.parseInt(comment.getUser().getId()));
            } catch (Exception e) {
              // skip comments without a numeric user id
            }
          }

          if (!userIds.isEmpty()) {
            // The lookup runs only when some id was found; its result goes to an
            // ActivityTaskCallback of kind 4 on the activity.
            BackgroundTasks.runInSerial(
                new UserIdsTask(appContext, requestId, userIds),
                new ActivityTaskCallback(debateActivity, 4));
          }
        }
        return;
      }
    }
  }


}
