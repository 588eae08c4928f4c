/*
 * Holds an activation code with device mac, serial and model strings; the empty constructor leaves
 * all four null, and toString prints them quoted.
 */
package com.calrero.pro.DB;

public class UserInfo {

   public String activeCode,mac,serial,model;

    public UserInfo() {
    }
    public UserInfo(String activeCode, String mac, String serial, String model) {
        this.activeCode = activeCode;
        this.mac = mac;
        this.serial = serial;
        this.model = model;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                "activeCode='" + activeCode + '\'' +
                ", mac='" + mac + '\'' +
                ", serial='" + serial + '\'' +
                ", model='" + model + '\'' +
                '}';
    }
}
