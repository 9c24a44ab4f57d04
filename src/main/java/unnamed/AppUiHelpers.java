/*
 * Shows choice chips built from JSON items and builds the device-info request body. bindChoiceItem
 * reads an item's kind, id, key and "on" flag, labels the chip, sets its first look through
 * updateChoiceView and attaches a TopicFollowClickListener. That listener gets the item's position
 * and the selections array that all chips share. updateChoiceView keeps the chip's selected flag,
 * background, text colour, start icon and spoken description in step. buildDeviceInfoJson is
 * separate and only collects device and settings ids.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.logging.Level;

import org.json.JSONException;
import org.json.JSONObject;

/** The app's choice-chip and device-info helpers (split from UiHelpers, whose library members stay out of the build). */
public abstract class AppUiHelpers {
  /**
   * Missing fields fall back: no "id" gives 0, so no id tag is set, and no "key" gives "". An "on"
   * value other than 1 starts the chip unselected.
   */
  public static void bindChoiceItem(
      Activity activity,
      TextView textView,
      JSONObject json,
      String label,
      int i,
      boolean[] selections) {
    // Any kind other than "t" is treated as "w".
    boolean equals = "t".equals(json.optString("kind"));
    String kind = equals ? "t" : "w";
    int optInt = json.optInt("id");
    String optString = json.optString("key", "");
    textView.setText(label);
    // The id tag is set only for "t" items with a positive id.
    if ("t".equals(kind) && optInt > 0) {
      textView.setTag(R.id.choice_chips, Integer.valueOf(optInt));
    }
    updateChoiceView(textView, label, json.optInt("on") == 1);
    // The listener receives the normalised kind, the id, the key, position i and the shared
    // selections array.
    textView.setOnClickListener(
        new TopicFollowClickListener(textView, label, selections, activity, kind, optInt, optString, i));
  }

  /**
   * The plain tag holds the selected Boolean. It is separate from the id tag that bindChoiceItem
   * stores under R.id.choice_chips, so the two do not overwrite each other.
   */
  public static void updateChoiceView(TextView textView, String label, boolean selected) {
    Context context = textView.getContext();
    textView.setTag(Boolean.valueOf(selected));
    textView.setSelected(selected);
    textView.setBackgroundResource(selected ? R.drawable.choice_chip_bg_selected : R.drawable.choice_chip_bg);
    // -1 is the ARGB int for opaque white.
    int color = selected ? -1 : context.getColor(R.color.choice_text);
    textView.setTextColor(color);
    int iconRes = selected ? R.drawable.choice_icon_on : R.drawable.choice_icon_off;
    // If anything here throws, the chip keeps its old icon and the description below is still
    // updated. A null drawable clears the icon.
    try {
      Drawable drawable = context.getDrawable(iconRes);
      if (drawable != null) {
        // Mutated so the tint and bounds do not spread to other users of the same drawable. 16dp
        // at density 2.0 is 32px.
        drawable = drawable.mutate();
        int round = Math.round(context.getResources().getDisplayMetrics().density * 16.0f);
        drawable.setBounds(0, 0, round, round);
        drawable.setTint(color);
      }
      textView.setCompoundDrawablesRelative(drawable, null, null, null);
    } catch (Exception ignored) {
    }
    // The description is the label, ", " and the state text, for example "Sports, " followed by
    // the on string.
    textView.setContentDescription(
        HtmlTextBuilder.builderOf(label, ", ")
            .append(context.getString(selected ? R.string.choice_state_on : R.string.choice_state_off))
            .toString());
  }

  /**
   * i is sent under "news". A JSONException from any put stops the build and reaches the caller.
   */
  public static JSONObject buildDeviceInfoJson(Context context, int i) throws JSONException {
    JSONObject object = new JSONObject();
    object.put("device", DeviceInfo2.getDeviceId(context));
    object.put("langue", AppSettings.getEditionId(context));
    object.put("country", AppSettings.getCountryId(context));
    object.put("news", i);
    return object;
  }
}
