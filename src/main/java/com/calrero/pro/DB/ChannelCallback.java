package com.calrero.pro.DB;

/**
 * Marks what the menus, tabs and grids list and hand back to their listeners: channels,
 * categories and packages of every account type. The listener casts it back by the account type.
 */
public interface ChannelCallback {
}
