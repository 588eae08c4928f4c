package com.calrero.pro.DB;

/**
 * The code_info block of authlogin; nothing reads its members.
 */
public class CodeInfo {
}
