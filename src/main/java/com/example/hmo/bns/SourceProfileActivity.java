/*
 * Shows the profile screen for one Source passed in the launching Intent under "source", and
 * closes at once if that extra is absent. onCreate looks up the header views, styles the follow
 * button, fills the header from the source, and wires the toolbar navigation, follow button and
 * share view to SourceProfileClickListener kinds 0, 1 and 2. The pager is built next: the adapter
 * is created first, the tab list is filtered from TabsNavigation.getTabs, and then the list is
 * handed to the adapter with one id per tab and linked to the TabLayout. The header colour comes
 * from the source's bgcolor string through applyThemeColor, or from a Glide bitmap load into
 * LogoColorTarget when that string is empty or null.
 */
package com.example.hmo.bns;

import unnamed.ThemedActivity;
import com.bumptech.glide.RequestBuilder;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.example.hmo.bns.models.Source;
import com.example.hmo.bns.models.TabsNavigation;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import unnamed.ActionDispatcher2;
import unnamed.ActionTask2;
import unnamed.BackgroundTask4;
import unnamed.BillingFlowConfig;
import unnamed.AppSettings;
import unnamed.LocaleUtils2;
import unnamed.LogoColorTarget;
import unnamed.OffsetChangeListener;
import unnamed.PageSelectionAction;
import unnamed.SourceProfileClickListener;
import unnamed.SourcePagerAdapter;

public class SourceProfileActivity extends ThemedActivity {
    public static final int DEFAULT_INDEX = 0;

    /* 用于存储数据 */
    public Source source;
    public String lastUrl;

    public Toolbar toolbar;
    public ImageView coverImage, logoImage, verifiedBadge;
    public TextView titleView, nameView, followersText, postsText,likeCountText,descriptionText;
    public View headerView, colorView, descriptionContainer, shareView;
    /**
     * Looked up from the same R.id.toolbar as toolbar, so both fields refer to one view: the
     * colour set in applyThemeColor and the navigation listener land on the same toolbar.
     */
    public Toolbar navToolbar;
    public AppBarLayout appBarLayout;

    public Button followButton;

