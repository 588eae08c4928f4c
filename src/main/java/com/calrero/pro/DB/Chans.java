/*
 * Wraps the parsed Chan list; channels stays null until assigned.
 */
package com.calrero.pro.DB;

import java.util.List;

/**
 * Live channels of a code account, under the key channels.
 */
public class Chans {
    public List<Chan> channels;
}
