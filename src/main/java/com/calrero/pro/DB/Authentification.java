/*
 * Holder for a list of Status objects in the field authentification; toString prints the list, or
 * null when unset.
 */
package com.calrero.pro.DB;

import java.util.List;

public class Authentification {
    public List<Status> authentification;

    @Override
    public String toString() {
        return "Authentification{" +
                "authentification=" + authentification +
                '}';
    }
}
