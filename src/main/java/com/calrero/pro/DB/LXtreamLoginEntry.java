/*
 * A bean with one getter and setter per field and no logic of its own; every field is a String, so
 * a key missing from the saved JSON reads back as null rather than as empty text. Gson uses the
 * field names as JSON keys, so renaming a field stops previously saved logins from filling it, and
 * LoginTypeEntry inherits every field and accessor.
 */
package com.calrero.pro.DB;

/**
 * The saved login, stored as its Gson JSON under SP "login server type select". type is "xtream"
 * for the user's own server (url, userName, userPwd) or the code account's type ("001" ... "011",
 * with code); check is the premium accounts' base URL.
 */
public class LXtreamLoginEntry {
    private String type;
    private String code;
    private String url;
    private String userName;
    private String userPwd;
    /**
     * Kept as text exactly as set; nothing here parses or compares it.
     */
    private String expireDate;
    private String check;
    private String msg;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
