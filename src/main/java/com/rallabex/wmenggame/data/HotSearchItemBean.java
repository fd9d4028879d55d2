/*
 * Holds one hot-search entry with game name, logo URL and discount, all as strings. The snake_case
 * field names carry into the accessors, such as getGame_name and setLogo_url, so callers use those
 * exact names. toString prints all three fields.
 */
package com.rallabex.wmenggame.data;

public class HotSearchItemBean {

    private String game_name;
    private String logo_url;
    private String discount;

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getLogo_url() {
        return logo_url;
    }

    public void setLogo_url(String logo_url) {
        this.logo_url = logo_url;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    @Override
    public String toString() {
        return "HotSearchItemBean{" +
                "game_name='" + game_name + '\'' +
                ", logo_url='" + logo_url + '\'' +
                ", discount='" + discount + '\'' +
                '}';
    }
}
