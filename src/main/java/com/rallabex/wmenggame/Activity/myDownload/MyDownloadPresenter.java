/*
 * Holds the view and builds a shared-preferences helper from the view's host activity; it declares
 * no other behavior.
 */
package com.rallabex.wmenggame.Activity.myDownload;

import com.rallabex.wmenggame.Activity.myDownload.Fragment.DownloadedListFragment;
import com.rallabex.wmenggame.utils.WanSharedPrefUtil;

public class MyDownloadPresenter implements MyDownloadContract.presenter {


    private MyDownloadContract.view mView;
    private WanSharedPrefUtil sharedPrefUtil;

    public MyDownloadPresenter(MyDownloadContract.view view) {
        mView = view;
        // The cast requires the view to be a DownloadedListFragment; any other view implementation
        // throws ClassCastException here.
        sharedPrefUtil = new WanSharedPrefUtil(((DownloadedListFragment) mView).getActivity());
    }



}
