/*
 * Shows a list of events fetched for the saved login's code, and lets a channel in an event open
 * the matching live screen. onCreate sets up the list, reads the login type once into loginType
 * and starts the request. The response is parsed with Gson into EventData and handed to
 * EventAdapter. An empty-state text appears when nothing arrives or the request fails. On a
 * channel click, startOn stores the channel in SP before the live screen is started, and onDestroy
 * disposes the pending request.
 */
package com.calrero.pro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrero.pro.DB.ChanSUB;
import com.calrero.pro.DB.ChanSUBDao;
import com.calrero.pro.DB.Channel;
import com.calrero.pro.DB.ChannelDao;
import com.calrero.pro.DB.DBManager;
import com.calrero.pro.DB.EventChannels;
import com.calrero.pro.DB.EventData;
import com.calrero.pro.DB.JsonRootListBean;
import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.Net.ApiManager;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.GToast;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.adapter.EventAdapter;
import com.calrero.pro.base.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;

/**
 * The events around now (home item 7), for the code of the saved login. A channel's logo opens the
 * live screen of the account's type, as the home's live item does, at that channel.
 */
public class EventActivity extends BaseActivity {

    private final EventAdapter adapter = new EventAdapter();
    private TextView emptyText;
    /**
     * Login type of the saved entry, or an empty string when there is none; the click listener and
     * startOn read it later.
     */
    private String loginType;
    /**
     * Handle of the events request, kept so that onDestroy can cancel it.
     */
    private Disposable mDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event);
        emptyText = (TextView) findViewById(R.id.tv_event_empty);
        RecyclerView list = (RecyclerView) findViewById(R.id.rv_event);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        LXtreamLoginEntry entry = AccountUtil.getLXtreamEntry();
        // With no entry, loginType is empty, so it is neither premium nor 004, and later clicks
        // use the ChanSUB lookup.
        loginType = entry == null ? "" : entry.getType();
        adapter.setOnLiveChanClickListener(new EventAdapter.OnLiveChanClickListener() {
            @Override
            public void onLiveChanClick(EventChannels channels) {
                // Types 011 and 001 count as premium; every other value, including the empty one,
                // goes to LiveChannelActivity.
                boolean premium = "011".equals(loginType) || "001".equals(loginType);
                // The starting channel is written before startActivity, so it is already stored
                // when the live screen opens.
                startOn(channels.getId(), premium);
                startActivity(new Intent(EventActivity.this,
                        premium ? QHDPremimLiveActivity.class : LiveChannelActivity.class));
            }
        });
        getEvents(entry == null ? null : entry.getCode());
    }

    /**
     * Points the channel the live screen starts on (SP "last_channel") at the event's channel, in the
     * form that screen stores for the account's type: a premium channel's id, a "004" channel's name,
     * a code line's channel title.
     */
    private void startOn(Long id, boolean premium) {
        // A channel without an id leaves the stored last_channel as it was.
        if (id == null) {
            return;
        }
        String last;
        if (premium) {
            last = String.valueOf(id);
        } else if ("004".equals(loginType)) {
            // For 004 accounts the id is matched against Channel ids; for example, id 42 stores
            // the name of Channel 42.
            Channel channel = DBManager.getDaoSession().getChannelDao().queryBuilder()
                    .where(ChannelDao.Properties.Id.eq(id)).limit(1).unique();
            last = channel == null ? null : channel.name;
        } else {
            ChanSUB chan = DBManager.getDaoSession().getChanSUBDao().queryBuilder()
                    .where(ChanSUBDao.Properties.ChannelId.eq(id)).limit(1).unique();
            last = chan == null ? null : chan.channelTitle;
        }
        // If no row matched, nothing is written, so the live screen keeps its previously stored
        // channel.
        if (last != null) {
            SP.put("last_channel", last);
        }
    }

    private void getEvents(String code) {
        showLoading();
        mDisposable = ApiManager.getEvents(code).subscribe(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody body) throws Exception {
                hideLoading();
                JsonRootListBean<EventData> root = new Gson().fromJson(body.string(),
                        new TypeToken<JsonRootListBean<EventData>>() {
                        }.getType());
                // Gson returns null for an empty body, so root may be null; a null root and an
                // empty list both show the empty text.
                List<EventData> events = root == null ? null : root.getData();
                adapter.setList(events);
                emptyText.setVisibility(events == null || events.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                L.i("events: " + throwable);
                hideLoading();
                // On failure the current list is left as it is; only the empty text and a network
                // toast are shown.
                emptyText.setVisibility(View.VISIBLE);
                GToast.show(R.string.check_network);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            // Disposing stops the callbacks from touching views after the activity is gone.
            mDisposable.dispose();
        }
    }
}
