/*
 * Shows a delete-room confirmation dialog with a transparent window and the content behind it
 * fully dimmed. onCreate reads the room id from the fragment arguments before the view is built,
 * and onViewCreated gives the confirm button a click listener built with this fragment.
 */
package com.example.hmo.bns.rooms.presentation.manager.group;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.example.hmo.bns.R;

import unnamed.TargetClickListener;

public class DialogueDeleteRoomFragment extends DialogFragment {

    public int roomId;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Transparent background
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Dim the Back Content
        WindowManager.LayoutParams params= getDialog().getWindow().getAttributes();
        // dimAmount runs from 0 (no dimming) to 1 (fully dark), so 1f blacks out the screen behind
        // the dialog.
        params.dimAmount=1f;
        getDialog().getWindow().setAttributes(params);

        View view = inflater.inflate(R.layout.fragment_dialogue_delete_room, container, false);
        return view;
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        Button confirm = view.findViewById(R.id.confirm_room_delete);
        confirm.setOnClickListener(new TargetClickListener(this, 2));
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, and a Bundle without the "Room ID" key yields 0.
        roomId = getArguments().getInt("Room ID");
    }
}
