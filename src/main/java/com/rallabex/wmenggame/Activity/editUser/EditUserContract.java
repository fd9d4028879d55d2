/*
 * Pairs the edit-profile screen's loading and result callbacks with presenter calls that submit
 * the profile fields and upload a picked image for a numbered slot.
 */
package com.rallabex.wmenggame.Activity.editUser;

import java.io.File;

public class EditUserContract {

    public interface view{

        void showLoading();

        void hideLoading();

        void onResponseData(String type, String data, int position);

    }

    public interface presenter {

        void doSubmitUserInfo(String nickName, String avatarUrl, String bgUrl, String avatarCoverUrl, int bottonMenuGroupId);

        void doUpload(File file, int position);

    }

}