    public ViewPager2 viewPager;
    public SourcePagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    /**
     * Holds every tab from TabsNavigation.getTabs except the one whose id is -6, in the same
     * order. The adapter's tabs field is later set to this same list.
     */
    public final ArrayList<TabsNavigation> tabs = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.source_profile);

        //获取 Intent 数据
        Intent intent = getIntent();
        try {
            // Any exception from reading or casting the extra is swallowed, which leaves source
            // null, and the check below then ends the activity.
            source = (Source) intent.getSerializableExtra("source");
        } catch (Exception ignored) {}
        if (source == null) {
            finish();
            // The return stops onCreate here, so no view is looked up or bound for a missing
            // source.
            return;
        }

        //初始化 UI 组件
        toolbar = findViewById(R.id.toolbar);
        appBarLayout = findViewById(R.id.appBarLayout); // 获取 AppBarLayout
        tabLayout = findViewById(R.id.tabLayout);
        headerView = findViewById(R.id.header_view);
        coverImage = findViewById(R.id.cover_image);
        logoImage = findViewById(R.id.logo_image);
        titleView = findViewById(R.id.title_view);
        nameView = findViewById(R.id.name_view);
        followersText = findViewById(R.id.followers);
        postsText = findViewById(R.id.posts);
        likeCountText = findViewById(R.id.like_count);
        descriptionText = findViewById(R.id.description);
        colorView =  findViewById(R.id.color_view);
        descriptionContainer = findViewById(R.id.description_container);
        verifiedBadge = findViewById(R.id.verified_badge_image);
        followButton = findViewById(R.id.follow_text);
        shareView = findViewById(R.id.share_text);

        //初始化工具栏
        navToolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.viewPager);

        // 设置AppBarLayout监听器
        appBarLayout.addOnOffsetChangedListener(new OffsetChangeListener(this, 1));

        //更新关注按钮状态
        updateFollowButton();
        //绑定源信息
        bindSourceInfo();

        //刷新源信息
        try {
            // ActionTask2 kind 25 starts on the shared BackgroundTask4 executor only when the
            // source reports exactly 0 followers. A failure in the getter or the launch is
            // dropped, so the screen still opens.
            if (source.getFollowers() == 0) new ActionTask2(this, 25).executeOn(BackgroundTask4.EXECUTOR, new String[0]);
        } catch (Exception ignored) {}

        /* 设置 Toolbar 导航点击事件 */
        navToolbar.setNavigationOnClickListener(new SourceProfileClickListener(this, 0));

        /* 设置关注按钮点击事件 */
        followButton.setOnClickListener(new SourceProfileClickListener(this, 1));

        /* 设置分享按钮点击事件 */
        shareView.setOnClickListener(new SourceProfileClickListener(this, 2));

        /* 初始化分页适配器 */
        try {

            // The adapter is built before any tabs exist. Its tabs and itemIds are filled further
            // down and published with notifyDataSetChanged().
            pagerAdapter = new SourcePagerAdapter(this, source);

            //设置适配器
            viewPager.setAdapter(pagerAdapter);

            // 禁用预取并关闭离屏缓存
            try {
                // ViewPager2 keeps its pages inside a RecyclerView as its first child. If that
                // child is not a RecyclerView, the cast throws and the catch skips this whole
                // block.
                RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null && layoutManager.isItemPrefetchEnabled()) {
                    layoutManager.setItemPrefetchEnabled(false);
                }
                // 关闭 RecyclerView 的默认缓存机制
                RecyclerView childAt = (RecyclerView) viewPager.getChildAt(0);
                if (childAt != null) {
                    // A view cache size of 0 keeps no detached page views in the cache, so a page
                    // scrolled off screen goes straight to the recycled pool.
                    childAt.setItemViewCacheSize(0);
                }
            } catch (Exception ignored) { }

            try {
                RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null && layoutManager.isItemPrefetchEnabled()) {
                    layoutManager.setItemPrefetchEnabled(false);
                }
                // 关闭 RecyclerView 的默认缓存机制
                RecyclerView childAt = (RecyclerView) viewPager.getChildAt(0);
                if (childAt != null) {
                    childAt.setItemViewCacheSize(0);
                }
            } catch (Exception ignored) { }

            //设置 tabLayout 监听
            tabLayout.addOnTabSelectedListener(new PageSelectionAction(this, 0));
        } catch (Exception ignored) { }

        /* 初始化标签选项卡 */
        try {

            // 筛选标签
            ArrayList<TabsNavigation> list = new ArrayList<>();
            list.addAll(TabsNavigation.getTabs(this));
            for (TabsNavigation item : list) {
                // Only the tab with id -6 is dropped. For example, ids [1, -6, 3] leave tabs as
                // [1, 3].
                if (item.getId() != -6) {
                    tabs.add(item);
                }
            }

        } catch (Exception ignored) { }

        //加载变量标签
        try {

            // 设置页面适配器
            pagerAdapter.tabs = tabs;

            // 生成标签指纹
            for (TabsNavigation tab : tabs) {
                // Each id is the tab's hashCode widened to long and is added in the same order as
                // tabs, so itemIds[i] belongs to tabs[i]. Because this runs once, itemIds holds
                // exactly one id per tab.
                pagerAdapter.itemIds.add((long) tab.hashCode());
            }

            //更新数据
            pagerAdapter.notifyDataSetChanged();

            // 初始化页面切换管理器
            ActionDispatcher2 tabConfigurator = new ActionDispatcher2(this, 5);
            BillingFlowConfig mediator = new BillingFlowConfig();
            mediator.tabLayout = tabLayout;
            mediator.viewPager = viewPager;
            mediator.tabConfigurator = tabConfigurator;
            // The TabLayout, the ViewPager2 and an ActionDispatcher2 of kind 5 are all assigned to
            // the mediator before attach() is called.
            mediator.attach();

        } catch (Exception ignored) { }
    }

    //关键字 图像加载
    public final void loadImage(final String logoUrl) {
        try {
            RequestBuilder request = com.bumptech.glide.Glide.with(this).asBitmap().load(logoUrl);
            request.into(new LogoColorTarget(this));
        } catch (Exception ignored) { }
    }

    /**
     * Each field is set in its own try block, so a null getter or missing view skips only that
     * field and the remaining ones still bind.
     */
    public final void bindSourceInfo(){

        //关键字 认证
        try {
            // The badge is only ever made visible here. Any value other than 1 leaves whatever
            // visibility the layout defines.
            if(source.getIsverified()==1){
                verifiedBadge.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) { }

        // 设置数据
        try {
            nameView.setText(source.getName());
            titleView.setText(source.getName());

        } catch (Exception ignored) { }

        // 设置数据
        try {
            // followersText is filled from the source's view count, and postsText below from its
            // total news count, both passed through LocaleUtils2.formatCount.
            followersText.setText(LocaleUtils2.formatCount(source.getViews()));

        } catch (Exception ignored) { }

        // 设置数字格式化
        try {
            postsText.setText(LocaleUtils2.formatCount(source.getTotalnews()));

        } catch (Exception ignored) { }

        // 设置 描述 文本
        try {
            // An empty description hides the whole container. A null description throws inside the
            // try, so neither branch runs and the container stays visible.
            if(!source.getDescription().isEmpty()){

                descriptionText.setText(source.getDescription());
            }else {
                descriptionContainer.setVisibility(View.GONE);
            }

        } catch (Exception ignored) { }

        // 设置 喜欢 文本
        try {
            if(source.getFollowers() < 0){
                // Negative counts are shown as the literal "0" instead of going through
                // formatCount.
                likeCountText.setText("0");
            }else {
                likeCountText.setText(LocaleUtils2.formatCount(source.getFollowers()));
            }
        } catch (Exception ignored) { }

        //初始化源的图标
        String logoUrl = "";
        try {
            // If the getter throws, logoUrl keeps its initial value, and that value is still
            // passed to both Glide loads and loadImage.
            logoUrl = source.getIconsource();
        } catch (Exception ignored) { }

        //加载徽标图像
        try {
            // The same URL is loaded twice, circle-cropped, into both the logo and the cover image
            // views.
            com.bumptech.glide.Glide.with(this).load(logoUrl).centerCrop().circleCrop().into(logoImage);

        } catch (Exception ignored) { }

        try {
            com.bumptech.glide.Glide.with(this).load(logoUrl).centerCrop().circleCrop().into(coverImage);

        } catch (Exception ignored) { }

        //设置主题颜色
        try {
            // If bgcolor is empty, the colour comes from loadImage; otherwise applyThemeColor
            // parses it. A null bgcolor throws on isEmpty, and the catch also falls back to
            // loadImage.
            if(source.getBgcolor().isEmpty()) {
                //动态颜色
                loadImage(logoUrl);

            }else{

                applyThemeColor();
            }

        } catch (Exception ignored) {
            loadImage(logoUrl);
        }
    }

    //导入主题适配
    public final void applyThemeColor(){
        // Color.parseColor accepts strings such as "#RRGGBB" or "#AARRGGBB". An unparseable string
        // throws on the first call, so nothing is recoloured. Because the exception is caught
        // here, bindSourceInfo's loadImage fallback does not run in that case.
        try {
            colorView.setBackgroundColor(Color.parseColor(source.getBgcolor()));
            toolbar.setBackgroundColor(Color.parseColor(source.getBgcolor()));

            Window window = getWindow();
            AppSettings.setStatusBarColor(window, Color.parseColor(source.getBgcolor()));
            LocaleUtils2.setLightStatusBar(window, false);

        } catch (Exception ignored) { }
    }


    /**
     * Restyles the follow button from source.isFollowed and moves the like counter by one to
     * match: +1 when followed, -1 but never below 0 when not. If isFollowed throws, the method
     * returns before touching the button or the counter.
     */
    public final void updateFollowButton(){
        boolean isFollowedSource;
        try {
            isFollowedSource = source.isFollowed(this);
        } catch (Exception e) {
            return;
        }

        try {
            if (isFollowedSource) {
                followButton.setTextColor(getColor(R.color.BnsMainDark));
                followButton.setText(getResources().getString(R.string.bns_text_followed));
                followButton.setBackgroundResource(R.drawable.follow_button_bg_clicked);

                followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

                try {
                    // Works only when the label is a plain integer. Text such as a formatted count
                    // that parseInt rejects throws, and the label is left unchanged.
                    int followers = Integer.parseInt(likeCountText.getText().toString());
                    followers++;
                    likeCountText.setText("" + followers);
                } catch (Exception ignored) { }

            } else {
                followButton.setTextColor(Color.parseColor("#ffffff"));
                followButton.setText(getResources().getString(R.string.bns_text_follow));
                followButton.setBackgroundResource(R.drawable.follow_button_bg);

                followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);



                try {
                    int followers = Integer.parseInt(likeCountText.getText().toString());
                    followers--;
                    // The clamp keeps the label at 0 or above. For example, a label of "0" on
                    // unfollow becomes -1 and is written back as "0".
                    if (followers < 0) followers = 0;
                    likeCountText.setText("" + followers);
                } catch (Exception ignored) { }
            }
        } catch (Exception ignored) { }
    }

}
