/*
 * Mutable bean for one replay entry: id, title, begin and end times, logo, description, category
 * and link. All are stored as strings with a getter and setter each, plus a toString that prints
 * every field in quotes.
 */
package com.calrero.pro.DB;

public class ReplayBean {

    private String id;
    private String title;
    /**
     * Times are kept as text exactly as set; nothing here parses or compares them, so any check
     * that begintime comes before endtime is left to the caller.
     */
    private String begintime;
    private String endtime;
    private String logo;
    private String desc;
    private String cat;
    private String link;

    public String getBegintime() {
        return begintime;
    }

    public String getCat() {
        return cat;
    }

    public String getDesc() {
        return desc;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public void setBegintime(String begintime) {
        this.begintime = begintime;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Null fields print as null between the quotes, e.g. title='null', so a missing value and the
     * literal text null look the same.
     */
    @Override
    public String toString() {
        return "ReplayBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", begintime='" + begintime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", logo='" + logo + '\'' +
                ", desc='" + desc + '\'' +
                ", cat='" + cat + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}
