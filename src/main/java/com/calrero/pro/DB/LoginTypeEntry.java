/*
 * Extends the saved-login bean with three getter-only ints, so code holding a LoginTypeEntry can
 * use every LXtreamLoginEntry accessor as well.
 */
package com.calrero.pro.DB;

/**
 * The saved login read as a server entry: the same JSON as LXtreamLoginEntry (type, url,
 * userName, userPwd); state, loginState and id are 0 unless the JSON carries them.
 */
public class LoginTypeEntry extends LXtreamLoginEntry {
    private int state;
    private int loginState;
    private int id;

    public int getState() {
        return state;
    }

    public int getLoginState() {
        return loginState;
    }

    public int getId() {
        return id;
    }
}
