/*
 * Serializable holder for the version-check reply: the update flag, the new version name, the apk
 * download URL and the change log, with plain accessors.
 */
package com.rallabex.wmenggame.update;

import java.io.Serializable;

/**
 * Version information read from the update address.
 */
public class UpdateAppBean implements Serializable {
    private String update;
    private String new_version;
    private String apk_file_url;
    private String update_log;

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }

    public String getNew_version() {
        return new_version;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }

    public String getApk_file_url() {
        return apk_file_url;
    }

    public void setApk_file_url(String apk_file_url) {
        this.apk_file_url = apk_file_url;
    }

    public String getUpdate_log() {
        return update_log;
    }

    public void setUpdate_log(String update_log) {
        this.update_log = update_log;
    }

    public boolean isUpdate() {
        // The match ignores case: "yes" or "YES" count as an update, while null or any other
        // value, such as "no", does not.
        return "Yes".equalsIgnoreCase(update);
    }
}
