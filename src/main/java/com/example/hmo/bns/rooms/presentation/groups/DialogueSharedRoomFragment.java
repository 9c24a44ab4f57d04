/*
 * Shows one shared room in a bottom sheet. onCreate reads the "Room ID" argument, and the saved
 * user's private key when a user exists. onCreateView inflates the layout and onStart opens the
 * sheet fully. onViewCreated binds the title, subtitle, thumbnail and action button, then starts a
 * RoomVideoTask on the shared background executor to load the room into those views.
 */
package com.example.hmo.bns.rooms.presentation.groups;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import unnamed.AppActionRunnable;
import unnamed.BackgroundTask4;
import unnamed.RoomVideoTask;
import unnamed.SharedHelpers;

public class DialogueSharedRoomFragment extends BottomSheetDialogFragment
{
    // Room ID to display
    public int roomId;

    // UI elements
    public TextView titleText, subtitleText;
    public ImageView photoView;
    public Button actionButton;
    /**
     * Starts empty and keeps that value when no current user is stored; otherwise it holds that
     * user's private key, not a display name.
     */
    public String userName = "";

    /**
     * Inflate the dialog layout
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.dialogue_shared_room, container, false);
    }

    /**
     * Set the state of the bottom sheet holding the dialog's view
     */
    @Override
    public final void onStart()
    {
        super.onStart();
        // The fragment's view sits directly inside the sheet container, so its parent is the view
        // that carries the BottomSheetBehavior; requireView throws if the view was never created.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) requireView().getParent());
        // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens at full height instead of
        // the peek height.
        behavior.setState(3);
    }

    /**
     * Setup UI and load room data
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Navigation listeners use action code 2 of AppActionRunnable; views are bound before the
        // task starts because the task is handed this fragment to fill them.
        SharedHelpers.setViewNavigationListeners(view, new AppActionRunnable(this, 2));

        // Find views in layout
        titleText = view.findViewById(R.id.dialog_shared_room_title);
        photoView = view.findViewById(R.id.dialog_shared_room_thumbnail);
        actionButton = view.findViewById(R.id.dialog_shared_room_action_button);
        subtitleText = view.findViewById(R.id.dialog_shared_room_subtitle);

        //  Load room info
        new RoomVideoTask(this, roomId, 1)
                .executeOnExecutor(BackgroundTask4.executor, new Void[0]);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Read the room ID
        roomId = getArguments().getInt("Room ID");
        // getArguments is read without a null check, so the fragment must be created with a Bundle
        // holding "Room ID", as ManageGroupsActivity does.
        User currentUser = User.loadCurrentUser(requireContext());
        if (currentUser != null)
        {
            userName = currentUser.getPrivatekey();
        }
    }
}
