/*
 * Shows the user's downloads on three swipeable pages: games still downloading, finished
 * downloads, and collected games. The tab strip and the ViewPager each forward a selection to the
 * other, so both always show the same index. A delete-all icon is visible only on page index 1,
 * the finished list, and passes its click to that page's fragment. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy. On each resume it cancels the download
 * notification once no downloads are running.
 */
package com.rallabex.wmenggame.Activity.myDownload;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rallabex.download.DownloadManager;
import com.rallabex.download.notification.NotificationHelper;
import com.rallabex.wmenggame.Activity.myDownload.Fragment.DownloadFragmentAdapter;
import com.rallabex.wmenggame.Activity.myDownload.Fragment.DownloadedListFragment;
import com.rallabex.wmenggame.Activity.myDownload.Fragment.DownloadingListFragment;
import com.rallabex.wmenggame.Activity.myDownload.collect.CollectedFragment;
import com.rallabex.wmenggame.R;
import com.rallabex.wmenggame.base.BaseActivity;
import com.rallabex.wmenggame.utils.StatusBarUtil;
import com.rallabex.wmenggame.utils.WindowUtil;
import com.rallabex.wmenggame.widget.MySimpleTabLayoutSeven;
import com.rallabex.wmenggame.widget.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * The activity keeps a reference to each page fragment so that the delete-all click can reach the
 * finished-downloads page directly.
 */
public class MyDownloadActivity extends BaseActivity {

    private MySimpleTabLayoutSeven tablayout;
    private ImageView im_delete_all_download;
    private View v_status_bar;
    private ViewPager viewPager;
    private List<Fragment> fragments;
    private DownloadFragmentAdapter adapter;

    /**
     * Index 0 in the pager. The next field is index 1 and the one after it is index 2, following
     * the order they are added in initView.
     */
    private DownloadingListFragment fragmenOne;
    private DownloadedListFragment fragmenTwo;
    private CollectedFragment fragmentThree;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Lock portrait except on API 26 and 27
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_download);

        // Paired with the unregister call in onDestroy, so the subscription lasts for the
        // activity's whole life.
        EventBus.getDefault().register(this);
        initView();
    }


    private void initView() {
        im_delete_all_download = findViewById(R.id.im_delete_all_download);
        v_status_bar = findViewById(R.id.v_status_bar);


        tablayout = findViewById(R.id.tab_my_simple);


        viewPager = this.findViewById(R.id.viewPager);
        // The list order sets the page indices that the tab and delete-icon logic in initEvent
        // depend on.
        fragments = new ArrayList<>();
        fragmenOne = new DownloadingListFragment();
        fragmenTwo = new DownloadedListFragment();
        fragmentThree = new CollectedFragment();

        fragments.add(fragmenOne);
        fragments.add(fragmenTwo);
        fragments.add(fragmentThree);

        adapter = new DownloadFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // A limit of 2 with three pages keeps every fragment alive, so switching tabs does not
        // rebuild any list.
        viewPager.setOffscreenPageLimit(2);


        // The status bar is made transparent, and the spacer view is then set to the status-bar
        // height so the content below is not drawn under it.
        StatusBarUtil.setStatusColor(MyDownloadActivity.this, getResources().getColor(R.color.transparent));
        StatusBarUtil.setStatusBarDarkMode(this.getWindow(), true);
        int actionBarHeight = WindowUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams params = v_status_bar.getLayoutParams();
        params.height = actionBarHeight;
        v_status_bar.setLayoutParams(params);
        v_status_bar.setVisibility(View.VISIBLE);

        // Listeners are attached last, after the pager, its adapter and all the fragment fields
        // exist.
        initEvent();
    }


    private void initEvent() {
        tablayout.setOnTabSelectListener(new MySimpleTabLayoutSeven.OnTabSelectListener() {
            @Override
            public void onTabSelect(int pos) {
                // Only index 1, the finished-downloads page, offers delete-all; every other page
                // hides the icon with GONE.
                im_delete_all_download.setVisibility(pos == 1 ? View.VISIBLE : View.GONE);
                viewPager.setCurrentItem(pos);

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping does the same icon update as tapping a tab, so the icon is correct
                // whichever way the page changes.
                im_delete_all_download.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
                tablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        im_delete_all_download.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // fragmenTwo is assigned in initView before this listener is set, so the check
                // only matters if the field is cleared later.
                if (fragmenTwo != null) {
                    fragmenTwo.deleteAllDownload();
                }
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the download manager reports zero active downloads, any leftover progress
        // notification is removed each time the screen returns to the foreground.
        if (DownloadManager.getAllDownloadingSize() == 0) {
            NotificationHelper.getInstance(MyDownloadActivity.this).cancelNotification();
        }
    }


    /**
     * Public wrappers around the base class's progress helpers; they match the method names of
     * MyDownloadContract.view.
     */
    public void showLoading() {
        showProgress();
    }

    public void hideLoading() {
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
