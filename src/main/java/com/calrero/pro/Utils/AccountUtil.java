/*
 * Each method reads the whole JSON value from SP, changes a fresh list in memory and writes the
 * list back. Every change is therefore a full read-modify-write, and the last write wins. Xtream
 * accounts are matched by sameAccount and PayPal entries by order_no. Gson gives null for the
 * empty stored string, and the list getters turn that null into an empty ArrayList.
 */
package com.calrero.pro.Utils;

import android.text.TextUtils;

import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.LoginTypeEntry;
import com.calrero.pro.DB.XtreamLoginInfo;
import com.calrero.pro.paypal.PayPalInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The account data kept in SP as Gson JSON: the saved login (LOGIN_KEY, an LXtreamLoginEntry
 * written by the login screens), the list of Xtream accounts (XTREAM_LIST_KEY) and the PayPal
 * payments not yet confirmed by the renewal server (PAYPAL_LIST_KEY).
 */
public class AccountUtil {
    public static final String LOGIN_KEY = "login server type select";
    public static final String XTREAM_LIST_KEY = "xtream login info list";
    public static final String PAYPAL_LIST_KEY = "paypal info list";

    private static final Gson gson = new Gson();

    /**
     * The saved login, or null when there is none.
     */
    public static LXtreamLoginEntry getLXtreamEntry() {
        // Gson parses an empty string to null, which is how the missing login comes out when
        // LOGIN_KEY was never written.
        return gson.fromJson(SP.get(LOGIN_KEY, ""), LXtreamLoginEntry.class);
    }

    /**
     * The saved login, as getLXtreamEntry.
     */
    public static LXtreamLoginEntry getXtreamEntryLXtream() {
        return getLXtreamEntry();
    }

    /**
     * The saved login read as a server entry (url, user name, password and type), or null.
     */
    public static LoginTypeEntry getXtreamEntry() {
        // Parses the same stored JSON as getLXtreamEntry into another class; Gson fills only the
        // fields whose JSON names match LoginTypeEntry's.
        return gson.fromJson(SP.get(LOGIN_KEY, ""), LoginTypeEntry.class);
    }

    /**
     * The saved Xtream accounts; empty when there are none.
     */
    public static List<XtreamLoginInfo> getXtreamLoginInfos() {
        List<XtreamLoginInfo> list = gson.fromJson(SP.get(XTREAM_LIST_KEY, ""),
                new TypeToken<ArrayList<XtreamLoginInfo>>() {
                }.getType());
        // A new ArrayList stands in when nothing is stored, so callers may always add to the
        // result.
        return list == null ? new ArrayList<XtreamLoginInfo>() : list;
    }

    private static List<XtreamLoginInfo> saveXtreamLoginInfos(List<XtreamLoginInfo> list) {
        // Hands back the list it saved, so each public method can return the new state in one
        // expression.
        SP.put(XTREAM_LIST_KEY, gson.toJson(list));
        return list;
    }

    /** One account is one server URL with one user name. */
    private static boolean sameAccount(XtreamLoginInfo a, XtreamLoginInfo b) {
        // TextUtils.equals treats two nulls as equal, so two entries that both lack a URL and a
        // user name count as the same account.
        return TextUtils.equals(a.getUrl(), b.getUrl()) && TextUtils.equals(a.getUserName(), b.getUserName());
    }

    /**
     * Adds the account to the list, in place of the entry of the same account if there is one.
     */
    public static List<XtreamLoginInfo> addXtreamLoginInfo(XtreamLoginInfo info) {
        List<XtreamLoginInfo> list = getXtreamLoginInfos();
        for (int i = 0; i < list.size(); i++) {
            // The return after the first match means only the first equal entry is replaced; the
            // entry keeps its position in the list.
            if (sameAccount(list.get(i), info)) {
                list.set(i, info);
                return saveXtreamLoginInfos(list);
            }
        }
        // Example: with [A, B], adding C gives [A, B, C], while adding an A2 with A's URL and user
        // name gives [A2, B].
        list.add(info);
        return saveXtreamLoginInfos(list);
    }

    /**
     * Marks the account as the one in use (status 1) and every other as not (status 0); the
     * account's expiry date is taken over from info.
     */
    public static List<XtreamLoginInfo> setXtreamLoginInfoStatus(XtreamLoginInfo info) {
        List<XtreamLoginInfo> list = getXtreamLoginInfos();
        // info itself is never added here. If no entry matches it, every entry ends with status 0.
        for (XtreamLoginInfo item : list) {
            if (sameAccount(item, info)) {
                item.setStatus(1);
                item.setExpireDate(info.getExpireDate());
            } else {
                item.setStatus(0);
            }
        }
        return saveXtreamLoginInfos(list);
    }

    /**
     * Removes the account from the list and returns what is left.
     */
    public static List<XtreamLoginInfo> deleteXtreamLoginInfo(XtreamLoginInfo info) {
        List<XtreamLoginInfo> list = getXtreamLoginInfos();
        Iterator<XtreamLoginInfo> it = list.iterator();
        while (it.hasNext()) {
            // Every matching entry is removed, not only the first. Removal goes through the
            // iterator so the loop does not throw ConcurrentModificationException.
            if (sameAccount(it.next(), info)) it.remove();
        }
        return saveXtreamLoginInfos(list);
    }

    /**
     * The PayPal payments still to be sent to the renewal server; empty when there are none.
     */
    public static List<PayPalInfo> getPayPalList() {
        List<PayPalInfo> list = gson.fromJson(SP.get(PAYPAL_LIST_KEY, ""),
                new TypeToken<ArrayList<PayPalInfo>>() {
                }.getType());
        return list == null ? new ArrayList<PayPalInfo>() : list;
    }

    /**
     * Keeps a payment until the server has accepted it.
     */
    public static void setPayPalList(PayPalInfo info) {
        List<PayPalInfo> list = getPayPalList();
        // Appends without checking order_no, so saving the same payment twice keeps two entries;
        // deletePayPalList later removes both.
        list.add(info);
        SP.put(PAYPAL_LIST_KEY, gson.toJson(list));
    }

    /**
     * Forgets a payment the server has accepted; a payment is known by its order number.
     */
    public static void deletePayPalList(PayPalInfo info) {
        List<PayPalInfo> list = getPayPalList();
        Iterator<PayPalInfo> it = list.iterator();
        while (it.hasNext()) {
            // Two null order numbers count as equal here too.
            if (TextUtils.equals(it.next().order_no, info.order_no)) it.remove();
        }
        SP.put(PAYPAL_LIST_KEY, gson.toJson(list));
    }
}
