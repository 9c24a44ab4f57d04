/*
 * Shows a bottom-sheet menu of actions on a user profile: block, report and cancel, with an
 * endorse entry put first when it is allowed. The entries are rebuilt into the static
 * CommentMenuItem.menuItems and copied into items. A CountryListHolder in mode 3 then receives
 * them with the user and this fragment. A null user dismisses the fragment before any layout work.
 */
package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

import unnamed.CountryListHolder;
import unnamed.DialogUtils2;
import unnamed.LocaleUtils2;
import unnamed.CommentMenuItem;

public class alertUserProfile extends DialogFragment {
    public User user;
    public RecyclerView mRecyclerView;
    /**
     * Handed by reference to the adapter. Because it is cleared on each build, entries do not pile
     * up.
     */
    public final ArrayList items = new ArrayList<>();

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // set bottom
        final int styleId = R.style.BottomSheetAnimation;
        if (user == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return new Dialog(getActivity());
        }
        Dialog address = new Dialog(getActivity());
        WindowManager.LayoutParams fat = new WindowManager.LayoutParams();
        DialogUtils2.copyAttributes(address, fat);
        fat.windowAnimations = styleId;


        DialogUtils2.applyWindowFlags(address, fat, 1, 1024, 1024);
        mRecyclerView = (RecyclerView) DialogUtils2.inflateAndAttach(0, DialogUtils2.inflateLayout(address, R.layout.alert_user_profile, -1, -2), address, 81, R.id.action_items_pops);
        items.clear();
        Context context = getActivity();
        // CommentMenuItem.menuItems is shared and static, so it is cleared before rebuilding; items keeps
        // its own copy.
        ArrayList list = CommentMenuItem.menuItems;
        list.clear();
        CommentMenuItem firstOption = new CommentMenuItem();
        // kind and kindCopy hold the same value for every entry: 0 cancel, 1 block, 2 report, 3
        // endorse.
        firstOption.kind = 0;
        firstOption.iconRes = R.drawable.ic_menu_cancel;
        firstOption.label = context.getString(R.string.action_cancel);
        firstOption.description = context.getString(R.string.menu_cancel_sub);
        firstOption.kindCopy = 0;
        CommentMenuItem secondOption = new CommentMenuItem();
        secondOption.kind = 1;
        secondOption.iconRes = R.drawable.ic_menu_block;
        secondOption.label = context.getString(R.string.menu_block_user);
        secondOption.description = context.getString(R.string.menu_block_user_sub);
        secondOption.kindCopy = 1;
        CommentMenuItem thirdOption = new CommentMenuItem();
        thirdOption.kind = 2;
        thirdOption.iconRes = R.drawable.ic_report_flag;
        thirdOption.label = context.getString(R.string.report_user);
        thirdOption.description = context.getString(R.string.menu_report_user_sub);
        thirdOption.kindCopy = 2;
        CommentMenuItem fourthOption = new CommentMenuItem();
        fourthOption.kind = 3;
        fourthOption.iconRes = R.drawable.ic_menu_endorse;
        fourthOption.label = context.getString(R.string.user_recommend);
        fourthOption.description = context.getString(R.string.user_menu_endorse_sub);
        fourthOption.kindCopy = 3;
        // The fourth option also requires a trust level of 1. Any exception here, such as a failed
        // current-user lookup, omits only that option; the others are still added.
        try {
            // Only a user whose trust level is exactly 1 can be endorsed.
            if (user.getTrustLevel() == 1) {
                OkHttpClient client = LocaleUtils2.httpClient;
                int karma = 0;
                try {
                    // The stored "mykarma" value defaults to 0, and a failed read also leaves it
                    // at 0. Either way the endorse entry is then hidden.
                    karma = PreferenceManager.getDefaultSharedPreferences(context).getInt("mykarma", 0);
                } catch (Exception ignored) {}
                // offered only above 100 karma and not on the own profile
                if (karma > 100 && !user.getId().equals(User.loadCurrentUser(context).getId())) {
                    list.add(fourthOption);
                }
            }
        } catch (Exception ignored) {}
        // Whatever the endorse check decided, block, report and cancel follow in that order, so
        // the list always holds at least these three.
        list.add(secondOption);
        list.add(thirdOption);
        list.add(firstOption);
        items.addAll(list);

        StaggeredGridLayoutManager stag = new StaggeredGridLayoutManager(1, 1);
        mRecyclerView.setLayoutManager(stag);


        // Mode 3 of CountryListHolder, while alertblockuserfrommessage builds the same adapter in
        // mode 1.
        CountryListHolder adapter = new CountryListHolder(3);
        adapter.activity = getActivity();
        adapter.items = items;
        adapter.user = user;
        adapter.dialogFragment = this;
        mRecyclerView.setAdapter(adapter);
        if (!getActivity().isFinishing()) {
            address.show();
        }
        return address;
    }
}
