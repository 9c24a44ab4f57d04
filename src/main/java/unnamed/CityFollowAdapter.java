/*
 * Shows a RecyclerView list of follow choices, topics and cities, each wrapped in a CityItem. An
 * entry is drawn as followed when it is in this adapter's own selection lists or AppDatabase
 * reports it followed. updateItems builds the shown list in four steps: it trims old entries,
 * merges followed cities from AppDatabase into cityList, inserts a CityItem into the caller's list
 * for each city not yet shown, then appends that list's new city items. getItemViewType and
 * onCreateViewHolder share one numbering: 1 topic, 2 city, 3 empty, anything else progress.
 * onBindViewHolder fills each holder and can grow the selection lists.
 */
package unnamed;

import unnamed.ClickListener2;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.bnsingup.FollowActivity;
import com.example.hmo.bns.bnsingup.FollowType;
import com.example.hmo.bns.models.City;
import com.example.hmo.bns.models.Topic;

import java.util.ArrayList;
import java.util.List;

public final class CityFollowAdapter extends RecyclerView.Adapter {
    /**
     * Index of the last item updateItems keeps; everything after it is removed. At -1 the whole
     * list is cleared, and nothing in this class changes it.
     */
    public int lastPosition = -1;
    public final ErrorLogger listener;
    /**
     * Elements must all be CityItem, since the adapter methods cast them without checking.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Topics drawn as followed; onBindViewHolder adds each followed topic it binds, and nothing
     * here removes them.
     */
    public final ArrayList selectedTopics = new ArrayList();
    /**
     * City objects treated as followed, matched by id. updateItems fills it from AppDatabase and
     * onBindViewHolder adds to it.
     */
    public final ArrayList cityList = new ArrayList();
    public final FollowActivity activity;

    public CityFollowAdapter(ErrorLogger listener, FollowActivity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * Collects the id of each City in order, so every element must be a City. Each followed check
     * calls this again, so each check scans the whole list.
     */
    public static ArrayList getCityIds(ArrayList topics) {
        ArrayList ids = new ArrayList();
        int len = topics.size();
        for (int i = 0; i < len; i++) {
            City city_1 = (City) topics.get(i);

            ids.add(city_1.getId());
        }

        return ids;
    }

    /**
     * Returns the city ids of the CityItem entries whose type is FollowType.CITY and skips other
     * types. updateItems uses it to keep a city from being shown twice.
     */
    public static ArrayList getSelectedCityIds(ArrayList topics) {
        ArrayList ids = new ArrayList();
        int len = topics.size();
        for (int i = 0; i < len; i++) {
            CityItem item = (CityItem) topics.get(i);
            if (item.type == FollowType.CITY) {
                ids.add(item.city.getId());
            }
        }

        return ids;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Maps FollowType ordinals 0, 1 and 2 to view types 1, 2 and 3, and anything else to 0, which
     * onCreateViewHolder turns into a progress view.
     */
    @Override // RecyclerView.Adapter
    public final int getItemViewType(int position) {
        FollowType type = ((CityItem) this.items.get(position)).type;
        switch (type.ordinal()) {
            case 0: {
                return 1;
            }
            case 1: {
                return 2;
            }
            case 2: {
                return 3;
            }
        }

        return 0;
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArrayList items = this.items;

        // Holders are told apart by class. A ProgressViewHolder matches no branch and is left as
        // it was inflated.
        if (holder instanceof TopicViewHolder) {
            TopicViewHolder topicViewHolder1 = (TopicViewHolder) holder;
            CityItem item = (CityItem) items.get(position);
            View container = topicViewHolder1.container;
            TextView title = topicViewHolder1.titleView;
            Context context = topicViewHolder1.context;

            Topic topic = item.topic;
            ArrayList adapter_topics = topicViewHolder1.adapter.selectedTopics;
            // A topic counts as followed if the holder's adapter already has it in selectedTopics
            // or AppDatabase says so. A topic found only through the database is added, so later
            // binds find it without that check.
            if (adapter_topics.contains(topic) || AppDatabase.isTopicFollowed(topic.getId(), Boolean.TRUE)) {
                title.setTextColor(context.getResources().getColor(R.color.white_text_color));
                container.setBackground(context.getResources().getDrawable(R.drawable.followed_button_border));
                if (!adapter_topics.contains(topic)) {
                    adapter_topics.add(topic);
                }
            } else {
                container.setBackground(context.getResources().getDrawable(R.drawable.button_border));
                title.setTextColor(context.getResources().getColor(R.color.black));
            }

            View clickView = topicViewHolder1.clickView;
            clickView.setOnClickListener(new ClickListener2(topicViewHolder1, topic, item, 11));
            title.setText(topic.getTitle());
        } else if (holder instanceof CityViewHolder) {
            CityViewHolder cityViewHolder1 = (CityViewHolder) holder;
            CityItem item = (CityItem) items.get(position);
            ImageView icon = cityViewHolder1.iconView;
            View container = cityViewHolder1.container;
            Context context = cityViewHolder1.context;

            City city = item.city;
            TextView name = cityViewHolder1.nameView;
            name.setText(city.getName());
            TextView state = cityViewHolder1.stateView;
            state.setText(city.getState());
            ArrayList adapter_cityList = cityViewHolder1.adapter.cityList;
            // Cities are compared by id, so a different City instance with the same id still
            // counts as followed. A city found only through AppDatabase is added to cityList.
            if (getCityIds(adapter_cityList).contains(city.getId()) || AppDatabase.isCityFollowed(city.getId())) {
                name.setTextColor(context.getResources().getColor(R.color.white_text_color));
                state.setTextColor(context.getResources().getColor(R.color.white_text_color));
                container.setBackground(context.getResources().getDrawable(R.drawable.followed_button_border));
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.check_white));
                if (!getCityIds(adapter_cityList).contains(city.getId())) {
                    adapter_cityList.add(city);
                }
            } else {
                container.setBackground(context.getResources().getDrawable(R.drawable.button_border));
                name.setTextColor(context.getResources().getColor(R.color.black));
                state.setTextColor(context.getResources().getColor(R.color.black));
                icon.setImageDrawable(context.getResources().getDrawable(R.drawable.slide_icon));
            }

            View clickView = cityViewHolder1.clickView;
            clickView.setOnClickListener(new ClickListener2(cityViewHolder1, city, item, 10));
        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;
            // The text comes from the activity's resources, not from the holder's context.
            String emptyString = activity.getResources().getString(R.string.empty_view_string);

            TextView emptyText = emptyViewHolder.emptyText;
            emptyText.setText(emptyString);
        }
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int id) {
        // Builds holders for the numbers getItemViewType returns: 1 topic, 2 city, 3 empty view.
        // Any other id, including 0, gets a progress view.
        if (id == 1) {
            View view = AppUtils2.inflateView(parent, R.layout.layout_item_topic);
            return new TopicViewHolder(this, view);
        }
        if (id == 2) {
            View view = AppUtils2.inflateView(parent, R.layout.slide_item_view);
            return new CityViewHolder(this, view);
        }
        if (id != 3) {
            View view = AppUtils2.inflateView(parent, R.layout.progress_view);
            return new ProgressViewHolder(view);
        }
        View view = AppUtils2.inflateView(parent, R.layout.empty_view);
        return new EmptyViewHolder(view);
    }

