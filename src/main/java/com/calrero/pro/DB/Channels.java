/*
 * Wraps the parsed channel list; channels stays null until assigned.
 */
package com.calrero.pro.DB;

import java.util.List;

/**
 * QHD live channels (channels.php, api/getc), under the key channels.
 */
public class Channels {
    public List<Channel> channels;
}
