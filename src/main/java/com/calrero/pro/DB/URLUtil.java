package com.calrero.pro.DB;

import java.io.File;

public class URLUtil {
public static String toURl(String code, String section, String username, String password, long id, String format) {
    String d;
    String str=code;
    if(!(str.startsWith("http://")||str.startsWith("https://"))){
        str="http://"+str;
    }
    if(!(str.substring(str.length()-1).equals("/"))){
        str=str+"/";
    }
    d=str + section + File.separator + username + File.separator + password + File.separator + id + "."+format;
    return d;
}
/**
 * Like toURl, but section and format are ignored: the URL ends at the id with no extension.
 */
public static String toURlLive(String code, String section, String username, String password, long id, String format) {
    String d;
    String str=code;
    if(!(str.startsWith("http://")||str.startsWith("https://"))){
        str="http://"+str;
    }
    if(!(str.substring(str.length()-1).equals("/"))){
        str=str+"/";
    }
    d=str +username + File.separator + password + File.separator + id ;
    return d;
}
}
