/*
 * Holds a title, a start date, an end time and a detail text as plain strings, each null until
 * set. It implements Serializable, and every field is a String, so the whole object can be
 * serialized. The dates stay as text, so nothing here parses them or checks that the start comes
 * before the end.
 */
package com.rallabex.wmenggame.data;

import java.io.Serializable;

public class WelfareItemBean implements Serializable {

    private String title;
    private String startDate;
    private String endTime;
    private String detail;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public String toString() {
        // Prints the four fields in declaration order, with an unset one appearing as 'null'.
        return "WelfareItemBean{" +
                "title='" + title + '\'' +
                ", startDate='" + startDate + '\'' +
                ", endTime='" + endTime + '\'' +
                ", detail='" + detail + '\'' +
                '}';
    }
}
