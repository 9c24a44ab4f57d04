/*
 * A RecyclerView adapter with two modes chosen by the constructor. In mode 0 it holds an
 * ExploreActivity and shows one section of the explore screen, picked by section, as at most one
 * row whose LinearLayout is rebuilt on each bind. In mode 1 it holds a list of User objects and
 * binds each to a member row with a photo, a name and a remove button. Every overridden method
 * switches on adapterType and casts data to the type for that mode.
 */
package unnamed;

import com.bumptech.glide.RequestBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.ExploreActivity;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExploreAdapter extends RecyclerView.Adapter {
    /**
     * 0 for the explore-section mode, 1 for the member-list mode; any value other than 0 takes the
     * member-list branches.
     */
    public final int adapterType;
    /**
     * An ExploreActivity in mode 0 or an ArrayList of User in mode 1; methods cast it according to
     * adapterType.
     */
    public final Object data;
    /**
     * In mode 0, which section this adapter shows; in mode 1 the value is stored but not read by
     * the shown methods.
     */
    public final int section;

    /**
     * Member-list mode: starts with an empty list that callers fill through data.
     */
    public ExploreAdapter(int i) {
        this.adapterType = 1;
        ArrayList arrayList = new ArrayList();
        this.data = arrayList;
        this.section = i;
    }

    @Override
    public final int getItemCount() {
        boolean z;
        int i = this.adapterType;
        Object obj = this.data;
        switch (i) {
            case 0:
                ExploreActivity exploreActivity = (ExploreActivity) obj;
                // Until the city JSON is loaded, every section reports zero rows.
                if (exploreActivity.cityJson == null) {
                    return 0;
                }
                // Each section has at most one row: 0 reads exploreItems, 1 trendItems, 2 the
                // trends array, 3 localItems, and any other value wallItems.
                int i2 = this.section;
                if (i2 == 0) {
                    z = exploreActivity.exploreItems.isEmpty();
                    return !z ? 1 : 0;
                } else if (i2 == 1) {
                    z = exploreActivity.trendItems.isEmpty();
                    return !z ? 1 : 0;
                } else if (i2 == 2) {
                    // One row only when a "trends" array is present and not empty; for example, an
                    // empty array gives 0.
                    return (exploreActivity.cityJson.optJSONArray("trends") == null || ((ExploreActivity) obj).cityJson.optJSONArray("trends").length() <= 0) ? 0 : 1;
                } else {
                    if (i2 != 3) {
                        z = exploreActivity.wallItems.isEmpty();
                        return !z ? 1 : 0;
                    }
                    z = exploreActivity.localItems.isEmpty();
                    return !z ? 1 : 0;
                }
            default:
                return ((ArrayList) obj).size();
        }
    }

    @Override
    public int getItemViewType(int i) {
        switch (this.adapterType) {
            case 0:
                // Each section gets its own view type, for example section 2 gives 9202, so
                // RecyclerView never reuses a holder across sections.
                return this.section + 9200;
            default:
                return super.getItemViewType(i);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        String str;
        int i2 = this.adapterType;
        final Object obj = this.data;
        switch (i2) {
            case 0:
                int i3 = this.section;
                final ExploreActivity exploreActivity = (ExploreActivity) obj;
                LinearLayout linearLayout = (LinearLayout) baseViewHolder.itemView;
                // The container is reused between binds, so old children are cleared before this
                // section's views are added.
                linearLayout.removeAllViews();
                if (i3 != 0) {
                    if (i3 == 1) {
                        linearLayout.addView(exploreActivity.createSectionHeader(exploreActivity.getString(R.string.explore_header_top), null));
                        return;
                    } else if (i3 == 2) {
                        JSONArray optJSONArray = exploreActivity.cityJson.optJSONArray("trends");
                        linearLayout.addView(exploreActivity.createSectionHeader(exploreActivity.getString(R.string.explore_header_trends), null));
                        LayoutInflater from = LayoutInflater.from(exploreActivity);
                        // The loop copes with a missing array, and null entries are skipped
                        // without producing a row.
                        for (int i4 = 0; optJSONArray != null && i4 < optJSONArray.length(); i4++) {
                            JSONObject optJSONObject = optJSONArray.optJSONObject(i4);
                            if (optJSONObject != null) {
                                View inflate = from.inflate(R.layout.row_explore_trend, (ViewGroup) linearLayout, false);
                                // Kind "town" picks the town label and any other kind the topic
                                // label; the same flag goes to the click listener.
                                boolean equals = "town".equals(optJSONObject.optString("kind"));
                                ((TextView) inflate.findViewById(R.id.explore_trend_kind)).setText(equals ? exploreActivity.getString(R.string.explore_trend_town) : exploreActivity.getString(R.string.explore_trend_topic));
                                ((TextView) inflate.findViewById(R.id.explore_trend_name)).setText(optJSONObject.optString("name"));
                                int optInt = optJSONObject.optInt("count");
                                ((TextView) inflate.findViewById(R.id.explore_trend_count)).setText(exploreActivity.getResources().getQuantityString(R.plurals.explore_trend_count, optInt, Integer.valueOf(optInt)));
                                inflate.setOnClickListener(new TrendClickListener(exploreActivity, equals, optJSONObject, 0));
                                linearLayout.addView(inflate);
                            }
                        }
                        return;
                    } else if (i3 != 3) {
                        linearLayout.addView(exploreActivity.createSectionHeader(exploreActivity.getString(R.string.explore_header_local), new ExploreClickListener(this, 5)));
                        return;
                    } else {
                        linearLayout.addView(exploreActivity.createSectionHeader(exploreActivity.getString(R.string.explore_header_wall), null));
                        return;
                    }
                }
                // The title uses the trimmed "town" name when it is not blank and falls back to
                // cityName otherwise, including when reading the JSON throws.
                String str2 = exploreActivity.cityName;
                try {
                    JSONObject optJSONObject2 = exploreActivity.cityJson.optJSONObject("town");
                    str = (optJSONObject2 == null || optJSONObject2.optString("name").trim().isEmpty()) ? str2 : optJSONObject2.optString("name").trim();
                } catch (Exception unused) {
                    str = str2;
                }
                linearLayout.addView(exploreActivity.createSectionHeader(exploreActivity.getString(R.string.explore_header_city, str), new CityHeaderClickListener(exploreActivity, str, 1)));
                // A horizontal carousel is built anew on each bind; orientation 0 means
                // horizontal, and the padding is converted to pixels through toPx.
                RecyclerView recyclerView = new RecyclerView(exploreActivity, null);
                recyclerView.setLayoutManager(new LinearLayoutManager(exploreActivity, 0, false));
                recyclerView.setPadding(exploreActivity.toPx(14), 0, exploreActivity.toPx(4), exploreActivity.toPx(10));
                recyclerView.setClipToPadding(false);
                recyclerView.setAdapter(new MultiTypeAdapter2(exploreActivity, 2));
                // -1 and -2 stand for match-parent width and wrap-content height.
                linearLayout.addView(recyclerView, new LinearLayout.LayoutParams(-1, -2));
                return;
            default:
                final MemberRemoveHolder memberRemoveHolder = (MemberRemoveHolder) baseViewHolder;
                // The adapter position indexes the list directly, so the list must not change
                // between the count and the bind.
                final User user = (User) ((ArrayList) obj).get(i);
                View view = memberRemoveHolder.removeButton;
                ViewUtils.prepare(view);
                memberRemoveHolder.nameView.setText(user.getName());
                com.bumptech.glide.Glide.with(memberRemoveHolder.contextView).load(user.getPhoto()).circleCrop().placeholder(R.drawable.core_avatar_placeholder).into(memberRemoveHolder.photoView);
                // Both listeners share the same holder and user; the trailing 0 or 1 picks the
                // action for the row tap or the remove-button tap.
                memberRemoveHolder.itemView.setOnClickListener(new UserClickListener(memberRemoveHolder, user, 0));
                view.setOnClickListener(new UserClickListener(memberRemoveHolder, user, 1));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int i2 = this.adapterType;
        switch (i2) {
            case 0:
                LinearLayout linearLayout = new LinearLayout(viewGroup.getContext());
                // 1 is vertical orientation; the container fills the width and wraps its height.
                linearLayout.setOrientation(1);
                linearLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                return new ProgressViewHolder(linearLayout);
            default:
                return new MemberRemoveHolder(this, AppUtils2.inflateView(viewGroup, R.layout.row_explore_member));
        }
    }

    /**
     * Explore-section mode: the activity supplies all the data and i picks the section.
     */
    public ExploreAdapter(ExploreActivity exploreActivity, int i) {
        this.adapterType = 0;
        this.data = exploreActivity;
        this.section = i;
    }
}
