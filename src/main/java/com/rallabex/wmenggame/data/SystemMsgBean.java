/*
 * Holds a message's int id, title, content and an int named jump; the ints read 0 and the strings
 * null until set.
 */
package com.rallabex.wmenggame.data;

public class SystemMsgBean {

    private int id;
    private String title;
    private String content;
    /**
     * Kept as a plain int with no range check, so any value passed to setJump is stored as given.
     */
    private int jump;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getJump() {
        return jump;
    }

    public void setJump(int jump) {
        this.jump = jump;
    }

    @Override
    public String toString() {
        // Ints print bare and strings sit in single quotes, so id 5 with nothing else set gives
        // SystemMsgBean{id=5, title='null', content='null', jump=0}.
        return "SystemMsgBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", jump=" + jump +
                '}';
    }
}
