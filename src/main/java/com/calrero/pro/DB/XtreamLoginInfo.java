/*
 * Serializable holder for one set of login and source details: a server URL, an M3U URL, a file
 * path, credentials, a status code and an expiry date. Each string defaults to the empty string,
 * so a getter returns null only after its setter was given null. The setters store their values
 * unchanged, with no checks.
 */
package com.calrero.pro.DB;

import java.io.Serializable;

public class XtreamLoginInfo implements Serializable {

    /**
     * Starts as an empty string rather than null.
     */
    private String anyName = "";

    private String url = "";
    private String m3uUrl = "";
    private String filePath = "";
    private String userName = "";
    private String passWord = "";
    /**
     * A newly created object has status 0; the code sets no other meaning for the value.
     */
    private int status = 0;
    /**
     * Unlike the other fields this has package access, so classes in com.calrero.pro.DB can set it
     * without calling setExpireDate.
     */
    String expireDate = "";

    public String getAnyName() {
        return anyName;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getM3uUrl() {
        return m3uUrl;
    }

    public String getPassWord() {
        return passWord;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getUserName() {
        return userName;
    }

    public void setAnyName(String anyName) {
        this.anyName = anyName;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setM3uUrl(String m3uUrl) {
        this.m3uUrl = m3uUrl;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
