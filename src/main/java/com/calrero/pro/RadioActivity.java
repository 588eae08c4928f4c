/*
 * Shows the cached radio packages in a list and opens RadioPlayActivity for the chosen one. On
 * create, the saved login entry decides what gets loaded. Only type "011" with a non-empty code
 * goes on. If the cache is under twelve hours old it reads the database directly; otherwise it
 * first launches RequestNewVodActivity with request code 3 and loads once that returns. The item
 * listener indexes into the same list given to the view, and onKeyDown moves D-pad focus between
 * the title and the list.
 */
package com.calrero.pro;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrero.pro.DB.LXtreamLoginEntry;
import com.calrero.pro.DB.PremimRadBean.B_rad;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.base.BaseActivity;
import com.calrero.pro.widget.PackageCacheUpView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class RadioActivity extends BaseActivity {
    @BindView(R.id.regular_view)
    PackageCacheUpView regularView;
    @BindView(R.id.title_layout)
    TextView titleLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radio);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        this.titleLayout.setText(getString(R.string.radio));
        // The value read under this key is parsed as JSON into a login entry. An empty value skips
        // loading entirely.
        String st = SP.get("login server type select", "");
        if (!TextUtils.isEmpty(st)) {
            Type loginType2 = new TypeToken<LXtreamLoginEntry>() {
            }.getType();
            LXtreamLoginEntry loginEntry = (LXtreamLoginEntry) new Gson().fromJson(st, loginType2);
            // checkEnterCode compares the type, not the code. A null type or an empty code leaves
            // the list empty.
            if (loginEntry != null && loginEntry.getType() != null && !TextUtils.isEmpty(loginEntry.getCode())) {
                checkEnterCode(loginEntry.getType());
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

    private void checkEnterCode(String text) {
        if (text.equals("011")) {
            // Both values are in seconds. A stored value of 0 makes the difference exceed the
            // limit, so a refresh is requested. Example: stored 1000 and now 40000 give 39000,
            // which is inside the window, so the database is read.
            long time = SP.get("radio_update_time", 0L);
            long now_time = System.currentTimeMillis() / 1000;
            String radio = "time = " + now_time + " getHttpDataTime = " + time;
            // Cached radio packages are reused for up to 12 hours before a refresh is requested
            if (now_time - time <= 43200) {
                List<B_rad> rads = DBMgr.loadRadioPackages();
                // A null result shows nothing and does not trigger a refresh.
                if (rads != null) {
                    this.regularView.setPremimRadio(rads);
                    setPremimListener(rads);
                    return;
                }
                return;
            }
            Intent intent = new Intent(this, RequestNewVodActivity.class);
            intent.putExtra("vod_update", 3);
            startActivityForResult(intent, 3);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String re = "requestCode = " + requestCode + " resultCode = " + resultCode;
        // Packages are reloaded whatever resultCode is, so a cancelled refresh still shows
        // whatever the database holds.
        if (requestCode == 3) {
            List<B_rad> rads = DBMgr.loadRadioPackages();
            if (rads != null) {
                this.regularView.setPremimRadio(rads);
                setPremimListener(rads);
            }
        }
    }

    private void setPremimListener(final List<B_rad> rads) {
        this.regularView.setOnAction(new PackageCacheUpView.OnAction() {
            @Override
            public void onItemClick(int position) {
                // position is used as an index into rads, the same list given to setPremimRadio,
                // so the two must stay the same list.
                B_rad rad = rads.get(position);
                Intent intent = new Intent(RadioActivity.this, RadioPlayActivity.class);
                // RadioPlayActivity receives the radio's name, not an id, under this extra key.
                intent.putExtra("cache up data from sp", rad.getName());
                RadioActivity.this.startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) {
            }
        });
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
        // Action 0 is KeyEvent.ACTION_DOWN, and 19 and 20 are the D-pad up and down key codes.
        if (event.getAction() == 0) {
            if (event.getKeyCode() == 19) {
                if (this.regularView.hasFocus()) {
                    // Pressing up from the list makes the title focusable, moves focus to it and
                    // consumes the key.
                    this.titleLayout.setFocusable(true);
                    this.titleLayout.requestFocus();
                    return true;
                }
            } else if (event.getKeyCode() != 20) {
                event.getKeyCode();
            } else if (this.titleLayout.isFocused()) {
                // Pressing down from the title calls getCircleFocus on the list, then still passes
                // the key to the base class.
                this.regularView.getCircleFocus();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
