/*
 * Single-method listener that receives an UpdateAppBean through onUpdateNotifyDialogCancel; each
 * implementer decides the response.
 */
package com.rallabex.wmenggame.update.listener;

import com.rallabex.wmenggame.update.UpdateAppBean;

public interface IUpdateDialogFragmentListener {

    void onUpdateNotifyDialogCancel(UpdateAppBean updateApp);

}
