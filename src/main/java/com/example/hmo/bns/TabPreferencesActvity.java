/*
 * Shows the user's enabled tabs in a vertical list backed by a MultiTypeAdapter of kind 16, whose
 * rows can be dragged through an ItemTouchHelper built on TabsReorderCallback. The callback
 * receives both the adapter and the same enabledTabs list. allTabs is loaded from
 * AppDatabase.getTabs(), and ActionTask2 kind 26 starts at the end of onCreate. Pressing back
 * while the static MultiTypeAdapter.enabled flag is set clears the flag and reopens
 * DashboardActivity with CLEAR_TOP.
 */
package com.example.hmo.bns;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.hmo.bns.models.TabsNavigation;

import java.util.ArrayList;

import unnamed.ActionClickListener;
import unnamed.ActionTask2;
import unnamed.AppDatabase;
import unnamed.BackgroundTask4;
import unnamed.BottomBarActivity;
import unnamed.MultiTypeAdapter;
import unnamed.TabsReorderCallback;

public class TabPreferencesActvity extends BottomBarActivity {

    //关键字 标签排序开关处理

    public final ArrayList<TabsNavigation> enabledTabs = new ArrayList<>();

    /**
     * Typed as Object so it can take whatever AppDatabase.getTabs returns. Filled once in
     * onCreate.
     */
    public final ArrayList<Object> allTabs = new ArrayList<>();

    public ArrayList<TabsNavigation> pendingTabs = new ArrayList<>();

    /** The followed topics that ActionTask2 kind 26 fetches and adds as topic tabs. */
    public ArrayList<com.example.hmo.bns.models.Topic> followedTopics = new ArrayList<>();

    public MultiTypeAdapter tabAdapter;
    public ItemTouchHelper dragHelper;

    public RecyclerView tabList;

    @Override
    public final void onBackPressed() {

        // super.onBackPressed() runs first, but the method continues, so the dashboard can still
        // be started after this activity begins finishing.
        super.onBackPressed();

        // The flag is static and reset to false in onCreate, so each visit starts with it cleared.
        if(MultiTypeAdapter.enabled){

            //更改状态
            MultiTypeAdapter.enabled = false;

            //重新加载页面
            try {
                Intent intent = new Intent(this, DashboardActivity.class);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // clear top

                startActivity(intent);

            } catch (Exception ignored) {}
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_preferences_list);

        // 重置状态
        MultiTypeAdapter.enabled = false;

        // 初始化选项卡列表的组件
        tabList = findViewById(R.id.tabList);

        // 加载已启用的标签
        enabledTabs.addAll(TabsNavigation.getTabs(this));

        // 加载全部标签
        allTabs.addAll(AppDatabase.getTabs());

        // 设置返回按钮点击事件
        ((ImageButton) findViewById(R.id.backButton)).setOnClickListener(new ActionClickListener(this, 22));

        try {

            // 创建布局管理器
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, 1, false);

            // 设置RecyclerView列表中项的方向
            tabList.setLayoutManager(layoutManager);

            // 将适配器设置为自定义行类型
            tabAdapter = new MultiTypeAdapter(enabledTabs,this, 16);

            // 为拖放功能设置回调
            TabsReorderCallback tabItemTouchHelperCallback = new TabsReorderCallback(tabAdapter, enabledTabs);

            // Dragging only works once this helper is attached to tabList, which happens before
            // the adapter is set.
            dragHelper = new ItemTouchHelper(tabItemTouchHelperCallback);

            dragHelper.attachToRecyclerView(tabList);

            // 使用适配器填充状态
            tabList.setAdapter(tabAdapter);

        }catch (Exception ignored) {}

        new ActionTask2(this, 26).executeOn(BackgroundTask4.EXECUTOR, new String[0]);
    }

}
