package com.example.hmo.bns.pops;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.MultiTypeAdapter2;
import unnamed.ReelsCallback;

/**
 * Bottom sheet offered once on the social wall: people to follow (users, filled by the caller
 * before it is shown). Each row follows or unfollows its user; followedIds keeps the ids followed
 * from this sheet so that the rows show their state.
 */
public class WallSuggestSheet extends DialogFragment {
    public static final int DEFAULT_STATE = 0;
    /** How many times the sheet was shown in this process. */
    public static int shownCount = 0;

    public final ArrayList<User> users = new ArrayList<>();
    public final HashSet<String> followedIds = new HashSet<>();
    public RecyclerView usersList;
    public MultiTypeAdapter2 adapter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        // Without users there is nothing to suggest; a bare Dialog is still returned.
        if (users.isEmpty()) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return dialog;
        }
        shownCount++;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.wall_suggest_sheet);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);

        usersList = dialog.findViewById(R.id.wall_suggest_list);
        usersList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Any kind other than the feed kinds makes MultiTypeAdapter2 list this sheet's users.
        adapter = new MultiTypeAdapter2(this, 8);
        usersList.setAdapter(adapter);

        ReelsCallback close = new ReelsCallback(this, 24);
        dialog.findViewById(R.id.wall_suggest_done).setOnClickListener(v -> close.run());
        return dialog;
    }
}
