/*
 * Defines the mine screen's two sides: each presenter method takes a login token and starts one
 * request, and results come back through view callbacks that carry a status flag.
 */
package com.rallabex.wmenggame.fragment.mine;

import com.rallabex.wmenggame.data.response.WanQuickRechargeResponse;
import com.rallabex.wmenggame.data.response.WanUserInfoResponse;

public class MineFragmentContract {
    public interface view {
        void onResponseData(String flag, WanUserInfoResponse userInfo);

        void onRefreshUserData(String flag, WanUserInfoResponse userInfo);

        /**
         * Gets only the number taken from the special-VIP response, not the response itself.
         */
        void onResponseSpecialVipData(String flag, int specialVipEntity);

        void onResponseQuickRecharge(String flag, WanQuickRechargeResponse quickRechargeEntity);

        void showLoading();

        void hideLoading();
    }

    public interface presenter {
        void loadUserData(String token);

        void refreshUserData(String token);

        void loadUserSpecialVip(String token);

        void loadMineRechargeList(String token);
    }
}
