/*
 * Plain holder for one grid entry: an optional id, display name, url and icon drawable, which
 * AppInnerGridView's adapter reads through the getters.
 */
package com.calrero.pro.widget;

import android.graphics.drawable.Drawable;

public class AppEntry {
    Long id;
    String name;
    String url;
    Drawable res;

    public AppEntry(Long id,String name, String url,Drawable res){
        this.id = id;
        this.name = name;
        this.url = url;
        this.res = res;
    }

    /**
     * Leaves id null, so getId returns null for entries built this way.
     */
    public AppEntry(String name, String url,Drawable res){
        this.name = name;
        this.url = url;
        this.res = res;
    }

    public Long getId(){
        return this.id;
    }
    public String getName(){
        return this.name;
    }

    public Drawable getRes () {
        return this.res;
    }

    public String getUrl(){
        return this.url;
    }

    public void setId(Long id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }

    public void setRes(Drawable res) {
        this.res = res;
    }
    public void setUrl(String url){
        this.url = url;
    }
}
