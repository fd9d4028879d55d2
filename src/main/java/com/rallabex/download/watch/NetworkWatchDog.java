/*
 * Watches connectivity and reports lost networks to one listener. The constructor registers a
 * system callback at once, and that callback forwards only onLost, ignoring networks that become
 * available. A caller creates the watchdog with its listener and calls unregisterWatch when done,
 * so the system drops the callback.
 */
package com.rallabex.download.watch;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.Build;

/**
 * Function:监听网络状态的变化
 */
public class NetworkWatchDog {
    private ConnectivityManager connectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;
    private OnChangeListener changeListener;
    public NetworkWatchDog(Context context,OnChangeListener listener){
        changeListener = listener;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Below API 21, or without a connectivity manager, no callback is created, so the listener
        // is never called and unregisterWatch does nothing.
        if (connectivityManager != null &&Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            networkCallback = new ConnectivityManager.NetworkCallback(){
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    if (changeListener != null){
                        changeListener.onLost();
                    }
                }
            };
            // A request from a plain builder matches many networks, so onLost can fire once for
            // each matching network that drops.
            connectivityManager.registerNetworkCallback(new NetworkRequest.Builder().build(),networkCallback);
        }
    }

    /**
     * 取消注册网络状态的监听
     */
    public void unregisterWatch(){
        // Checks the same conditions as the constructor, so it unregisters only when a callback
        // was actually registered.
        if (connectivityManager != null && networkCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    /**
     * 暴露监听回调接口
     */
    public interface OnChangeListener{
        void onLost();
    }

}
