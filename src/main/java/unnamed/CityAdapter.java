/*
 * Feeds a RecyclerView in one of two modes, chosen by the constructor. In mode 0 it wraps an inner
 * adapter held in content and puts fixed header and footer views from the ItemViewRef host around
 * that adapter's rows. The fixed views get reserved view types, and every other call is forwarded
 * to the inner adapter. In mode 1 it shows an ArrayList of City objects, picking one of three row
 * layouts from each city's view type and styling each row by whether the city is followed or
 * selected. selectCity changes follow and selection state, then rebinds every row.
 */
package unnamed;

import com.example.hmo.bns.R;
import unnamed.ClickListener2;
import androidx.recyclerview.widget.RecyclerView;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.example.hmo.bns.Favorite_locale;
import com.example.hmo.bns.models.City;

import java.util.ArrayList;

public final class CityAdapter extends RecyclerView.Adapter {
    /**
     * Fixed by the constructor: 0 for the header and footer wrapper, 1 for the city list. Every
     * override switches on it.
     */
    public final int viewMode;
    /**
     * In mode 0, the number of inner rows between the headers and footers. In mode 1, the list
     * position drawn with the selected background in type-2 rows; it starts at -1, so no row is
     * selected.
     */
    public int innerCountOrSelected;
    public boolean active;
    /**
     * The inner RecyclerView.Adapter in mode 0, which the constructor leaves null, so it must be
     * assigned before rows are created. The ArrayList of City in mode 1.
     */
    public Object content;
    /**
     * An AdapterChangeObserver built for this adapter in mode 0. In mode 1, the Context used for
     * resources and stored settings.
     */
    public final Object contextOrObserver;
    /**
     * In mode 0, the ItemViewRef that supplies the header and footer lists. In mode 1, selectCity
     * reads it as a CallbackDispatcher2 and skips the toast and search reset when it is null.
     */
    public Object host;

    public CityAdapter(ItemViewRef sorterWrapper) {
        this.viewMode = 0;
        this.host = sorterWrapper;
        this.active = true;
        this.innerCountOrSelected = 0;
        this.contextOrObserver = new AdapterChangeObserver(this, 0);
    }

    public CityAdapter(Context context, ArrayList arrayList) {
        this.viewMode = 1;
        this.innerCountOrSelected = -1;
        this.active = false;
        this.content = arrayList;
        this.contextOrObserver = context;
    }

