/*
 * Film package entity stored by B_movDao in table B_MOV; its fields are public and also exposed
 * through the getters and setters the DAO uses to bind and read its four columns.
 */
package com.calrero.pro.DB.PremimMovBean;

import com.calrero.pro.DB.ChannelCallback;

/**
 * A premium film package (b_mov).
 */
public class B_mov implements ChannelCallback {
    public Long id;

    public String name;

    public String type;

    public String kids;

    /**
     * Leaves every field null, including id, so a later insert lets SQLite assign the key.
     */
    public B_mov() {
    }

    /**
     * Argument order is the column order of B_movDao.readEntity.
     */
    public B_mov(Long id, String name, String type, String kids) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.kids = kids;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getKids() {
        return kids;
    }

    public void setKids(String kids) {
        this.kids = kids;
    }
}
