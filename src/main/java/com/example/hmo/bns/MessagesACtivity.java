/*
 * Shows the messaging inbox: a vertical feed of messages and a horizontal strip of users. The feed
 * adapter, MultiTypeAdapter in mode 8, is given the messages list itself, so changes to that list
 * appear after the adapter refreshes. onCreate starts MessagesLoadTask in modes 0 and 2 on the
 * shared BackgroundTask4 executor. appendNewMessages merges a batch into the list, skipping
 * entries already present and counting the ones added. reloadMessages clears everything and loads
 * again in mode 2, and it runs after each sign-in.
 */
package com.example.hmo.bns;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hmo.bns.models.NotifMessage;
import com.example.hmo.bns.models.User;
import com.example.hmo.bns.pops.pop_serach_friends;
import com.example.hmo.bns.tools.SwipeCallback;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import unnamed.BackgroundTask4;
import unnamed.ButtonClickListener;
import unnamed.ContentListAdapter;
import unnamed.CryptoProviders;
import androidx.recyclerview.widget.ItemTouchHelper;
import unnamed.LocaleUtils2;
import unnamed.MessagesLoadTask;
import unnamed.MultiTypeAdapter;
import unnamed.SignInActivity;
import unnamed.SwipeDividerCallback;
import unnamed.ViewHelper;

public class MessagesACtivity extends SignInActivity {

    public ProgressBar progressBar;
    public View emptyView,loadingView;
    public SwipeRefreshLayout refreshLayout;
    public ImageButton searchButton,newChatButton;
    public View headerView;
    public RecyclerView userList;

    /**
     * Final and shared by reference with adapter.items. It must be changed in place, never
     * replaced, or the adapter keeps showing the old list.
     */
    public final ArrayList messages = new ArrayList<>();
    public Boolean loading = false;
    /**
     * Counts messages added by appendNewMessages; reloadMessages resets it to 0.
     */
    public int unreadCount = 0;
    public RecyclerView feedList;
    public StaggeredGridLayoutManager gridLayoutManager;
    public MultiTypeAdapter adapter;

    public final ArrayList users = new ArrayList<>();
    public ContentListAdapter contentAdapter;
    /**
     * Starts as an empty User. If loadCurrentUser throws, this empty instance is what
     * ContentListAdapter receives.
     */
    public User currentUser = new User();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);

        progressBar = findViewById(R.id.progress_indicator);
        emptyView = findViewById(R.id.empty_view);
        loadingView = findViewById(R.id.loading_view);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        refreshLayout = findViewById(R.id.followers_info_swipe_container);
        searchButton = findViewById(R.id.search_button);
        newChatButton = findViewById(R.id.new_chat_button);
        headerView = findViewById(R.id.header_layout);
        userList = findViewById(R.id.user_list);
        feedList = findViewById(R.id.feed_list);

        try{
            this.currentUser = User.loadCurrentUser(this);
        } catch (Exception e){

        }
        try {
            // One span with orientation 1, which is StaggeredGridLayoutManager.VERTICAL, so this
            // works as a single-column vertical list.
            gridLayoutManager = new StaggeredGridLayoutManager(1, 1);
            feedList.setLayoutManager(gridLayoutManager);
            Drawable dividerDrawable = ViewHelper.getDrawable(this, R.drawable.news_divider);
            // The divider drawable is drawn into a bitmap of its own size for the swipe callback.
            // If the drawable has no intrinsic size, createBitmap throws and the rest of the feed
            // setup in this try block is skipped.
            Bitmap dividerBitmap = Bitmap.createBitmap(dividerDrawable.getIntrinsicWidth(),
                    dividerDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(dividerBitmap);
            dividerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            dividerDrawable.draw(canvas);

            SwipeCallback callback = new SwipeDividerCallback(this,this,feedList, dividerBitmap, 0);
            new ItemTouchHelper(callback).attachToRecyclerView(callback.recyclerView);

            adapter = new MultiTypeAdapter(8);
            adapter.items = messages;
            adapter.context = this;
            LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(this,R.anim.layout_animation);
            feedList.setAdapter(adapter);
            feedList.setLayoutAnimation(animationController);
        } catch (Exception e){

        }

        try {
            // A horizontal, non-reversed list for the user strip; its failures are logged but do
            // not stop the feed.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL, false);
            userList.setLayoutManager(layoutManager);

            contentAdapter = new ContentListAdapter(users, MessagesACtivity.this, currentUser, 0, null, null, null, null, null, null);
            userList.setAdapter(contentAdapter);
        } catch (Exception e){
            e.printStackTrace();
        }

        refreshLayout.setOnRefreshListener(new CryptoProviders((Object) this, 16));

        searchButton.setOnClickListener(new ButtonClickListener(this, 0));

        newChatButton.setOnClickListener(new ButtonClickListener(this, 1));

        // Both loads run on the same shared executor and are started back to back, one in mode 0
        // and one in mode 2.
        BackgroundTask4 task = new MessagesLoadTask(this,0);
        ExecutorService executor = BackgroundTask4.EXECUTOR;
        task.executeAsync(executor, new String[0]);

        MessagesLoadTask messagesLoadTask = new MessagesLoadTask(this,2);
        messagesLoadTask.executeAsync(executor, new String[0]);

        User.runSyncTask(this);

        LocaleUtils2.trackEvent(this,"Messaging","Activity page");

    }

    @Override
    public final void onSignedIn(User user) {
        super.onSignedIn(user);
        // Reloads the list for the user who signed in.
        reloadMessages();
    }

    /**
     * The counter and list are cleared, and the adapter is refreshed before the new load starts,
     * so old rows disappear right away. Any failure is only printed.
     */
    public final void reloadMessages(){
        MessagesLoadTask messagesLoadTask = null;
        try {
            this.unreadCount = 0;
            messages.clear();
            adapter.refresh();
            messagesLoadTask = new MessagesLoadTask(this,2);
            messagesLoadTask.executeAsync(BackgroundTask4.EXECUTOR, new String[0]);
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    public void newfriend(View view){
        try {

            pop_serach_friends pop = new pop_serach_friends();
            pop.show(getFragmentManager(), "");

        } catch (Exception e) {

        }
    }

    /**
     * Returning to this activity closes it and starts it again with the same intent, so onCreate
     * rebuilds the screen and reloads the data.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        finish();
        startActivity(getIntent());
    }

    public void signin(View view)  {
        this.signOutUser();

    }

    /**
     * Each item is cast to NotifMessage, so any other type throws. Duplicates are found with
     * contains, which uses equals. The adapter is not refreshed here. For example, a list holding
     * A and B plus a batch of B and C adds only C and raises unreadCount by 1.
     */
    public static void appendNewMessages(MessagesACtivity activity,ArrayList mlist) {

        ArrayList group = activity.messages;

        for(Object a:mlist){

            NotifMessage message = (NotifMessage)a;
            if(!group.contains(message)){
                activity.unreadCount++;
                group.add(message);
            }
        }


    }

}