    @Override
    public final int getItemCount() {
        // Mode 0 adds headers, inner rows and footers: 2 headers, 5 inner rows and 1 footer give
        // 8.
        switch (this.viewMode) {
            case 0: {
                ItemViewRef itemViewRef = (ItemViewRef) this.host;
                ArrayList headers = (ArrayList) itemViewRef.headerViews;
                int innerCount = this.innerCountOrSelected;
                ArrayList footers = (ArrayList) itemViewRef.footerViews;
                return innerCount + headers.size() + footers.size();
            }
            default:
                ArrayList cityArrayList = (ArrayList) this.content;
                return cityArrayList.size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (this.viewMode) {
            case 0: {
                ArrayList headers = (ArrayList) ((ItemViewRef) this.host).headerViews;
                // Header and footer views use view types from 5902336 upward
                if (position < headers.size())
                    return 5902336 + position;
                // Positions past the headers are tried as inner rows first; the rest are footers,
                // numbered after the headers. With 2 headers and 5 inner rows, position 7 becomes
                // 7-2-5+2 = 2 and type 5902338, which onCreateViewHolder turns back into
                // footers.get(0).
                position -= headers.size();
                int innerCount = this.innerCountOrSelected;
                if (position < innerCount) {
                    RecyclerView.Adapter inner = (RecyclerView.Adapter) this.content;
                    return inner.getItemViewType(position);
                } else {
                    position = position - innerCount + headers.size();
                    return 5902336 + position;
                }
            }
            default:
                // Mode 1 uses the city's own view type: 1 for the follow-button row, 2 for the
                // selectable row, anything else for the standard row.
                City city = (City) ((ArrayList) this.content).get(position);
                return city.getViewType();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewMode) {
            case 0: {
                // Fixed header and footer views are shown as given and need no binding.
                if (holder instanceof FixedViewHolder)
                    return;
                int innerPosition = position - ((ArrayList) ((ItemViewRef) this.host).headerViews).size();
                // Only positions inside the inner range are forwarded, and only when the inner
                // adapter exists and really has that many items. A stale innerCountOrSelected
                // therefore leaves the extra rows unbound instead of throwing.
                if (innerPosition >= 0 && innerPosition < this.innerCountOrSelected) {
                    RecyclerView.Adapter inner = (RecyclerView.Adapter) this.content;
                    if (inner != null && innerPosition < inner.getItemCount())
                        ((RecyclerView.Adapter) this.content).onBindViewHolder(holder, innerPosition);
                }

                return;
            }
            default: {
                Context context = (Context) this.contextOrObserver;

                // Any failure while binding, such as a holder of the wrong class, is printed, and
                // the row is left as it was.
                try {
                    City city = (City) ((ArrayList) this.content).get(position);
                    if (city.getViewType() == 1) {
                        ActionViewHolder3 actionHolder = (ActionViewHolder3) holder;
                        Button actionButton = actionHolder.actionButton;
                        TextView titleView = actionHolder.titleView;
                        titleView.setOnClickListener(new CityClickListener2(this, city, 0));
                        actionHolder.menuButton.setOnClickListener(new CityClickListener2(this, city, 1));
                        // Followed cities get the grey button with the following label; the others
                        // get the accent button with the follow label.
                        if (AppDatabase.isCityFollowed(city.getId())) {
                            actionButton.setBackground(context.getResources().getDrawable(R.drawable.grey_rounded_button));
                            actionButton.setText(context.getResources().getString(R.string.following));
                            actionButton.setTextColor(context.getResources().getColor(R.color.brand_accent));
                        } else {
                            actionButton.setBackground(context.getResources().getDrawable(R.drawable.accent_rounded_button));
                            actionButton.setText(context.getResources().getString(R.string.follow));
                            actionButton.setTextColor(context.getResources().getColor(R.color.city_action_button));
                        }

                        titleView.setText(City.stripTrailingDash(city.getName()));
                        actionButton.setOnClickListener(new ClickListener(this, city, actionHolder, 4));
                    } else if (city.getViewType() == 2) {
                        ViewHolderWithText textHolder = (ViewHolderWithText) holder;
                        View rowView = textHolder.contentView;
                        TextView labelView = textHolder.labelView;
                        // Only the row whose position equals innerCountOrSelected gets the
                        // selected background; at the initial -1, no row does.
                        rowView.setBackgroundResource(position == this.innerCountOrSelected ? R.drawable.city_row_bg_selected : R.drawable.city_row_bg);
                        rowView.setOnClickListener(new ClickListener(this, textHolder, city, 5));
                        labelView.setText(City.stripTrailingDash(city.getName()));
                    } else {
                        this.bindCityRow((NewsViewHolder9) holder, city);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewMode) {
            case 0: {
                ItemViewRef itemViewRef = (ItemViewRef) this.host;
                ArrayList footers = (ArrayList) itemViewRef.footerViews;
                ArrayList headers = (ArrayList) itemViewRef.headerViews;
                RecyclerView.ViewHolder holder;
                // Only types from 5902336 up to, but not including, 5902336 plus the header and
                // footer count are fixed views. Other types, even those above 5902336, go to the
                // inner adapter, so inner types must stay out of that range.
                if (viewType >= 5902336) {
                    int headerEnd = headers.size() + 5902336;
                    if (viewType < footers.size() + headerEnd) {
                        int index = viewType - 5902336;
                        // Indexes below the header count pick a header and the rest pick a footer:
                        // with 2 headers, type 5902338 gives index 2 and footers.get(0).
                        View view = (View) (index < headers.size() ? headers.get(index) : footers.get(index - headers.size()));
                        // A fixed view may only have one parent
                        if (view.getParent() instanceof ViewGroup && view.getParent() != parent)
                            ((ViewGroup) view.getParent()).removeView(view);

                        // Existing margin params are copied. Width is then forced to -1 (match
                        // parent) and height to -2 (wrap content), so each fixed view spans the
                        // list width.
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        ViewGroup.MarginLayoutParams params;
                        if (layoutParams instanceof ViewGroup.MarginLayoutParams)
                            params = new RecyclerView.LayoutParams((ViewGroup.MarginLayoutParams) layoutParams);
                        else
                            params = new RecyclerView.LayoutParams(-1, -2);

                        params.width = -1;
                        params.height = -2;
                        view.setLayoutParams(params);
                        holder = new FixedViewHolder(view);
                        // Each fixed type is backed by a single View instance, so its holder is
                        // kept out of the recycle pool.
                        holder.setIsRecyclable(false);
                        return holder;
                    }
                }

                holder = ((RecyclerView.Adapter) this.content).onCreateViewHolder(parent, viewType);
                return holder;
            }
            default: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                RecyclerView.ViewHolder holder;
                // The three layouts match the view types used in getItemViewType and
                // onBindViewHolder: 1 is the action row, 2 the select row, and anything else the
                // standard row with a state label and two buttons.
                if (viewType == 1) {
                    View view = inflater.inflate(R.layout.city_row_action, parent, false);
                    ActionViewHolder3 actionHolder = new ActionViewHolder3(view);
                    actionHolder.rowView = view.findViewById(R.id.root_view_2);
                    actionHolder.titleView = (TextView) view.findViewById(R.id.city_row_name);
                    actionHolder.actionButton = (Button) view.findViewById(R.id.city_row_action);
                    actionHolder.menuButton = (ImageButton) view.findViewById(R.id.city_row_menu);
                    holder = actionHolder;
                } else if (viewType == 2) {
                    View view = inflater.inflate(R.layout.city_row_select, parent, false);
                    ViewHolderWithText textHolder = new ViewHolderWithText(view);
                    textHolder.contentView = view.findViewById(R.id.root_view_2);
                    textHolder.labelView = (TextView) view.findViewById(R.id.city_row_name);
                    holder = textHolder;
                } else {
                    View view = inflater.inflate(R.layout.city_row, parent, false);
                    NewsViewHolder9 rowHolder = new NewsViewHolder9(view);
                    rowHolder.root = view.findViewById(R.id.root_view_2);
                    rowHolder.titleText = (TextView) view.findViewById(R.id.city_row_name);
                    rowHolder.timeText = (TextView) view.findViewById(R.id.city_row_state);
                    rowHolder.shareButton = (AppCompatImageButton) view.findViewById(R.id.city_row_action);
                    rowHolder.bookmarkButton = (AppCompatImageButton) view.findViewById(R.id.city_row_primary);
                    holder = rowHolder;
                }

                return holder;
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Recycling is forwarded only in mode 0 and only for inner holders. Fixed holders are not
        // recyclable, and mode 1 has nothing to pass on.
        if (this.viewMode == 0) {
            if (!(holder instanceof FixedViewHolder)) {
                RecyclerView.Adapter inner = (RecyclerView.Adapter) this.content;
                if (inner != null)
                    inner.onViewRecycled(holder);
            }
        }
    }

    /**
     * Binds a standard city row. A city counts as selected only when it is followed and its id
     * equals the stored selected city id; if reading that id throws, the row shows as unselected.
     * The state label reads primary when selected, followed when followed, and is hidden
     * otherwise. Both buttons switch their icon, background and tint on the followed flag.
     */
    public void bindCityRow(NewsViewHolder9 holder, City city) {
        TextView titleText = holder.titleText;
        Context context = (Context) this.contextOrObserver;
        boolean followed = AppDatabase.isCityFollowed(city.getId());
        boolean selected;
        if (followed) {
            try {
                selected = LocaleUtils2.getSelectedCityId(context) == city.getId();
            } catch (Exception e) {
                selected = false;
            }
        } else {
            selected = false;
        }

        AppCompatImageButton bookmarkButton = holder.bookmarkButton;
        TextView timeText = holder.timeText;
        AppCompatImageButton shareButton = holder.shareButton;
        titleText.setText(City.stripTrailingDash(city.getName()));
        if (timeText != null) {
            if (selected) {
                timeText.setText(R.string.city_row_primary);
                timeText.setVisibility(View.VISIBLE);
            } else if (followed) {
                timeText.setText(R.string.city_row_followed);
                timeText.setVisibility(View.VISIBLE);
            } else {
                timeText.setVisibility(View.GONE);
            }
        }

        // 0 and 8 are View.VISIBLE and View.GONE, so the bookmark button appears only for followed
        // cities.
        bookmarkButton.setVisibility(followed ? 0 : 8);
        bookmarkButton.setImageResource(selected ? R.drawable.ic_setting_star : R.drawable.core_ic_following);
        bookmarkButton.setOnClickListener(new CityClickListener(this, city, 0));
        shareButton.setImageResource(followed ? R.drawable.ic_check_done : R.drawable.core_ic_add);
        shareButton.setBackgroundResource(followed ? R.drawable.city_following_circle : R.drawable.city_follow_circle);
        // -1 is opaque white, used on the filled following circle; unfollowed cities use the brand
        // accent color.
        shareButton.setImageTintList(ColorStateList.valueOf(followed ? -1 : context.getResources().getColor(R.color.brand_accent)));
        shareButton.setOnClickListener(new CityClickListener(this, city, 1));
        holder.root.setOnClickListener(new CityClickListener(this, city, 2));
        // Because the title is not clickable, taps on it fall through to the root row's listener.
        titleText.setClickable(false);
    }

    /**
     * Handles a tap that picks a city. A followed city becomes the selected one through
     * City.selectCity. An unfollowed city is saved, and becomes the selected city only if no city
     * was selected before, meaning the stored id was 0. When a host is set, the Favorite_locale
     * activity then shows a toast with an undo action, sets result code 1991, clears the search
     * query and focus, and hides the keyboard.
     */
    public void selectCity(City city) {
        boolean followed = AppDatabase.isCityFollowed(city.getId());
        Context context = (Context) this.contextOrObserver;
        if (followed) {
            City.selectCity(context, city);
        } else {
            // The selected id is read before the save, so the check reflects the state before this
            // city was added.
            boolean noSelectedCity = LocaleUtils2.getSelectedCityId(context) == 0;

            City.saveCity(context, city, true);
            if (noSelectedCity)
                LocaleUtils2.setSelectedCity(context, city);

            CallbackDispatcher2 dispatcher = (CallbackDispatcher2) this.host;
            if (dispatcher != null) {
                // The host's target, then that object's target, lead to the activity; the undo
                // listener receives the task and the city.
                BackgroundTask2 task = (BackgroundTask2) dispatcher.target;
                Favorite_locale activity = (Favorite_locale) task.target;
                Toaster.show(activity, activity.getString(R.string.town_added_toast, city.getName()), true, activity.getString(R.string.town_added_undo), new ClickListener2(9, task, city));
                activity.setResult(1991);
                activity.searchView.setQuery("", false);
                activity.searchView.clearFocus();

                try {
                    View currentFocus = activity.getCurrentFocus();
                    if (currentFocus != null) {
                        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                } catch (Exception e) {
                    // hiding the keyboard is best effort
                }
            }
        }

        // Every row is rebound, since follow and selection state can change for rows other than
        // the one tapped.
        this.notifyDataSetChanged();
    }
}
