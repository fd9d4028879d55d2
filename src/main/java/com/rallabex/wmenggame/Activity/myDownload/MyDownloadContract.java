/*
 * Pairs a view interface for showing and hiding loading with an empty presenter interface.
 */
package com.rallabex.wmenggame.Activity.myDownload;

public class MyDownloadContract {

    public interface view {
        public void showLoading();

        public void hideLoading();

    }


    public interface presenter {

    }
}
