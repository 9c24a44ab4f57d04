/*
 * Shows the main menu sheet. For a signed-in user it shows the account section, avatar and a
 * MenuAdapter list; for anyone else it shows the guest section. A plus chip is filled in from
 * PlusStatusManager. The fragment implements AvatarRefreshable and registers itself with
 * AccountCleaner. Each refresh re-runs bindDialogViews on the stored dialog, which reloads the
 * current user and rebuilds the list. filterType, sortOrder and viewMode are passed into every new
 * MenuAdapter. The close, account action, login, register and avatar views get MenuClickListener
 * ids 0 to 4.
 */
package com.example.hmo.bns.pops;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;

import unnamed.AccountCleaner;
import unnamed.AvatarRefreshable;
import unnamed.DialogUtils2;
import unnamed.MenuActionListener;
import unnamed.MenuAdapter;
import unnamed.MenuClickListener;
import unnamed.PlusStatusManager;

public class pop_menu extends DialogFragment implements AvatarRefreshable {

    /**
     * Set in onCreateDialog before the first bind. refresh does nothing while this is null.
     */
    public Dialog dialog;
    public User user;
    /**
     * This, sortOrder and viewMode start at 0 and are copied into each new MenuAdapter that
     * bindDialogViews builds.
     */
    public int filterType = 0;
    public int sortOrder = 0;
    public int viewMode = 0;
    public MenuAdapter adapter;

    public final static int DEFAULT_VALUE = 0;


    @Override
    public final void refresh() {
        // Rebinding only when the dialog exists, the fragment is added and an activity is present
        // avoids using views or a context after detachment. Any exception during the rebind is
        // dropped.
        if (dialog != null && isAdded() && getActivity() != null) {
            try {
                bindDialogViews(dialog);
            } catch (Exception exception) {
            }
        }
    }



    // Shows the account section for a signed-in user, the guest section otherwise.
    public final void bindDialogViews(Dialog dialog) {
        View guestLayout = dialog.findViewById(R.id.guest_layout);
        View accountLayout = dialog.findViewById(R.id.account_layout);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.user_avatar);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.menu_list);
        try {
            // A failed load is treated the same as nobody being signed in. For example, an
            // exception here leads to the guest section being shown and the list adapter being
            // cleared.
            this.user = User.loadCurrentUser(getActivity());
        } catch (Exception e) {
            this.user = null;
        }
        AccountCleaner.loadAvatar(getActivity(), imageView, this.user);
        // 0 is VISIBLE and 8 is GONE, so exactly one of the account and guest sections is visible
        // at any time.
        accountLayout.setVisibility(this.user != null ? 0 : 8);
        guestLayout.setVisibility(this.user == null ? 0 : 8);
        if (this.user != null) {
            // The second argument 1 is VERTICAL, so one span gives a single-column list.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
            // A fresh adapter is built on every bind, so a refresh picks up the newly loaded user
            // and the current filter, sort and view values.
            MenuAdapter menuAdapter = new MenuAdapter(getActivity(), this.filterType, this.sortOrder, this.viewMode);
            this.adapter = menuAdapter;
            recyclerView.setAdapter(menuAdapter);
            return;
        }
        // For a guest, both the field and the RecyclerView drop the old adapter, so no items from
        // an earlier signed-in state remain.
        this.adapter = null;
        recyclerView.setAdapter(null);
    }


    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog newDialog = new Dialog(getActivity());
        WindowManager.LayoutParams winParams = new WindowManager.LayoutParams();
        DialogUtils2.setupWindow(newDialog, winParams);
        winParams.windowAnimations = R.style.BottomSheetAnimation;
        DialogUtils2.applyWindowFlags(newDialog, winParams, 1, 1024, 1024);
        newDialog.setContentView(R.layout.pop_menu_sheet);
        // The whole plus-chip setup is best-effort. It is skipped when the activity or chip view
        // is missing, and any exception leaves the chip with its layout defaults.
        try {
            Activity currentActivity = getActivity();
            View midLayout = newDialog.findViewById(R.id.plus_chip);
            if (!(currentActivity == null || midLayout == null)) {
                boolean isActive = PlusStatusManager.isPlusActive(currentActivity);
                String title = PlusStatusManager.getPlusTitle(currentActivity);
                TextView itemTitle = newDialog.findViewById(R.id.plus_title_text);
                // Active members see the plus_member_title string with the title filled in.
                // Otherwise the raw title is shown as it is.
                String titleString = isActive ? currentActivity.getString(R.string.plus_member_title, new Object[]{title}) : title;
                itemTitle.setText(titleString);
                TextView descText = (TextView) newDialog.findViewById(R.id.plus_desc_text);
                String descString = isActive ? currentActivity.getString(R.string.plus_desc_active) : currentActivity.getString(R.string.plus_desc_inactive);
                descText.setText(descString);
                TextView actionText = newDialog.findViewById(R.id.plus_action_text);
                actionText.setText(R.string.plus_manage);
                // The manage action appears only when plus is active, and the badge only when it
                // is not. So for any status exactly one of the two is visible.
                actionText.setVisibility(isActive ? 0 : 8);
                newDialog.findViewById(R.id.plus_badge).setVisibility(!isActive ? 0 : 8);
                midLayout.setOnClickListener(new MenuActionListener(this, currentActivity, 0));
                actionText.setOnClickListener(new MenuActionListener(this, currentActivity, 1));
            }
        } catch (Exception e) {
        }
        // Full width, wrap-content height, transparent background and gravity 17 (CENTER), applied
        // after the content view is set.
        newDialog.getWindow().setLayout(-1, -2);
        newDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        newDialog.getWindow().setGravity(17);
        View guestLayout = newDialog.findViewById(R.id.guest_layout);
        View accountLayout = newDialog.findViewById(R.id.account_layout);
        Button btnLogout = newDialog.findViewById(R.id.btn_account_action);
        Button btnRegister = newDialog.findViewById(R.id.btn_register);
        Button btnLogin = newDialog.findViewById(R.id.btn_login);
        View closeButton = newDialog.findViewById(R.id.menu_close_button);
        ImageView avatarImage = (ImageView) newDialog.findViewById(R.id.user_avatar);
        // Stored before the first bind, because refresh rebinds through this field. A refresh
        // arriving after registration then finds the dialog.
        this.dialog = newDialog;
        bindDialogViews(newDialog);
        // Registration comes after the initial bind, so the first refresh from AccountCleaner can
        // only rebind views that are already populated once.
        AccountCleaner.registerListener(this);
        closeButton.setOnClickListener(new MenuClickListener(this, 0));
        btnLogout.setOnClickListener(new MenuClickListener(this, 1));
        btnLogin.setOnClickListener(new MenuClickListener(this, 2));
        btnRegister.setOnClickListener(new MenuClickListener(this, 3));
        avatarImage.setOnClickListener(new MenuClickListener(this, 4));
        return newDialog;
    }
}
