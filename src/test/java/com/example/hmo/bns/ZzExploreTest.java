package com.example.hmo.bns;

import android.app.Activity;
import android.content.Intent;
import com.example.hmo.bns.reels.ReelsActivity;
import com.example.hmo.bns.reels.ReelsSavedActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class ZzExploreTest extends JobTest {
    @Test public void reels() {
        ActivityController<ReelsActivity> c = Robolectric.buildActivity(ReelsActivity.class, new Intent().putExtra("reels_from", "bar")).setup();
        settle(4000);
        ReelsActivity a = c.get();
        System.out.println("R1 " + texts(a.getWindow().getDecorView()));
        a.findViewById(R.id.reelSaveBtn).performClick();
        a.findViewById(R.id.reelLikeBtn).performClick();
        settle(500);
        System.out.println("R2 " + texts(a.getWindow().getDecorView()));
        c.pause().stop();
        settle(2000);
        Activity s = start(ReelsSavedActivity.class, null, 3000);
        System.out.println("S1 " + texts(s.getWindow().getDecorView()));
    }
    @Test public void room() {
        LiveRoomActivity a = start(LiveRoomActivity.class, new Intent().putExtra("cluster", "1").putExtra("title", "Big match"), 3000);
        a.messageInput.setText("Hello room");
        settle(300);
        a.findViewById(R.id.liveRoomSend).performClick();
        settle(3000);
        System.out.println("L1 " + texts(a.getWindow().getDecorView()));
    }
    @Test public void live() {
        Activity a = start(com.example.hmo.bns.live.LiveBreakingActivity.class, new Intent().putExtra("live_from", "notif").putExtra("live_lid", "t1"), 4000);
        System.out.println("B1 " + texts(a.getWindow().getDecorView()));
    }
}
