/*
 * Contract for a loading indicator that is shown over an activity with a tip, then hidden and
 * finally destroyed.
 */
package com.rallabex.wmenggame.ui.loading;

import androidx.fragment.app.FragmentActivity;

public interface IBaseLoadingView {
    void show(FragmentActivity act, String tip, boolean cancel);

    void hide();

    void destroy();
}
