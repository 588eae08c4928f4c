/*
 * Plain field holder for a publish key, gateway type, message and integer status.
 */
package com.calrero.pro.DB;

public class PublicKeyEntry {
    public String api_publish_key;
    public String gateway_type;
    public String message;
    public int status;
}
