/*
 * Holds one episode row: an id key, name, ch and date text, and the id of its parent series.
 * C_serDao maps it to the C_SER table, and SerDataBean carries lists of it.
 */
package com.calrero.pro.DB.PremimSerBean;

/**
 * An episode (c_ser) of the premium series parent.
 */
public class C_ser {
    public Long id;

    public String name;

    public String ch;

    public String date;

    /**
     * Nullable id of the owning entry, stored in the PARENT INTEGER column and read back as null
     * when that column is NULL.
     */
    public Long parent;

    public C_ser() {
    }

    /**
     * Argument order is the column order of C_serDao.readEntity.
     */
    public C_ser(Long id, String name, String ch, String date, Long parent) {
        this.id = id;
        this.name = name;
        this.ch = ch;
        this.date = date;
        this.parent = parent;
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

    public String getCh() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Long getParent() {
        return parent;
    }

    public void setParent(Long parent) {
        this.parent = parent;
    }
}
