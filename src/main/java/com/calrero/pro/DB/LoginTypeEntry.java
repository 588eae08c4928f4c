package com.calrero.pro.DB;

/**
 * The saved login read as a server entry: the same JSON as LXtreamLoginEntry (type, url,
 * userName, userPwd); state, loginState and id are 0 unless the JSON carries them.
 */
public class LoginTypeEntry {
    private String type;
    private String url;
    private String userName;
    private String userPwd;
    private int state;
    private int loginState;
    private int id;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPwd() {
        return userPwd;
    }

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
