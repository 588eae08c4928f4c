/*
 * Three string fields, status, message and check, with a toString that prints each one quoted.
 */
package com.calrero.pro.DB;

public class Status {
    public String status;
    public String msg;
    public  String check;

    @Override
    public String toString() {
        return "Status{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", check='" + check + '\'' +
                '}';
    }
}
