/*
 * Result of checking a game account, holding a single flag for whether the user has registered.
 */
package com.rallabex.wmenggame.data;

//检查游戏账号的结果
public class CheckGameAccBean {

    /**
     * isLeyouRegister 用户是否注册过乐游
     */
    private boolean isLeyouRegister;

    public boolean isLeyouRegister() {
        return isLeyouRegister;
    }

    /**
     * The setter drops the "is" prefix under the JavaBean boolean rule, so the bean property is
     * named leyouRegister.
     */
    public void setLeyouRegister(boolean leyouRegister) {
        isLeyouRegister = leyouRegister;
    }

    @Override
    public String toString() {
        return "CheckGameAccBean{" +
                "isLeyouRegister=" + isLeyouRegister +
                '}';
    }
}
