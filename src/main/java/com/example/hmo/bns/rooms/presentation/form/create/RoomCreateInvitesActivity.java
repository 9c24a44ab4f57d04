/*
 * A screen for inviting users to a room, shown only to a signed-in user. onCreate reads the "Room
 * ID" extra and sets up the toolbar, the done text, a search field watched by SearchTextWatcher,
 * and a list backed by a FriendInviteList bound to that room id. Every onResume starts
 * InvitesLoadTask on the BackgroundTask4 pool executor. Back navigation opens
 * ManageGroupsActivity.
 */
package com.example.hmo.bns.rooms.presentation.form.create;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.R;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.rooms.presentation.groups.ManageGroupsActivity;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;

import unnamed.InvitesLoadTask;
import unnamed.BackgroundTask4;
import unnamed.ThemedActivity;
import unnamed.SearchTextWatcher;
import unnamed.FriendInviteList;
import unnamed.InvitesClickListener;

public class RoomCreateInvitesActivity extends ThemedActivity {
    /**
     * Passed to the adapter when the intent has no "Room ID" extra.
     */
    public static final int DEFAULT_ROOM_ID = -1;
    public int roomId;
    public MaterialToolbar toolbar;
    public TextView doneText;
    public TextInputEditText searchInput;
    public RecyclerView invitesList;
    public FriendInviteList inviteAdapter;
    public ProgressBar progressBar;
    public TextView statusText;


    @Override
    public final void onBackPressed() {
        // super is not called, so this activity is not finished. It stays in the back stack
        // underneath ManageGroupsActivity.
        startActivity(new Intent(RoomCreateInvitesActivity.this, ManageGroupsActivity.class));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User currentUser = User.loadCurrentUser(this);
        if (currentUser == null) {
            // Finishing inside onCreate makes Android skip onResume, so no invite load starts for
            // a signed-out user.
            finish();
            return;
        }
        setContentView(R.layout.activity_room_invites);
        User.loadCurrentUser(this).getId();
        roomId = getIntent().getIntExtra("Room ID", DEFAULT_ROOM_ID);
        toolbar = findViewById(R.id.toolbar);
        invitesList = findViewById(R.id.users_list);
        // The done text is looked up inside the toolbar's own view tree.
        doneText = toolbar.findViewById(R.id.txtDone);
        searchInput = findViewById(R.id.input_search);
        progressBar = findViewById(R.id.progressBar);
        statusText = findViewById(R.id.txtStatus);

        // Without nested scrolling, the list does not pass its scroll to an enclosing scrolling
        // parent.
        invitesList.setNestedScrollingEnabled(false);
        toolbar.setNavigationOnClickListener(new InvitesClickListener(this, 0));
        doneText.setOnClickListener(new InvitesClickListener(this, 1));
        searchInput.addTextChangedListener(new SearchTextWatcher(this,2));
        // The adapter is built with the room id, including the -1 default, so it is fixed for this
        // activity's lifetime.
        inviteAdapter = new FriendInviteList(this, roomId);
        invitesList.setLayoutManager(new LinearLayoutManager(this));
        invitesList.setAdapter(inviteAdapter);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs after onCreate and again on each return to the screen, so the list is reloaded
        // every time it becomes visible.
        new InvitesLoadTask(this, 0).executeOnExecutor(BackgroundTask4.POOL_EXECUTOR, new Void[0]);
    }
}
