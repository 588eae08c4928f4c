/*
 * Plain holder for a language and a handler name, both public mutable fields.
 */
package com.calrero.pro.Net;

public class Tags {
     public String language;
     public String handler_name;       
}
