/*
 * Holds one tile's image address and its view type for PhotoAdapter.
 */
package com.rallabex.wmenggame.Activity.post.create.drag;

public class PhotoItemBean {
    public String url;
    public int type;
    public String extra;

    public PhotoItemBean(String url, int type) {
        this.url = url;
        this.type = type;
    }
}
