/*
 * Static converters between the app's record types: packages and their series and film forms,
 * category records, video channel records, and the server-side channel, video and series records.
 * Each list method builds a fresh ArrayList in input order and shares no state with other calls.
 * Several converters also build playback URLs through URLUtil from a server address, a stream
 * type, two credential strings, a stream id and a file extension. One SeriesEntry2VodChan overload
 * reads the server address from SP instead of from the login entry.
 */
package com.calrero.pro.DB;

import android.text.TextUtils;

import com.calrero.pro.Utils.SP;

import java.util.ArrayList;
import java.util.List;

public class PackageUtil {

    /**
     * Maps packId to the package id, datee to the type slot, and actors, passed through
     * Long.valueOf, to parentId, following the argument order Package takes in seriesToPackage.
     */
    public static Package packageToPackage(VodChannel series) {
        Package d = new Package(series.packId, series.name, series.logo, series.datee,
                series.isFavorite, series.isLock, Long.valueOf(series.actors));
        return d;
    }

    public static PackageSeries packageToSeries(Package p) {
        return new PackageSeries(p.id, p.name, p.logo, p.type, p.isFavorite, p.isLock, p.parentId);
    }

    public static Package seriesToPackage(PackageSeries series) {
        return new Package(series.id, series.name, series.logo, series.type, series.isFavorite, series.isLock,
                series.parentId);
    }

    /**
     * seriesName becomes the title, parentId the channel id, cover the thumbnail and seriesid the
     * catId; type, URL, series, sets and the last argument stay null.
     */
    public static VodChan CatToVodChan(Cat cat) {
        return new VodChan(cat.seriesName, null, cat.parentId, null, cat.cover, cat.seriesid, null, null,
                cat.isFavorite, cat.isLock, null);
    }

    /**
     * Copies all eleven fields position for position into the VodChan constructor, which is the
     * order CatToVodChan also fills.
     */
    public static VodChan SubToIUDVodChan(VodChanIUD vodChan)
    {
        return new VodChan(vodChan.channelTitle,vodChan.channelType,vodChan.channelId,
                vodChan.channelUrl, vodChan.channelThumbnails, vodChan.catId,
                vodChan.series, vodChan.sets, vodChan.isFavorite, vodChan.isLock, vodChan.adult);
    }

    /**
     * channelId is unboxed via longValue, so a VodChan with a null channelId throws
     * NullPointerException here.
     */
    public static Cat vodChanToCat(VodChan vodChan)
    {
        return new Cat(vodChan.channelTitle, vodChan.catId, Long.valueOf(vodChan.channelId.longValue()),
                vodChan.isFavorite, vodChan.isLock);
    }

    public static List<Cat> VodChanTocats(List<VodChan> vodChan)
    {
        List<Cat> liste = new ArrayList<>();
        // A null or empty input returns an empty list, never null.
        if (vodChan!= null && vodChan.size() > 0)
        {
            for (VodChan c : vodChan) {
                liste.add(new Cat(c.channelTitle, c.catId, Long.valueOf(c.channelId.longValue()), c.isFavorite,
                        c.isLock));
            }
        }

        return liste;
    }

    public static List<VodChan> catsToVodChan(List<Cat> cats)
    {
        List<VodChan> liste = new ArrayList<>();
        if (cats!= null && cats.size() > 0)
        {
            for (Cat c : cats) {
                // Uses the same field mapping as CatToVodChan, except categoryName and categoryId
                // take the place of seriesName and seriesid.
                liste.add(new VodChan(c.categoryName, null, c.parentId, null, c.cover, c.categoryId,
                        null, null,c.isFavorite, c.isLock, null));
            }
        }

        return liste;
    }


    public static Package FilmsToPackage(PackageFilm channel) {
        Package d = new Package(channel.id, channel.name, channel.logo, channel.type,
                channel.isFavorite, channel.isLock, channel.parentId);
        return d;
    }

    /**
     * Unlike VodChanTocats, there is no null check, so films must be non-null; an empty list gives
     * an empty result.
     */
    public static List<Package> ListFilmToPackage(List<PackageFilm> films) {
        List<Package> liste=new ArrayList<>();
        for(PackageFilm o:films){
            liste.add(new Package(o.id, o.name, o.logo, o.type,
                    o.isFavorite, o.isLock, o.parentId));
        }
        return liste;
    }