    /**
     * Changes the caller's list by inserting new city items into it, then appends to items each
     * city item in it that is not already shown. Only FollowType.CITY entries reach items here.
     */
    public final void updateItems(List topics) {
        ArrayList items = this.items;
        int last = this.lastPosition;
        // last + 1 is the first index to drop. Example: lastPosition 2 with 5 items removes
        // indices 3 and 4 and notifies a range of 2 starting at 3. With the initial -1 all items
        // are removed.
        if ((last + 1 != -1) && items.size() > (last + 1)) {
            int removed = items.size() - (last + 1);
            items.subList(last + 1, items.size()).clear();
            notifyItemRangeRemoved(last + 1, removed);
        }

        int iter = 0;

        // Followed cities from AppDatabase are merged into cityList by id, so repeated calls do
        // not add them twice.
        ArrayList followedCityList = AppDatabase.getFollowedCities(this.activity, 0);
        for(int i = 0; i < followedCityList.size(); i++) {
            City city = (City) followedCityList.get(i);
            ArrayList adapterCityList = this.cityList;
            if (!getCityIds(adapterCityList).contains(city.getId())) {
                adapterCityList.add(city);
            }
        }

        ArrayList cityList = this.cityList;
        while(iter < cityList.size()) {
            City city = (City) cityList.get(iter);

            CityItem item = new CityItem(city);
            // Skips cities already shown in items. A CityItem for the same city already in topics
            // is not checked, so topics can hold it twice, but the later loop still adds it to
            // items only once.
            Boolean temp = getSelectedCityIds(items).contains(city.getId());
            if (!temp) {
                // Inserts each city at its own index in cityList, even when earlier cities were
                // skipped. Example: cityList [A, B] with topics [X] gives [A, X], then [A, B, X].
                // An index equal to the size is accepted by List.add, and an empty topics list
                // gets appends.
                if (!topics.isEmpty() && iter <= topics.size()) {
                    topics.add(iter, item);
                } else {
                    topics.add(item);
                }
            }
            iter++;
        }

        for(int i = 0; i < topics.size();i++) {
            CityItem item = (CityItem) topics.get(i);

            if (item.type == FollowType.CITY) {
                // The id list is rebuilt after each insert, so a city repeated in topics is added
                // only once. Each insert is notified at the new last index.
                Boolean temp = getSelectedCityIds(items).contains(item.city.getId());
                if (!temp) {
                    items.add(item);
                    notifyItemInserted(items.size() - 1);
                }
            }
        }

    }
}
