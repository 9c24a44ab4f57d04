package unnamed;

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
    public final int viewMode;
    public int innerCountOrSelected;
    public boolean active;
    public Object content;
    public final Object contextOrObserver;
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
                City city = (City) ((ArrayList) this.content).get(position);
                return city.getViewType();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewMode) {
            case 0: {
                if (holder instanceof FixedViewHolder)
                    return;
                int innerPosition = position - ((ArrayList) ((ItemViewRef) this.host).headerViews).size();
                if (innerPosition >= 0 && innerPosition < this.innerCountOrSelected) {
                    RecyclerView.Adapter inner = (RecyclerView.Adapter) this.content;
                    if (inner != null && innerPosition < inner.getItemCount())
                        ((RecyclerView.Adapter) this.content).onBindViewHolder(holder, innerPosition);
                }

                return;
            }
            default: {
                Context context = (Context) this.contextOrObserver;

                try {
                    City city = (City) ((ArrayList) this.content).get(position);
                    if (city.getViewType() == 1) {
                        ActionViewHolder3 actionHolder = (ActionViewHolder3) holder;
                        Button actionButton = actionHolder.actionButton;
                        TextView titleView = actionHolder.titleView;
                        titleView.setOnClickListener(new CityClickListener2(this, city, 0));
                        actionHolder.menuButton.setOnClickListener(new CityClickListener2(this, city, 1));
                        if (AppDatabase.isCityFollowed(city.getId())) {
                            actionButton.setBackground(context.getResources().getDrawable(2131231022));
                            actionButton.setText(context.getResources().getString(2131953969));
                            actionButton.setTextColor(context.getResources().getColor(2131099772));
                        } else {
                            actionButton.setBackground(context.getResources().getDrawable(2131231021));
                            actionButton.setText(context.getResources().getString(2131952406));
                            actionButton.setTextColor(context.getResources().getColor(2131101045));
                        }

                        titleView.setText(City.stripTrailingDash(city.getName()));
                        actionButton.setOnClickListener(new ClickListener(this, city, actionHolder, 4));
                    } else if (city.getViewType() == 2) {
                        ViewHolderWithText textHolder = (ViewHolderWithText) holder;
                        View rowView = textHolder.contentView;
                        TextView labelView = textHolder.labelView;
                        rowView.setBackgroundResource(position == this.innerCountOrSelected ? 2131230916 : 2131230915);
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
                if (viewType >= 5902336) {
                    int headerEnd = headers.size() + 5902336;
                    if (viewType < footers.size() + headerEnd) {
                        int index = viewType - 5902336;
                        View view = (View) (index < headers.size() ? headers.get(index) : footers.get(index - headers.size()));
                        // A fixed view may only have one parent
                        if (view.getParent() instanceof ViewGroup && view.getParent() != parent)
                            ((ViewGroup) view.getParent()).removeView(view);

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
                if (viewType == 1) {
                    View view = inflater.inflate(2131559032, parent, false);
                    ActionViewHolder3 actionHolder = new ActionViewHolder3(view);
                    actionHolder.rowView = view.findViewById(2131362571);
                    actionHolder.titleView = (TextView) view.findViewById(2131361798);
                    actionHolder.actionButton = (Button) view.findViewById(2131363037);
                    actionHolder.menuButton = (ImageButton) view.findViewById(2131363790);
                    holder = actionHolder;
                } else if (viewType == 2) {
                    View view = inflater.inflate(2131558964, parent, false);
                    ViewHolderWithText textHolder = new ViewHolderWithText(view);
                    textHolder.contentView = view.findViewById(2131362571);
                    textHolder.labelView = (TextView) view.findViewById(2131361798);
                    holder = textHolder;
                } else {
                    View view = inflater.inflate(2131559033, parent, false);
                    NewsViewHolder9 rowHolder = new NewsViewHolder9(view);
                    rowHolder.root = view.findViewById(2131362571);
                    rowHolder.titleText = (TextView) view.findViewById(2131361798);
                    rowHolder.timeText = (TextView) view.findViewById(2131362410);
                    rowHolder.shareButton = (AppCompatImageButton) view.findViewById(2131363037);
                    rowHolder.bookmarkButton = (AppCompatImageButton) view.findViewById(2131363058);
                    holder = rowHolder;
                }

                return holder;
            }
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (this.viewMode == 0) {
            if (!(holder instanceof FixedViewHolder)) {
                RecyclerView.Adapter inner = (RecyclerView.Adapter) this.content;
                if (inner != null)
                    inner.onViewRecycled(holder);
            }
        }
    }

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
                timeText.setText(2131953077);
                timeText.setVisibility(0);
            } else if (followed) {
                timeText.setText(2131953066);
                timeText.setVisibility(0);
            } else {
                timeText.setVisibility(8);
            }
        }

        bookmarkButton.setVisibility(followed ? 0 : 8);
        bookmarkButton.setImageResource(selected ? 2131232290 : 2131232291);
        bookmarkButton.setOnClickListener(new CityClickListener(this, city, 0));
        shareButton.setImageResource(followed ? 2131232239 : 2131232221);
        shareButton.setBackgroundResource(followed ? 2131232206 : 2131232205);
        shareButton.setImageTintList(ColorStateList.valueOf(followed ? -1 : context.getResources().getColor(2131099772)));
        shareButton.setOnClickListener(new CityClickListener(this, city, 1));
        holder.root.setOnClickListener(new CityClickListener(this, city, 2));
        titleText.setClickable(false);
    }

    public void selectCity(City city) {
        boolean followed = AppDatabase.isCityFollowed(city.getId());
        Context context = (Context) this.contextOrObserver;
        if (followed) {
            City.selectCity(context, city);
        } else {
            boolean noSelectedCity = LocaleUtils2.getSelectedCityId(context) == 0;

            City.saveCity(context, city, true);
            if (noSelectedCity)
                LocaleUtils2.setSelectedCity(context, city);

            CallbackDispatcher2 dispatcher = (CallbackDispatcher2) this.host;
            if (dispatcher != null) {
                BackgroundTask2 task = (BackgroundTask2) dispatcher.target;
                Favorite_locale activity = (Favorite_locale) task.target;
                Toaster.show(activity, activity.getString(2131953052, city.getName()), true, activity.getString(2131953114), new ClickListener2(9, task, city));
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

        this.notifyDataSetChanged();
    }
}