   public static List<Package> ListToPackage(List<PackageSeries> series) {
        List<Package> liste=new ArrayList<>();
        for(PackageSeries o:series){
            liste.add(new Package(o.id, o.name, o.logo, o.type,
                    o.isFavorite, o.isLock, o.parentId));
        }
        return liste;
    }

    public static List<Chan> ChanXList2ChanList(List<ChanX> st, String url_, String user, String pw) {
        List<Chan> liste=new ArrayList<>();

        for(ChanX o:st){
            // Items whose categoryId is null or the literal text "null" are skipped rather than
            // added without a category.
            if(o.categoryId==null || o.categoryId.equals("null"))
            {}
            else {
                // Live URLs always use the ts extension, unlike VOD items, which use each item's
                // own containerExtension.
                String m3u8=URLUtil.toURlLive(url_, o.streamType, user, pw, o.streamId, "ts");
                // Integer.parseInt on tv_archive throws NumberFormatException for non-numeric
                // text, which aborts the whole conversion.
                liste.add(new Chan(o.name, Integer.valueOf(o.streamId), m3u8, o.streamIcon,
                        Long.valueOf(o.categoryId), false, false, false, 0,  (Integer.parseInt(o.tv_archive)), o.tvArchiveDuration));
            }
        }
        return liste;
    }

    public static List<VodChanIUD> VodChanXList2VodChanIUDList(List<VodChanX> series, String url_, String user, String pw) {
        List<VodChanIUD> liste=new ArrayList<>();
        for(VodChanX o:series){
            String m3u8= URLUtil.toURl(url_, o.streamType, user, pw, o.streamId, o.containerExtension);
            liste.add(new VodChanIUD(o.name, o.streamType, o.streamId, m3u8, o.streamIcon,
                    o.categoryId, "","", false, false, false));
        }

        return liste;
    }

    public static List<VodChanIUD> SeriesChanXList2VodChanIUDList(List<SeriesChanX> series, String url_, String user, String pw) {
        List<VodChanIUD> liste=new ArrayList<>();
        for(SeriesChanX o:series){
            // Series rows get the fixed type "series" and no URL; the series id fills the channel
            // id slot.
            liste.add(new VodChanIUD(o.name, "series", o.seriesId, null, o.seriesIcon,
                    o.categoryId, "","", false, false, false));
        }

        return liste;
    }

    public static List<ChanX> chanList2ChanXList(List<Chan> series) {
        List<ChanX> liste=new ArrayList<>();
        for(Chan o:series){
            // The reverse mapping keeps only title, id, thumbnail and category; the category is
            // turned into text, and every other field gets 0L, an empty string or null.
            ChanX d=new ChanX(0L,o.channelTitle, "", o.channelId,o.channelThumbnail, null, "", String.valueOf(o.catId), "","","", 0L);
            liste.add(d);
        }

        return liste;
    }

    public static VodChan SeriesEntry2VodChan(SeriesEntry series, LXtreamLoginEntry  userInfo) {
        // Builds the URL from the login entry's own address, user name and password; series.id
        // goes through Long.valueOf.
        String m3u8=URLUtil.toURl(userInfo.getUrl(),"series", userInfo.getUserName(), userInfo.getUserPwd(), Long.valueOf(series.id), series.containerExtension);
        VodChan d=new VodChan(series.title, "series", Long.valueOf(series.id), m3u8, "",0L,"","",false, false, false);
        return d;
    }

    public static VodChan SeriesEntry2VodChan(SeriesEntry series, LXtreamLoginEntry userInfo, String codeNew) {

        // TextUtils.isEmpty covers both null and empty, so a missing stored address falls back to
        // the built-in default.
        String url=SP.get("xurl_key_has");
        if(TextUtils.isEmpty(url))
            url="http://m3u.provider.example:80/";

        // This overload signs the URL with the login code and codeNew instead of a user name and
        // password.
        String m3u8=URLUtil.toURl(url,"series", userInfo.getCode(), codeNew, Long.valueOf(series.id), series.containerExtension);
        VodChan d=new VodChan(series.title, "series", Long.valueOf(series.id), m3u8, "",0L,"","",false, false, false);
        return d;
    }
}
