/*
 * Row model for the APP_ENTRY table mapped by AppEntryDao: a nullable Id key, a package name, a
 * display name and a numeric type. Two entries count as equal when package and type match; Id and
 * name are ignored.
 */
package com.calrero.pro.DB;

public class AppEntry {


    public Long Id;
    public String appPackage;
    public String appName;
    public Long type;

    public String getAppName() {
        return appName;
    }
    public String getAppPackage() {
        return appPackage;
    }
    public Long getId() {
        return Id;
    }
    public Long getType() {
        return type;
    }
    public void setAppName(String appName) {
        this.appName = appName;
    }
    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }
    public void setId(Long id) {
        this.Id = id;
    }
    /**
     * Used by AppEntryDao.readEntity to build an entity from one cursor row, with Id already set.
     */
    public AppEntry(Long Id, String appPackage, String appName, Long type) {
        this.Id = Id;
        this.appPackage = appPackage;
        this.appName = appName;
        this.type = type;
    }




    public AppEntry() {
    }






    @Override
    public boolean equals(Object obj) {
        // Equality needs a non-null package on the other entry, or getAppPackage().equals throws
        // NullPointerException.
        if(obj == null)
            return false;
        if(obj == this)
            return true;
        if(obj instanceof AppEntry) {
            AppEntry app = (AppEntry)obj;
            return (app.getAppPackage().equals(this.getAppPackage()) && app.getType() == this.getType());
        }else {
            return false;
        }
    }

    public void setType(Long type) {
        this.type = type;
    }
    /**
     * Leaves Id null, so hasKey is false, and insert fills Id through updateKeyAfterInsert.
     */
    public AppEntry(String appPackage, String appName, Long type) {
        this.appPackage = appPackage;
        this.appName = appName;
        this.type = type;
    }

}
