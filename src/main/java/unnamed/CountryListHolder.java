package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.hmo.bns.R;
import com.example.hmo.bns.models.CountryModel;
import com.example.hmo.bns.models.Optionchat;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;

/**
 * The list adapter of the option sheets and the country picker. Mode 0 lists countries (items,
 * the shown part of allItems, with section rows of view type 1 and 2; the selected code is
 * marked), mode 2 the weather card's options, mode 1 a user's chat options, mode 3 the menu of a
 * profile (CommentMenuItem entries, handled here). Other taps go to ClickDispatcher2: 2 picks a
 * country, 27 a weather option, 14 a chat option.
 */
public final class CountryListHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int mode;
    public Activity activity;
    /** Modes 1 and 3: the options shown. Mode 0: the countries shown. */
    public ArrayList items = new ArrayList();
    /** Mode 0: every country, items being those that match the search. */
    public ArrayList allItems = new ArrayList();
    /** Mode 2: the weather options. */
    public ArrayList options = new ArrayList();
    public User user;
    public Object dialogFragment;
    public Object fragment;
    public Object host;
    public String selectedCode;

    public CountryListHolder(int mode) {
        this.mode = mode;
    }

    /** A row: icon, title and, for options, a description. */
    public static final class RowHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView description;

        public RowHolder(View view) {
            super(view);
            this.icon = view.findViewById(R.id.core_row_icon);
            this.title = view.findViewById(R.id.core_row_title);
            this.description = view.findViewById(R.id.core_row_description);
        }
    }

    private ArrayList list() {
        return this.mode == 2 ? this.options : this.items;
    }

    @Override
    public final int getItemCount() {
        return list().size();
    }

    @Override
    public final int getItemViewType(int position) {
        if (this.mode == 0) {
            int type = ((CountryModel) this.items.get(position)).getViewType();
            return type == 1 || type == 2 ? 1 : 0;
        }
        return 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.core_row_header : this.mode == 0 ? R.layout.core_row_country : R.layout.core_row_option;
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RowHolder holder = (RowHolder) viewHolder;
        Object item = list().get(position);
        switch (this.mode) {
            case 0: {
                CountryModel country = (CountryModel) item;
                holder.title.setText(country.getTitle());
                if (getItemViewType(position) == 1) {
                    return;
                }
                String flag = country.getImageCountry();
                if (flag != null && !flag.isEmpty()) {
                    Glide.with(holder.icon.getContext()).load(flag).into(holder.icon);
                }
                boolean selected = country.getCode() != null && country.getCode().equalsIgnoreCase(this.selectedCode);
                holder.itemView.setSelected(selected);
                holder.description.setVisibility(selected ? View.VISIBLE : View.GONE);
                holder.itemView.setOnClickListener(new ClickDispatcher2(this, country, 2));
                return;
            }
            case 2: {
                WeatherOption option = (WeatherOption) item;
                bindOption(holder, option.iconRes, option.title, option.description);
                holder.itemView.setOnClickListener(new ClickDispatcher2(this, option, 27));
                return;
            }
            case 3: {
                // alertUserProfile's menu of a reader's profile
                CommentMenuItem entry = (CommentMenuItem) item;
                bindOption(holder, entry.iconRes, entry.label, entry.description);
                holder.itemView.setOnClickListener(v -> onProfileOption(entry.kind));
                return;
            }
            default: {
                Optionchat option = (Optionchat) item;
                bindOption(holder, option.getIcon(), option.getTitle(), option.getDescription());
                holder.itemView.setOnClickListener(new ClickDispatcher2(this, option, 14));
            }
        }
    }

    /** A profile menu entry: 0 closes, 1 blocks (or unblocks) the reader, 2 asks why to report them, 3 recommends them. */
    private void onProfileOption(int kind) {
        ((android.app.DialogFragment) this.dialogFragment).dismiss();
        if (kind == 1) {
            if (this.user.isStoredLocally(this.activity)) {
                this.user.unblockUser(this.activity);
                LocaleUtils2.showToast(this.activity, this.activity.getString(R.string.user_unblocked));
            } else {
                this.user.blockUser(this.activity);
                LocaleUtils2.showToast(this.activity, this.activity.getString(R.string.user_blocked));
            }
        } else if (kind == 2) {
            com.example.hmo.bns.pops.Pop_User_OtherReason report = new com.example.hmo.bns.pops.Pop_User_OtherReason();
            report.user = this.user;
            report.show(this.activity.getFragmentManager(), "");
        } else if (kind == 3) {
            ServerApi.recommendUser(this.activity, this.user);
        }
    }

    private static void bindOption(RowHolder holder, int icon, String title, String description) {
        if (icon != 0) {
            holder.icon.setImageResource(icon);
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }
        holder.title.setText(title);
        holder.description.setText(description);
        holder.description.setVisibility(description == null || description.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
