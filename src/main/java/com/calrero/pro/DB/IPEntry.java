package com.calrero.pro.DB;

/**
 * The answer of checkcode.php; nothing reads its members.
 */
public class IPEntry {
}
