/*
 * Wraps one list of strings that starts as an empty ArrayList, so getData returns a non-null list
 * unless setData was given null.
 */
package com.rallabex.wmenggame.data;

import java.util.ArrayList;
import java.util.List;

public class RecentSearchCacheData {

    private List<String> data = new ArrayList<>();

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this object's
     * contents.
     */
    public List<String> getData() {
        return data;
    }

    /**
     * Keeps the reference it is given without copying it.
     */
    public void setData(List<String> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "RecentSearchCacheData{" +
                "data=" + data +
                '}';
    }
}
