/*
 * Factory that produces an IBaseLoadingView implementation when asked.
 */
package com.rallabex.wmenggame.ui.loading;

public interface LoadingViewCreator {
    IBaseLoadingView create();
}
