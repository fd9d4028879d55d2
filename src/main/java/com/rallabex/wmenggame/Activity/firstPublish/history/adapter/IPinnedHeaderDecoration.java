/*
 * Contract exposing the pinned header's on-screen rectangle and its adapter position.
 */
package com.rallabex.wmenggame.Activity.firstPublish.history.adapter;

import android.graphics.Rect;

public interface IPinnedHeaderDecoration {
    Rect getPinnedHeaderRect();

    int getPinnedHeaderPosition();
}
