/*
 * Each method's default returns null or does nothing, so an implementing class overrides only the
 * members it actually holds. Callers must check every getter result for null.
 */
package com.calrero.pro.DB;

/**
 * Marks what the menus, tabs and grids list and hand back to their listeners: channels,
 * categories and packages of every account type. The listener casts it back by the account type.
 * The getters and setters below are those the channel classes share; a class that holds no such
 * field answers null and ignores the setter.
 */
public interface ChannelCallback {
    /**
     * Number lets an implementation return its id as a Long, an Integer or another numeric type,
     * and callers convert it as needed.
     */
    default Number getChannelId() { return null; }
    default Long getCatId() { return null; }
    default Long getPackId() { return null; }
    default String getChannelType() { return null; }
    default String getChannelUrl() { return null; }
    default String getChannelThumbnails() { return null; }
    /**
     * The Boolean getters are boxed and default to null, so unboxing them for a class that does
     * not override them throws a NullPointerException.
     */
    default Boolean getIsFavorite() { return null; }
    default Boolean getIsLock() { return null; }
    default String getLang() { return null; }
    default String getRate() { return null; }
    default String getSub() { return null; }
    default String getActors() { return null; }
    default String getDatee() { return null; }
    default Integer getProgress() { return null; }
    default void setCh(String ch) {}
    default void setIsLock(Boolean isLock) {}
    default void setPackId(Long packId) {}
    default void setLang(String lang) {}
    default void setRate(String rate) {}
    default void setSub(String sub) {}
    default void setActors(String actors) {}
    default void setDatee(String datee) {}
    default void setProgress(Integer progress) {}
}
