/*
 * Lists playback categories or channels in a PackageCacheUpView and opens the matching screen when
 * an item is clicked. On create, the saved login entry selects the data source. Type "xtream"
 * reads cached channels from DBManager, the listed numeric codes read either regular channels or
 * sub-channels, and "011" reads premium packages through DBMgr. Each branch pairs a setter on the
 * view with a listener built over the same list, so click positions index that list. onKeyDown
 * moves D-pad focus between the title and the list.
 */
package com.calrero.pro;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrero.pro.DB.Cat;
import com.calrero.pro.DB.Chan;
import com.calrero.pro.DB.ChanSUB;
import com.calrero.pro.DB.Channel;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.PremimLiveBean.B_iptv;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.base.BaseActivity;
import com.calrero.pro.widget.PackageCacheUpView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RegularActivity extends BaseActivity {
    @BindView(R.id.regular_view)
    PackageCacheUpView regularView;
    @BindView(R.id.title_layout)
    TextView titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regular);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        this.titleLayout.setText(getString(R.string.play_back));
        String st = SP.get("login server type select", "");
        if (!TextUtils.isEmpty(st)) {
            Type loginType2 = new TypeToken<LXtreamLoginEntry>() {
            }.getType();
            LXtreamLoginEntry loginEntry = (LXtreamLoginEntry) new Gson().fromJson(st, loginType2);
            // The xtream type is handled without checking the code; every other type needs a
            // non-empty code.
            if (loginEntry != null && loginEntry.getType() != null) {
                if (loginEntry.getType().equals("xtream")) {
                    getXtreamChanData(loginEntry);
                } else if (!TextUtils.isEmpty(loginEntry.getCode())) {
                    checkEnterCode(loginEntry.getType());
                }
            }
        }
        this.titleLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.setBackgroundResource(R.drawable.item_xtream_bg_s);
                } else {
                    ViewCompat.setBackground(v, null);
                }
            }
        });
    }

    private void getXtreamChanData(LXtreamLoginEntry entry) {
        List<Chan> chans = DBManager.loadCacheUpData(0, -1L);
        // Only channels with tv_archive equal to 1 contribute categories. A null result, which
        // means no channels at all, leaves the list empty.
        List<Cat> cats = getCacheUpPackage(chans);
        if (cats != null) {
            this.regularView.setPackages(cats);
            setCatListener(cats);
        }
    }

    private void checkEnterCode(String text) {
        // Codes "001" and "004" show channels directly, and clicking one opens
        // LiveChannelActivity.
        if (text.equals("001") || text.equals("004")) {
            List<Channel> channels = DBManager.loadRegularChannels();
            this.regularView.setChannel(channels);
            setListener(channels);
            return;
        }
        // These seven codes read sub-channels and group the archive-capable ones into categories.
        // Clicking a category opens CacheUpActivity with its categoryId.
        if (text.equals("003") || text.equals("008") || text.equals("005") || text.equals("007") || text.equals("010") || text.equals("009") || text.equals("002")) {
            List<ChanSUB> chanSUBS = DBManager.loadCacheUpDataSUB(0, -1L);
            List<Cat> cats = getCacheUpPackageSUB(chanSUBS);
            if (cats != null) {
                this.regularView.setPackages(cats);
                setCatListener(cats);
                return;
            }
            return;
        }
        // Code "011" reads premium packages through DBMgr. Any code not matched in this method
        // leaves the view empty with no listener.
        if (text.equals("011")) {
            List<B_iptv> iptvChannels = DBMgr.getCacheUpPackage(DBMgr.loadCacheUpData());
            if (iptvChannels != null) {
                this.regularView.setPremimPackages(iptvChannels);
                setPremimListener(iptvChannels);
            }
        }
    }

    private void setListener(final List<Channel> channelList) {
        this.regularView.setOnAction(new PackageCacheUpView.OnAction() {
            @Override
            public void onItemClick(int position) {
                // The intent carries no extra; the selection travels only as the last_channel
                // value given to SP.put.
                SP.put("last_channel", (channelList.get(position)).name);
                Intent intent = new Intent(RegularActivity.this, LiveChannelActivity.class);
                RegularActivity.this.startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) {
            }
        });
    }

    private void setChanListener(final List<Chan> chans) {
        this.regularView.setOnAction(new PackageCacheUpView.OnAction() {
            @Override
            public void onItemClick(int position) {
                // Does the same as setListener but for Chan rows, storing channelTitle.
                SP.put("last_channel", (chans.get(position)).channelTitle);
                Intent intent = new Intent(RegularActivity.this, LiveChannelActivity.class);
                RegularActivity.this.startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) {
            }
        });
    }

    private void setCatListener(final List<Cat> cats) {
        this.regularView.setOnAction(new PackageCacheUpView.OnAction() {
            @Override
            public void onItemClick(int position) {
                Cat cat = cats.get(position);
                Intent intent = new Intent(RegularActivity.this, CacheUpActivity.class);
                // The category id goes under the same extra key that RadioActivity uses for radio
                // names.
                intent.putExtra("cache up data from sp", cat.categoryId);
                RegularActivity.this.startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) {
            }
        });
    }

    private void setPremimListener(final List<B_iptv> iptvChannels) {
        this.regularView.setOnAction(new PackageCacheUpView.OnAction() {
            @Override
            public void onItemClick(int position) {
                B_iptv iptvChannel = iptvChannels.get(position);
                Intent intent = new Intent(RegularActivity.this, CacheUpActivity.class);
                // For premium packages, the package id fills the same extra key.
                intent.putExtra("cache up data from sp", iptvChannel.getId());
                RegularActivity.this.startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) {
            }
        });
    }

    /**
     * Returns null for null or empty input, but an empty list when no channel is archived, and the
     * shown callers treat only null as "no data". Example: channels in categories A (archive 1), A
     * (archive 1) and B (archive 0) give just A, because the second A is skipped by contains.
     */
    public static List<Cat> getCacheUpPackage(List<Chan> result) {
        List<Cat> cats = new ArrayList<>();
        if (result == null || result.size() <= 0) {
            return null;
        }
        for (Chan model : result) {
            if (model.tv_archive.intValue() == 1) {
                // A category the lookup cannot find (null) is skipped.
                Cat cat = DBManager.loadCatByCatId(model.catId, 600);
                if (cat != null && !cats.contains(cat)) {
                    cats.add(cat);
                }
            }
        }
        return cats;
    }

    /**
     * Groups sub-channel rows the same way, but passes 200 rather than 600 to the category lookup.
     */
    public static List<Cat> getCacheUpPackageSUB(List<ChanSUB> result) {
        List<Cat> cats = new ArrayList<>();
        if (result == null || result.size() <= 0) {
            return null;
        }
        for (ChanSUB model : result) {
            if (model.tv_archive.intValue() == 1) {
                Cat cat = DBManager.loadCatByCatId(model.catId, 200);
                if (cat != null && !cats.contains(cat)) {
                    cats.add(cat);
                }
            }
        }
        return cats;
    }

    @OnClick({R.id.back_icon})
    public void onBackClick() {
        finish();
    }

    @OnClick({R.id.title_layout})
    public void onTitleClick() {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == 0) {
            // As in RadioActivity, action 0 is ACTION_DOWN and 19 and 20 are D-pad up and down. Up
            // from the list focuses the title and consumes the key. Down from the title calls
            // getCircleFocus and then falls through to the base class.
            if (event.getKeyCode() == 19) {
                if (this.regularView.hasFocus()) {
                    this.titleLayout.setFocusable(true);
                    this.titleLayout.requestFocus();
                    return true;
                }
            } else if (event.getKeyCode() != 20) {
                event.getKeyCode();
            } else if (this.titleLayout.isFocused()) {
                this.regularView.getCircleFocus();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
