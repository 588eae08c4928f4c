package com.calrero.pro.DB;

/**
 * The load block of a renew answer; nothing reads its members.
 */
public class Load {
}
