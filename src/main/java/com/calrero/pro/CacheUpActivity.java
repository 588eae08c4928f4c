/*
 * Shows a catch-up menu: a channel list for one category and, for the highlighted channel, its
 * past programmes grouped by day. Picking a programme opens PlayerActivity. onCreate binds the
 * views, then checkCodeType picks one of three flows from the account's type string. Each flow
 * loads channels from the local database by the category id passed in the Intent, then requests
 * the first channel's programme list. Every request's subscription is stored in mDisposition,
 * which channel changes and onDestroy dispose. Some flows first fetch account credentials and
 * cache them in SP under keys that the other flows also read.
 */
package com.calrero.pro;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.DB.Chan;
import com.calrero.pro.DB.ChanSUB;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.Epg;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.Listings;
import com.calrero.pro.DB.PremimLiveBean.C_iptv;
import com.calrero.pro.DB.PremimLiveBean.Vbb;
import com.calrero.pro.DB.PremimLiveBean.VbbRootBean;
import com.calrero.pro.DB.PwdInfo;
import com.calrero.pro.Net.ApiManager;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.base.BaseActivity;
import com.calrero.pro.widget.CacheUpMenuView;
import com.calrero.pro.widget.ChannelsView;
import com.calrero.pro.widget.LiveCacheView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CacheUpActivity extends BaseActivity {
    /**
     * Filled by CacheUpActivity_ViewBinding during ButterKnife.bind in onCreate, so it is null
     * before that call.
     */
    @BindView(R.id.cache_up_view)
    CacheUpMenuView cacheUpMenuView;
    /**
     * Holds only the subscription of the most recent network request; each new request overwrites
     * it, so earlier ones can no longer be disposed through this field.
     */
    private Disposable mDisposition;
    /**
     * Day groups built by setTheVbbData; chargeTheVbbData replaces this list for each reply and
     * hands this same object to the view.
     */
    private List<List<Vbb>>vbbDatas = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the cache_up_view lookup can find the
        // view.
        setContentView(R.layout.activity_cache_up);
        ButterKnife.bind(this);
        // Runs after binding because every flow writes into cacheUpMenuView right away.
        checkCodeType();
        initListener();
    }

    /**
     * Routes by the stored account type: "xtream" uses the account's own URL and login, the listed
     * numeric codes use the SUB flow, and "011" the premim flow; any other type loads nothing and
     * the menu stays empty.
     */
    private void checkCodeType() {
        String type = AccountUtil.getLXtreamEntry().getType();
        if (type.equals("xtream")) {
            initData();
        } else if (type.equals("003") ||type.equals("008") || type.equals("005") || type.equals("007") || type.equals("009") || type.equals("010") || type.equals("002")) {
            initDataSUB(type);
        }else if (type.equals("011")){
            initDataPremim(type);
        }
    }

    private void initData() {
        // The category id comes from the Intent; -1 means the extra is missing, and then no
        // channels are loaded.
        long data_from_sp = getIntent().getLongExtra("cache up data from sp",-1);
        if (data_from_sp != -1){
            // An empty or null result leaves the menu blank and installs no channel listener.
            List<Chan> chans =  DBManager.loadCacheUpData(1,data_from_sp);
            if (chans != null && chans.size() > 0){
                cacheUpMenuView.setChans(chans);
                // Old programme rows are cleared before the first channel's request, so days from
                // a previous channel are not shown while it loads.
                cacheUpMenuView.clearEpgData();
                getSimpleEpg(chans.get(0));
                // Clicking or moving focus to a channel disposes the pending request first, so a
                // slow reply for the previously highlighted channel cannot fill the programme view
                // after a newer one.
                cacheUpMenuView.getChannelsView().setOnAction(new ChannelsView.OnAction() {
                    @Override
                    public void onItemClick(int position) {
                        if (mDisposition != null){
                            mDisposition.dispose();
                        }
                        cacheUpMenuView.clearEpgData();
                        getSimpleEpg(chans.get(position));
                    }

                    @Override
                    public void onItemSelected(int position) {
                        if (mDisposition != null){
                            mDisposition.dispose();
                        }
                        cacheUpMenuView.clearEpgData();
                        getSimpleEpg(chans.get(position));
                    }

                    @Override
                    public void onLeftEvent() {

                    }

                    @Override
                    public void onRightEvent() {

                    }

                    @Override
                    public void onItemLongClick(int position) {

                    }
                });
            }
        }
    }

    /**
     * Only the back button acts: it finishes the activity. Refresh and search input are ignored.
     */
    private void initListener() {
        cacheUpMenuView.setLeftMenuViewClick(new CacheUpMenuView.LeftMenuViewClick() {
            @Override
            public void onRefreshClick() {

            }

            @Override
            public void onSearchInput(String s) {

            }

            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    private void initDataPremim(String type) {
        long data_from_sp = getIntent().getLongExtra("cache up data from sp",-1);
        if (data_from_sp != -1){
            // Premim channels are loaded by parent id through DBMgr rather than through DBManager.
            List<C_iptv> chans =  DBMgr.loadCacheUpDataByParentId(data_from_sp);
            if (chans != null && chans.size() > 0){
                cacheUpMenuView.setChansPremim(chans);
                cacheUpMenuView.clearEpgData();
                // The account code is read again for every request; the same code later replaces
                // the xx part of the playback link.
                getSimpleEpgPremim(chans.get(0), AccountUtil.getLXtreamEntry().getCode());
                cacheUpMenuView.getChannelsView().setOnAction(new ChannelsView.OnAction() {
                    @Override
                    public void onItemClick(int position) {
                        cacheUpMenuView.clearEpgData();
                        if (mDisposition != null){
                            mDisposition.dispose();
                        }
                        getSimpleEpgPremim(chans.get(position), AccountUtil.getLXtreamEntry().getCode());
                    }

                    @Override
                    public void onItemLongClick(int position) {

                    }

                    @Override
                    public void onItemSelected(int position) {
                        if (mDisposition != null){
                            mDisposition.dispose();
                        }
                        cacheUpMenuView.clearEpgData();
                        getSimpleEpgPremim(chans.get(position), AccountUtil.getLXtreamEntry().getCode());
                    }

                    @Override
                    public void onLeftEvent() {

                    }

                    @Override
                    public void onRightEvent() {

                    }
                });
            }
        }
    }

    private void initDataSUB(String type) {
        long data_from_sp = getIntent().getLongExtra("cache up data from sp",-1);
        if (data_from_sp != -1){
            // The type string is captured by the listener below, so every later request for this
            // screen is routed the same way in getSimpleEpgSUB.
            List<ChanSUB> chans =  DBManager.loadCacheUpDataSUB(1,data_from_sp);
            if (chans != null && chans.size() > 0){
                cacheUpMenuView.setChansSUB(chans);
                cacheUpMenuView.clearEpgData();
                getSimpleEpgSUB(chans.get(0),type);
                cacheUpMenuView.getChannelsView().setOnAction(new ChannelsView.OnAction() {
                    @Override
                    public void onItemClick(int position) {
                        cacheUpMenuView.clearEpgData();
                        if (mDisposition != null){
                            mDisposition.dispose();
                        }
                        getSimpleEpgSUB(chans.get(position), type);
                    }

                    @Override
                    public void onItemLongClick(int position) {

                    }

                    @Override
                    public void onItemSelected(int position) {
                        if (mDisposition != null){
                            mDisposition.dispose();
                        }
                        cacheUpMenuView.clearEpgData();
                        getSimpleEpgSUB(chans.get(position), type);
                    }

                    @Override
                    public void onLeftEvent() {

                    }

                    @Override
                    public void onRightEvent() {

                    }
                });
            }
        }
    }

    private void getSimpleEpgSUB(ChanSUB ch, String type) {
        // Once both cached values are non-empty, no credential request is made and the programme
        // request goes out directly.
        String userName_has = SP.get("username_has", "");
        String password_has = SP.get("password_has", "");

        // Types 003, 008 and 002 use the SUB endpoint, while 007, 005, 009 and 010 use the DATOO
        // endpoint. Both groups read and write the same two SP keys, so credentials saved by one
        // group are used by the other.
        if (type.equals("003") ||type.equals("008") || type.equals("002")) {
            if (!TextUtils.isEmpty(userName_has) && !TextUtils.isEmpty(password_has)) {
                requestChanEpg(ch,userName_has,password_has);
            }else{
                getSUBPwd(ch);
            }
        } else if (type.equals("007")) {
            if (!TextUtils.isEmpty(userName_has) && !TextUtils.isEmpty(password_has)) {
                requestChanEpgDatoo(ch,userName_has,password_has);
            }else{
                getDatooPwd(ch,type);
            }
        } else if (type.equals("005") ||type.equals("009") || type.equals("010")) {
            if (!TextUtils.isEmpty(userName_has) && !TextUtils.isEmpty(password_has)) {
                requestChanEpgDatoo(ch,userName_has,password_has);
            }else{
                getDatooPwd(ch,type);
            }
        }
    }

    /**
     * Fetches a username and password for the account code, caches them, then requests the
     * programmes. A null reply or an error only ends the chain, leaving the programme view empty.
     */
    private void getDatooPwd(ChanSUB ch, String type) {
        mDisposition = ApiManager.getPwdFromCodeDatoo(AccountUtil.getLXtreamEntry().getCode())
                .subscribe(new Consumer<PwdInfo>() {
                    @Override
                    public void accept(PwdInfo pwdInfo) throws Exception {
                        if (pwdInfo!=null) {
                            // Stored before the programme request so the next channel skips this
                            // lookup.
                            SP.put("password_has", pwdInfo.getCodepass());
                            SP.put("username_has", pwdInfo.getCodename());
                            requestChanEpgDatoo(ch,pwdInfo.getCodename(),pwdInfo.getCodepass());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        L.i(""+throwable);
                    }
                });
    }

    private void getSUBPwd(ChanSUB ch) {
        // Same chain as getDatooPwd but against the SUB credential endpoint, continuing into
        // requestChanEpg.
        mDisposition = ApiManager.getPwdFromCode(AccountUtil.getLXtreamEntry().getCode())
                .subscribe(new Consumer<PwdInfo>() {
                    @Override
                    public void accept(PwdInfo pwdInfo) throws Exception {
                        if (pwdInfo!=null){
                            SP.put("password_has",pwdInfo.getCodepass());
                            SP.put("username_has",pwdInfo.getCodename());
                            requestChanEpg(ch,pwdInfo.getCodename(),pwdInfo.getCodepass());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        L.i(""+throwable);
                    }
                });
    }

    private void getSimpleEpg(Chan ch) {
        LXtreamLoginEntry entry = AccountUtil.getLXtreamEntry();
        // The account's own server, username and password are sent with the channel id. The
        // reply's epg_listings are grouped by chargeTheData.
        mDisposition = ApiManager.getXtreamEgpInfo(entry.getUrl(),entry.getUserName(),entry.getUserPwd(),"get_simple_data_table",ch.channelId)
                .subscribe(new Consumer<Listings>() {
                    @Override
                    public void accept(Listings listings) throws Exception {
                        List<List<Epg>>vodListArrayList = chargeTheData(listings.epg_listings);

                        // An empty grouping leaves the view cleared and does not replace the item
                        // action.
                        if (vodListArrayList!=null && vodListArrayList.size()>0){
                            cacheUpMenuView.setLiveCacheViewData(vodListArrayList);
                            cacheUpMenuView.getLiveCacheView().setAction(new LiveCacheView.Action() {
                                @Override
                                public void onItemChoose(Epg epg) {
                                    // The playback URL is built from the same server and
                                    // credentials that fetched the listing.
                                    String creatCacheUpUrl = ApiManager.creatCacheUpUrl(epg,entry.getUrl(),entry.getUserName(),entry.getUserPwd(),ch.channelId);
                                    // Long.decode parses the timestamp strings and the difference
                                    // is divided by 60; e.g. start 1000 and stop 4600 give 3600/60
                                    // = 60 as the duration extra.
                                    long duration = (Long.decode(epg.getStop_timestamp()) - Long.decode(epg.getStart_timestamp()))/60;
                                    L.i("current will play url :" + creatCacheUpUrl);
                                    Intent intent = new Intent(CacheUpActivity.this,PlayerActivity.class);
                                    // Titles arrive Base64-encoded and are decoded to text with
                                    // the platform default charset before being passed on.
                                    intent.putExtra("current channel name",new String(Base64.decode(epg.getTitle(),Base64.DEFAULT)));
                                    intent.putExtra("current url to player",creatCacheUpUrl);
                                    intent.putExtra("current type to player","xtream");
                                    intent.putExtra("current channel duration",duration);
                                    startActivity(intent);
                                }

                                @Override
                                public void onFavorite() {

                                }

                                @Override
                                public void onBackClick() {

                                }

                                @Override
                                public void onLock() {

                                }

                                @Override
                                public void onPremimItemChoose(Vbb vbb) {

                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        L.i(""+throwable);
                    }
                });
    }

    private void getSimpleEpgPremim(C_iptv ch, String code) {
        // The replay request sends the channel's vbb value, the stored vbb base URL and the user
        // info looked up for the code.
        mDisposition = ApiManager.GetQHDPremimReplay(ch.getVbb(),DBMgr.getVbbUrl(),DBManager.getUserInfo(code))
                .subscribe(new Consumer<VbbRootBean>() {
                    @Override
                    public void accept(VbbRootBean vbbRootBean) throws Exception {
                        String vbb = vbbRootBean.getVbb().toString();

                        // Unlike the listing flows, there is no emptiness check here: an empty
                        // grouping is passed to the view as it is.
                        List<List<Vbb>>vodListArrayList = chargeTheVbbData(vbbRootBean.getVbb());
                        cacheUpMenuView.setPremimLiveCacheViewData(vodListArrayList);
                        cacheUpMenuView.getLiveCacheView().setAction(new LiveCacheView.Action() {
                            @Override
                            public void onItemChoose(Epg epg) {

                            }

                            @Override
                            public void onFavorite() {

                            }

                            @Override
                            public void onBackClick() {

                            }

                            @Override
                            public void onLock() {

                            }

                            @Override
                            public void onPremimItemChoose(Vbb vbb) {
                                // replaceAll reads xx(.*) as a regex, so everything from the first
                                // xx to the end of the line becomes the code; e.g. a link ending
                                // /live/xx123 becomes /live/ followed by the code. A $ or \ in the
                                // code would be read as a replacement escape.
                                String creatCacheUpUrl = vbb.getLink().replaceAll("xx(.*)",code);
                                // The duration is the raw begin-to-end difference with no division
                                // by 60, unlike the listing flows.
                                long duration = vbb.getEndtime() - vbb.getBegintime();
                                L.i("current will play url :" + creatCacheUpUrl);
                                Intent intent = new Intent(CacheUpActivity.this,PlayerActivity.class);
                                intent.putExtra("current channel name",vbb.getTitle());
                                intent.putExtra("current url to player",creatCacheUpUrl);
                                // The player gets type 011 here, while the listing flows send
                                // xtream.
                                intent.putExtra("current type to player","011");
                                intent.putExtra("current channel duration",duration);
                                startActivity(intent);
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        L.i(""+throwable);
                    }
                });
    }

    private void requestChanEpgDatoo(ChanSUB ch, String userName_has, String password_has){
        LXtreamLoginEntry entry = AccountUtil.getLXtreamEntry();
        // Only the cached or fetched credentials are sent; the account URL is not part of this
        // request.
        mDisposition = ApiManager.getXtreamEgpInfoDATOO(userName_has, password_has,"get_simple_data_table",ch.channelId)
                .subscribe(new Consumer<Listings>() {
                    @Override
                    public void accept(Listings listings) throws Exception {
                        List<List<Epg>> vodListArrayList = chargeTheData(listings.epg_listings);
                        if (vodListArrayList!=null && vodListArrayList.size()>0){
                            cacheUpMenuView.setLiveCacheViewData(vodListArrayList);
                            cacheUpMenuView.getLiveCacheView().setAction(new LiveCacheView.Action() {
                                @Override
                                public void onItemChoose(Epg epg) {
                                    // The stream host is read from SP when the item is chosen and
                                    // falls back to a fixed host when unset or empty.
                                    String url = SP.get("xurl_key_has");
                                    if (TextUtils.isEmpty(url)){
                                        url = "http://cdnb.media-host.example/";
                                    }
                                    // The playback URL uses the account code as its username,
                                    // while the password is the one this request was made with.
                                    String userName = entry.getCode();
                                    String creatCacheUpUrl = ApiManager.creatCacheUpUrl(epg, url, userName, password_has, ch.channelId);
                                    long duration = (Long.decode(epg.getStop_timestamp()) - Long.decode(epg.getStart_timestamp()))/60;
                                    L.i("current will play url :" + creatCacheUpUrl);
                                    Intent intent = new Intent(CacheUpActivity.this,PlayerActivity.class);
                                    intent.putExtra("current channel name",new String(Base64.decode(epg.getTitle(),Base64.DEFAULT)));
                                    intent.putExtra("current url to player",creatCacheUpUrl);
                                    intent.putExtra("current type to player","xtream");
                                    intent.putExtra("current channel duration",duration);
                                    startActivity(intent);
                                }

                                @Override
                                public void onFavorite() {

                                }

                                @Override
                                public void onBackClick() {

                                }

                                @Override
                                public void onLock() {

                                }

                                @Override
                                public void onPremimItemChoose(Vbb vbb) {

                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        L.i(""+throwable);
                    }
                });
    }

    private void requestChanEpg(ChanSUB ch, String userName_has, String password_has){
        mDisposition = ApiManager.getXtreamEgpInfoSUB(userName_has, password_has,"get_simple_data_table",ch.channelId)
                .subscribe(new Consumer<Listings>() {
                    @Override
                    public void accept(Listings listings) throws Exception {
                        List<List<Epg>>vodListArrayList = chargeTheData(listings.epg_listings);
                        if (vodListArrayList!=null && vodListArrayList.size()>0){
                            cacheUpMenuView.setLiveCacheViewData(vodListArrayList);
                            cacheUpMenuView.getLiveCacheView().setAction(new LiveCacheView.Action() {
                                @Override
                                public void onItemChoose(Epg epg) {
                                    String url = SP.get("xurl_key_has");
                                    // Without a stored host, type 003 falls back to one fixed host
                                    // and every other SUB type falls back to another.
                                    if (TextUtils.isEmpty(url)){
                                        if (AccountUtil.getLXtreamEntry().getType().equals("003"))
                                            url = "http://cdns.media-host.example:8000/";
                                        else
                                            url = "http://cdnb.media-host.example/";
                                    }
                                    // The username is reread from SP when the item is chosen, so
                                    // it is whatever was cached last. The password is the one
                                    // captured when the request was made.
                                    String userName = SP.get("username_has", "");
                                    String creatCacheUpUrl = ApiManager.creatCacheUpUrl(epg, url, userName, password_has, ch.channelId);
                                    long duration = (Long.decode(epg.getStop_timestamp()) - Long.decode(epg.getStart_timestamp()))/60;
                                    L.i("current will play url :" + creatCacheUpUrl);
                                    Intent intent = new Intent(CacheUpActivity.this,PlayerActivity.class);
                                    intent.putExtra("current channel name",new String(Base64.decode(epg.getTitle(),Base64.DEFAULT)));
                                    intent.putExtra("current url to player",creatCacheUpUrl);
                                    intent.putExtra("current type to player","xtream");
                                    intent.putExtra("current channel duration",duration);
                                    startActivity(intent);
                                }

                                @Override
                                public void onFavorite() {

                                }

                                @Override
                                public void onBackClick() {

                                }

                                @Override
                                public void onLock() {

                                }

                                @Override
                                public void onPremimItemChoose(Vbb vbb) {

                                }
                            });
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        L.i(""+throwable);
                    }
                });
    }


    /**
     * Groups archived entries by the first 10 characters of their start string, newest day first.
     * Every start must have at least 10 characters and has_archive must be non-null, or the
     * grouping throws. An empty input gives an empty result.
     */
    final List<List<Epg>> chargeTheData(List<Epg> list) {
        List<List<Epg>>weekdata = new ArrayList();
        // The reversed comparison keeps day keys in descending string order; the map serves only
        // as a sorted set of distinct days.
        Map<String, String> map = new TreeMap(new Comparator<String>() {
            public int compare(String obj, String s) {
                return s.compareTo(obj);
            }
        });
        for (Epg p: list ){
            map.put(p.getStart().substring(0,10),"");
        }
        for(String day:map.keySet()){
            List<Epg>results = new ArrayList<Epg>();
            for (Epg p:list){
                // Only entries with has_archive equal to 1 are kept, and a day with none of them
                // is dropped.
                if (day.equals(p.getStart().substring(0,10))&&(p.getHas_archive().intValue()==1)){
                    results.add(p);
                }
            }
            if (results.size()>0)
                weekdata.add( results) ;
        }
        // More than four days are cut to the first three, e.g. 5 groups give 3 while exactly 4
        // stay 4. The result is a subList view over weekdata.
        if(weekdata.size()>4)
            return weekdata.subList(0,3);
        return weekdata;
    }

    /**
     * Starts a fresh vbbDatas for every reply and fills it through setTheVbbData. The returned
     * list is that field itself.
     */
    private List<List<Vbb>> chargeTheVbbData(List<Vbb> list) {
        vbbDatas = new ArrayList<>();
        // The list was just replaced, so the second argument is always 0 here.
        setTheVbbData(list,vbbDatas.size()*60*60*24);
        String summary = "vbbDatas.size() = "+vbbDatas.size()+","+vbbDatas.toString();
        return vbbDatas;
    }

    // Splits the programme list into per-day groups
    private void setTheVbbData(List<Vbb> list, long time){
        // templist collects the current day's run. Entries are grouped only with their adjacent
        // neighbours, so two runs of the same day that are not next to each other become two
        // groups, kept in list order.
        List<Vbb> templist = new ArrayList<Vbb>();
        // This loop stops before the last entry, so the final day's run is never closed here and
        // is discarded by the reset below.
        for (int i = 0; i < list.size()-1; i++) {
            Vbb vbb = list.get(i);
            String startTime = getFormatDate(vbb.getBegintime());
            String endTime = getFormatDate(list.get(i + 1).getBegintime());
            if (startTime.equals(endTime)){
                templist.add(vbb);
            }else {
                templist.add(vbb);
                vbbDatas.add(templist);
                templist = new ArrayList<>();
            }
        }

        templist = new ArrayList<>();
        // Rebuilds the final day by walking back from the end, prepending entries while each
        // matches the previous entry's day. Index 0 compares with an empty string, so the run
        // always closes there. E.g. days A,A,B,B,B: the forward pass yields [0,1] and this pass
        // yields [2,3,4]. An all-A list yields one group of every entry, and an empty list yields
        // none.
        for (int i = list.size() - 1; i >= 0; i--) {
            Vbb vbb = list.get(i);
            String startTime = getFormatDate(vbb.getBegintime());
            String endTime = i > 0 ? getFormatDate(list.get(i - 1).getBegintime()) : "";
            if (startTime.equals(endTime)){
                templist.add(0, vbb);
            }else {
                templist.add(0, vbb);
                vbbDatas.add(templist);
                templist = new ArrayList<>();
                // Stops at the first day boundary, so earlier days, already grouped by the forward
                // pass, are not added twice.
                break;
            }
        }

        String summary = "vbbDatas.size() = "+vbbDatas.size()+","+vbbDatas.toString();
    }

    /**
     * Treats the value as seconds and multiplies by 1000 for milliseconds, e.g. 86400 becomes
     * 86400000. It then formats the value as yyyy-MM-dd in the default time zone. A new formatter
     * is made on every call, and each result is printed to standard output.
     */
    public String getFormatDate(long l) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        long lt = l*1000;
        String format = sdf.format(lt);
        System.out.println(format);
        return format;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes only the subscription last stored in mDisposition, so its reply cannot update
        // views after the activity is destroyed.
        if (mDisposition != null){
            mDisposition.dispose();
        }
    }
}
