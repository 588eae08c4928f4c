/*
 * Radio country entity with only a key and a name, stored by B_radDao in table B_RAD; the DAO
 * calls its constructors and accessors to build and read rows.
 */
package com.calrero.pro.DB.PremimRadBean;

/**
 * A premium radio country (b_rad).
 */
public class B_rad {
    public Long id;

    public String name;

    public B_rad() {
    }

    /**
     * Argument order is the column order of B_radDao.readEntity.
     */
    public B_rad(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
