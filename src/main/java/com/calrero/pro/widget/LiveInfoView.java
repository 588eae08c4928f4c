/*
 * Shows a channel info overlay with a title, logo, date, speed text and two programme rows
 * (current and next), plus five action buttons whose clicks go to one OnItemClick listener.
 * Callers fill it through setData, setPremimData, setEPGData or setEPGSUBData, and each of these
 * writes the same shared TextViews. One Handler shows and hides the view: code 2 makes it visible
 * and queues code 3 with an 8000 ms argument, and code 3 hides it. Focus changes, touches and
 * several setters request code 2 again. dispatchKeyEvent replaces the default d-pad left and right
 * focus search with its own ring over the buttons, which skips the replay and language buttons
 * when they are hidden.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calrero.pro.DB.Chan;
import com.calrero.pro.DB.ChanSUB;
import com.calrero.pro.DB.Channel;
import com.calrero.pro.DB.EpgProgrammeInfo;
import com.calrero.pro.DB.PremimEpg;
import com.calrero.pro.DB.PremimLiveBean.C_iptv;
import com.calrero.pro.R;
import com.calrero.pro.Utils.AesUtils;
import com.calrero.pro.Utils.Config;
import com.calrero.pro.Utils.DBMgr;
import com.calrero.pro.Utils.L;
import com.calrero.pro.Utils.StringUtils;
import com.calrero.pro.Utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class LiveInfoView extends FrameLayout {

    /**
     * The bound views stay null until ButterKnife.bind runs in initView, so no method below may
     * touch them before the constructor has finished.
     */
    @BindView(R.id.favorite_add)
    LinearLayout favoriteAdd;
    @BindView(R.id.lock_add)
    LinearLayout lockAdd;
    @BindView(R.id.set_add)
    LinearLayout setAdd;
    @BindView(R.id.favorite_adds)
    ImageView addFavorites;
    @BindView(R.id.lock_adds)
    ImageView addLocks;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_current_name)
    TextView tvCurrentName;
    @BindView(R.id.tv_current_time)
    TextView tvCurrentTime;
    @BindView(R.id.tv_next_name)
    TextView tvNextName;
    @BindView(R.id.tv_next_time)
    TextView tvNextTime;
    @BindView(R.id.tv_speeds)
    TextView tvSpeed;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.replay_root_v)
    LinearLayout replayAdd;
    @BindView(R.id.lang_add)
    LinearLayout langAdd;

    /**
     * The messages run on the Looper of the thread that builds the view, and setVisibility must
     * run on the UI thread. Returning false lets Handler.handleMessage run as well, but the plain
     * Handler's version does nothing. Code 2 removes any queued code 3 through Utils before it
     * queues code 3 again, so each show starts the hide countdown over.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 2:
                    setVisibility(VISIBLE);
                    Utils.removeMsg(handler, 3);
                    Utils.sendMsg(handler, 3, 8 * 1000L);
                    break;
                case 3:
                    setVisibility(GONE);
                    break;
            }
            return false;
        }
    });
    /**
     * This stays null until setOnItemClick is called, and each click method checks it, so clicks
     * before then are dropped.
     */
    private OnItemClick onItemClick;

    /**
     * All five buttons share this one listener. Gaining focus also requests code 2, so moving
     * between buttons keeps the overlay up. A view that is not one of the five gets no background
     * change.
     */
    View.OnFocusChangeListener focusBackgroundListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                Utils.sendMsg(handler, 2);
                if (v == favoriteAdd) {
                    favoriteAdd.setBackgroundResource(R.drawable.circle_button_select);
                } else if (v == lockAdd) {
                    lockAdd.setBackgroundResource(R.drawable.circle_button_select);
                } else if (v == setAdd) {
                    setAdd.setBackgroundResource(R.drawable.circle_button_select);
                } else if (v == langAdd) {
                    langAdd.setBackgroundResource(R.drawable.circle_button_select);
                } else if (v == replayAdd) {
                    replayAdd.setBackgroundResource(R.drawable.circle_button_select);
                }
            } else {
                if (v == favoriteAdd) {
                    favoriteAdd.setBackgroundResource(R.drawable.icon_bg);
                } else if (v == lockAdd) {
                    lockAdd.setBackgroundResource(R.drawable.icon_bg);
                } else if (v == setAdd) {
                    setAdd.setBackgroundResource(R.drawable.icon_bg);
                } else if (v == langAdd) {
                    langAdd.setBackgroundResource(R.drawable.icon_bg);
                } else if (v == replayAdd) {
                    replayAdd.setBackgroundResource(R.drawable.icon_bg);
                }
            }
        }
    };
    /**
     * This 12-hour pattern serves only getTime, which backs setTime for Channel data. The EPG
     * paths use the 24-hour format in formatProgramTime, so the two data sources show times
     * differently.
     */
    private SimpleDateFormat format = new SimpleDateFormat("h:mm a", Locale.getDefault());


    public LiveInfoView(Context context) {
        this(context, null);
    }

    public LiveInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initView runs exactly once whichever one the layout
     * inflater or code calls.
     */
    public LiveInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * Parses a timestamp laid out as yyyyMMddHHmmss, a sign or space at index 14 and a space or
     * sign at 15, then hhmm of zone offset from index 16. Example "20240101203000 +0100" gives
     * zone 3600 s. The fields are read as UTC and the signed offset is then subtracted, which
     * gives epoch seconds. Shorter strings throw StringIndexOutOfBoundsException, and non-digits
     * throw NumberFormatException.
     */
    private long changeToMills(String currentTime) {
        String year = currentTime.substring(0, 4);
        String month = currentTime.substring(4, 6);
        String day = currentTime.substring(6, 8);
        String hour = currentTime.substring(8, 10);
        String miniter = currentTime.substring(10, 12);
        String s = currentTime.substring(12, 14);
        String zoneHour = currentTime.substring(16, 18);
        String zoneMin = currentTime.substring(18);

        int zone = Integer.parseInt(zoneHour) * 60 * 60 + Integer.parseInt(zoneMin) * 60;
        if (currentTime.charAt(14) == '-' || currentTime.charAt(15) == '-') zone = -zone;

        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Calendar months count from zero, so the two-digit month is reduced by one, and "01"
        // becomes January.
        c.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day),
                Integer.parseInt(hour), Integer.parseInt(miniter), Integer.parseInt(s));

        // set() leaves the MILLISECOND field at its value from getInstance. The integer division
        // by 1000 drops those leftover milliseconds, so the result is whole seconds.
        long a = c.getTimeInMillis() / 1000 - zone;

        return a;
    }

    /**
     * Fills the "current" row with the first programme that has not ended yet (the one airing
     * now), then fills the "next" row with the second one. At most two entries are shown, and the
     * loop returns at the third match. The list must be ordered by start time for the rows to be
     * consecutive.
     */
    private void checkEpgTime(List<EpgProgrammeInfo> getEpgDtoList) {
        int count = 0;
        for (int i = 0; i < getEpgDtoList.size(); i++) {
            EpgProgrammeInfo bean = getEpgDtoList.get(i);
            String startTime = bean.getStartTime();
            String endTime = bean.getStopTime();
            long st = changeToMills(startTime);
            // The clock is read again on each pass, and it is compared in seconds with the parsed
            // stop time.
            long currentMillis = new Date().getTime() / 1000;
            long ed = changeToMills(endTime);
            if (ed > currentMillis) {
                String time = formatProgramTime(st, ed);
                if (count == 0) {
                    // The start-end range and the title are joined with a full-width space. The
                    // desc field goes into the name row below.
                    tvCurrentTime.setText(time + "　" + StringUtils.getTitleDate(bean.getTitle()));
                    tvCurrentName.setText(bean.getDesc());
                    count++;
                } else if (count == 1) {
                    tvNextTime.setText(time + "　" + StringUtils.getTitleDate(bean.getTitle()));
                    tvNextName.setText(bean.getDesc());
                    count++;
                } else {
                    return;
                }
            }
        }
    }
    /**
     * This works like checkEpgTime, but PremimEpg begin and end times are already epoch seconds,
     * so nothing is parsed. The rows show the range alone, with the title in the name row. Entries
     * that have already ended are skipped, and the loop returns once a third entry that has not
     * ended comes up.
     */
    private void checkPremimEpgTime(List<PremimEpg> getEpgDtoList) {
        int count = 0;
        for (int i = 0; i < getEpgDtoList.size(); i++) {
            PremimEpg bean = getEpgDtoList.get(i);
            long st = bean.getBegintime();
            long ed = bean.getEndtime();
            long currentMillis = System.currentTimeMillis()/1000;
            L.e("显示EPG信息时间："+st+" == "+ed);
            L.e("显示EPG信息 currentMillis = "+currentMillis);
            // An entry counts as current or upcoming while its end second is still later than now.
            // An entry ending exactly now is skipped.
            if (ed > currentMillis) {
                String time = formatProgramTime(st, ed);
                L.e("显示EPG信息 count = "+count);
                L.e("显示EPG信息 time = "+time);
                if (count == 0) {
                    tvCurrentTime.setText(time);
                    tvCurrentName.setText(bean.getTitle());
                    count++;
                } else if (count == 1) {
                    tvNextTime.setText(time);
                    tvNextName.setText(bean.getTitle());
                    count++;
                } else {
                    return;
                }
            }
        }
    }
    /**
     * The inputs are epoch seconds, scaled to milliseconds for Date. The result uses the 24-hour
     * clock in the device's default zone: with that zone at UTC, 3600 and 7200 give
     * "01:00--02:00".
     */
    private String formatProgramTime(long startTime,long endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        Date start = new Date(startTime*1000);
        Date end = new Date(endTime*1000);
        return sdf.format(start) + "--" + sdf.format(end);
    }
    /**
     * Tags map 0 to setAdd, 1 to lockAdd, 2 to favoriteAdd, 3 to langAdd and 4 to replayAdd, and
     * any other tag does nothing. setFocusable(true) comes first because requestFocus fails on a
     * view that cannot take focus.
     */
    private void getFocuse(int tag) {
        if (tag == 0) {
            setAdd.setFocusable(true);
            setAdd.requestFocus();
        } else if (tag == 1) {
            lockAdd.setFocusable(true);
            lockAdd.requestFocus();
        } else if (tag == 2) {
            favoriteAdd.setFocusable(true);
            favoriteAdd.requestFocus();
        } else if (tag == 3) {
            langAdd.setFocusable(true);
            langAdd.requestFocus();
        } else if (tag == 4) {
            replayAdd.setFocusable(true);
            replayAdd.requestFocus();
        }
    }

    /**
     * The string is read as epoch seconds. With the device zone at UTC, "3600" gives "1:00 AM"
     * (the AM/PM text follows the locale). A non-numeric string throws NumberFormatException,
     * which setTime catches.
     */
    private String getTime(String ts) throws NumberFormatException {
        long f = Long.valueOf(ts);
        return format.format(new Date(f * 1000));
    }

    /**
     * This writes today's date from the device clock as month/day/year, so "03/07/2025" stands for
     * 7 March.
     */
    private void initDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        String date = sdf.format(new Date());
        tvDate.setText(date);
    }

    private void initListener() {
        favoriteAdd.setOnFocusChangeListener(focusBackgroundListener);
        lockAdd.setOnFocusChangeListener(focusBackgroundListener);
        setAdd.setOnFocusChangeListener(focusBackgroundListener);
        langAdd.setOnFocusChangeListener(focusBackgroundListener);
        replayAdd.setOnFocusChangeListener(focusBackgroundListener);
    }

    /**
     * Inflating with this view as the root attaches the layout's children directly into the
     * FrameLayout. bind must follow inflate so the ids can be found, and initListener must follow
     * bind because it uses the bound fields.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.live_info_view, this);
        ButterKnife.bind(this);
        initListener();
        favoriteAdd.getViewTreeObserver().addOnGlobalFocusChangeListener(new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                String s = "oldFocus = " + oldFocus;
                String s1 = "newFocus = " + newFocus;
            }
        });
    }

    /**
     * This returns true only for back and the five d-pad keys (up, down, left, right and centre),
     * and false for everything else.
     */
    private boolean isHandleKeyCode(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                return true;
        }
        return false;
    }

    private void onKeyEvent(KeyEvent event) {
        isHandleKeyCode(event.getKeyCode());
    }

    /**
     * If either value is empty, or either fails to parse, the row keeps whatever text it had
     * before. For example, "3600" and "7200" at UTC give "1:00 AM-2:00 AM".
     */
    private void setTime(TextView textView, String startTime, String endTime) {
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            try {
                String start = getTime(startTime);
                String end = getTime(endTime);
                L.e("**********setTime*************:" + startTime + " -- " + endTime + " , " + start + " -- " + end);
                String time = start + "-" + end;
                textView.setText(time);
            } catch (NumberFormatException e) {
                L.e(e, "");
            }
        }
    }

    /**
     * This blanks all four programme TextViews. The EPG setters call it first so stale rows from
     * the previous channel do not remain.
     */
    public void clearEpg() {
        tvCurrentTime.setText("");
        tvCurrentName.setText("");
        tvNextTime.setText("");
        tvNextName.setText("");
    }

    /**
     * Only ACTION_DOWN presses of left and right are consumed here. Their matching ACTION_UP
     * events, and up, down and every other key, fall through to super. Going right, the ring runs
     * favoriteAdd, lockAdd, setAdd, replayAdd, langAdd and back to favoriteAdd, and left runs the
     * same ring in reverse. A hidden replay or language button is skipped. When no button has
     * focus, right lands on favoriteAdd, and left lands on the last visible button of the ring.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        onKeyEvent(event);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                L.i("current right menu " + setAdd.isFocused());
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                if (setAdd.isFocused()) {
                    getFocuse(1);
                } else if (lockAdd.isFocused()) {
                    getFocuse(2);
                } else if (langAdd.isFocused()) {
                    if (replayAdd.getVisibility() == VISIBLE) {
                        getFocuse(4);
                    } else {
                        getFocuse(0);
                    }
                } else if (replayAdd.isFocused()) {
                    getFocuse(0);
                } else {
                    if (langAdd.getVisibility() == VISIBLE) {
                        getFocuse(3);
                    } else {
                        if (replayAdd.getVisibility() == VISIBLE) {
                            getFocuse(4);
                        } else {
                            getFocuse(0);
                        }
                    }
                }
                // The event is consumed, so the default focus search never runs and cannot move
                // focus out of the ring.
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (favoriteAdd.isFocused()) {
                    getFocuse(1);
                } else if (lockAdd.isFocused()) {
                    getFocuse(0);
                } else if (setAdd.isFocused()) {
                    if (replayAdd.getVisibility() == VISIBLE) {
                        getFocuse(4);
                    } else {
                        if (langAdd.getVisibility() == VISIBLE) {
                            getFocuse(3);
                        } else {
                            getFocuse(2);
                        }
                    }
                } else if (replayAdd.isFocused()) {
                    if (langAdd.getVisibility() == VISIBLE) {
                        getFocuse(3);
                    } else {
                        getFocuse(2);
                    }
                } else {
                    getFocuse(2);
                }
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @OnClick(R.id.favorite_add)
    public void favoriteAdd() {
        if (onItemClick != null) {
            onItemClick.onFavoriteClick();
        }
    }

    /**
     * This queues code 3 at once, so the view becomes GONE on the next loop pass. An 8 s hide that
     * is already queued still fires later, but it has no further effect.
     */
    public void hide() {
        Utils.sendMsg(handler, 3);
    }

    @OnClick(R.id.lang_add)
    public void langSetting() {
        if (onItemClick != null) {
            onItemClick.langSettingClick();
        }
    }

    @OnClick(R.id.lock_add)
    public void lockAdd() {
        if (onItemClick != null) {
            onItemClick.onLockClick();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending show and hide messages are dropped after detaching. The handler itself is kept,
        // so later show or hide calls still work after the view is attached again.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Any touch inside the overlay shows it again and restarts the countdown. The super result is
     * still returned, so children keep getting their touches and clicks.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Utils.sendMsg(handler, 2);
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Back or escape while the overlay is visible hides it and consumes the key. While it is
     * hidden, the key goes to super, so the host can handle it as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) && getVisibility() == VISIBLE) {
            hide();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.replay_root_v)
    public void replayAdd() {
        if (onItemClick != null) {
            onItemClick.replayClick();
        }
    }

    /**
     * The logo string is decrypted through AesUtils, with Config.AES_KEY passed for both key
     * arguments. If the result is empty, no load starts and the previous logo stays. The EPG rows
     * are not cleared here, so a missing start or end time leaves that row's old time text. The
     * call ends by requesting code 2, which shows the overlay.
     */
    public void setData(Channel channel) {
        addFavorites.setImageResource(channel.isFavorite ? R.drawable.ic_channel_favorite : R.drawable.favorite);
        addLocks.setImageResource(channel.isLock ? R.drawable.ic_channel_lock : R.drawable.lock);
        tvTitle.setText(StringUtils.getTitleDate(channel.name));

        String logo = channel.logo;
        String DecryptString = AesUtils.DecryptString(logo, Config.AES_KEY, Config.AES_KEY);
        if (!TextUtils.isEmpty(DecryptString)) {
            Glide.with(getContext()).load(DecryptString.trim()).into(ivLogo);
        }

        initDate();
        tvCurrentName.setText(StringUtils.getTitleDate(channel.current));
        tvNextName.setText(StringUtils.getTitleDate(channel.next));
        L.e("**********setData************:" + channel.start_current + " -- " + channel.end_current + " , " + channel.start_next + " -- " + channel.end_next);
        setTime(tvCurrentTime, channel.start_current, channel.end_current);
        setTime(tvNextTime, channel.start_next, channel.end_next);

        Utils.sendMsg(handler, 2);
    }

    /**
     * This clears the rows before it fills them, so a null or empty list leaves both rows blank.
     * The title is not set, and no code 2 is sent, so this call alone does not show the overlay.
     */
    public void setEPGData(Chan chan, List<EpgProgrammeInfo> epgProgrammeInfo) {
        clearEpg();
        Glide.with(getContext()).load(chan.channelThumbnail).into(ivLogo);
        initDate();
        if (epgProgrammeInfo != null && epgProgrammeInfo.size() > 0) {
            checkEpgTime(epgProgrammeInfo);
        }
    }

    /**
     * This follows the same steps as setEPGData, but for a ChanSUB thumbnail.
     */
    public void setEPGSUBData(ChanSUB chanSUB, List<EpgProgrammeInfo> epgProgrammeInfo) {
        clearEpg();
        Glide.with(getContext()).load(chanSUB.channelThumbnail).into(ivLogo);
        initDate();
        if (epgProgrammeInfo != null && epgProgrammeInfo.size() > 0) {
            checkEpgTime(epgProgrammeInfo);
        }
    }

    public void setEpgTitle(String epgTitle) {
        tvTitle.setText(StringUtils.getTitleDate(epgTitle));
    }

    public void setFavorite(boolean favorite) {
        addFavorites.setImageResource(favorite ? R.drawable.ic_channel_favorite : R.drawable.favorite);
    }

    public void setLock(boolean isLock) {
        addLocks.setImageResource(isLock ? R.drawable.ic_channel_lock : R.drawable.lock);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setPremimData(C_iptv channel) {
        addFavorites.setImageResource(channel.isFavorite ? R.drawable.ic_channel_favorite : R.drawable.favorite);
        addLocks.setImageResource(channel.isLock ? R.drawable.ic_channel_lock : R.drawable.lock);
        tvTitle.setText(StringUtils.getTitleDate(channel.getName()));

        String logo = null;
        // When a base logo URL is stored, the channel's logo is appended to it. Otherwise the
        // channel's value is used as the full address.
        if (DBMgr.getLiveLogoUrl() != null) {
            logo = DBMgr.getLiveLogoUrl()+channel.getLogo();
        }else {
            logo = channel.getLogo();
        }
        if (!TextUtils.isEmpty(logo)) {
            Glide.with(getContext()).load(logo.trim()).into(ivLogo);
        }

        initDate();
        // The EPG rows are cleared first, so without an epg id, or with no future entries, the
        // previous channel's text does not stay.
        clearEpg();
        if (channel.getEpgid() != null) {
            List<PremimEpg> premimEpg = DBMgr.getPremimEpg(channel.getEpgid());
            premimEpg.toString();
            checkPremimEpgTime(premimEpg);
        }
        // This sends code 2 straight to the handler instead of through Utils, and the show path
        // then restarts the hide countdown.
        handler.sendEmptyMessage(2);
    }

    public void setTvSpeed(String tvSpeed) {
        this.tvSpeed.setText(tvSpeed);
    }

    /**
     * Hiding replayAdd also takes it out of the left/right focus ring in dispatchKeyEvent.
     */
    public void setVbbVisibile(boolean isShow) {
        replayAdd.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * This requests code 2 before it changes the langAdd visibility, so toggling the language
     * button also shows the overlay. A hidden langAdd is skipped in the focus ring.
     */
    public void setVisibile(boolean isShow) {
        Utils.sendMsg(handler, 2);
        langAdd.setVisibility(isShow ? VISIBLE : GONE);
    }

    @OnClick(R.id.set_add)
    public void setting() {
        if (onItemClick != null) {
            onItemClick.settingClick();
        }
    }

    public interface OnItemClick {
        void langSettingClick();

        void onFavoriteClick();

        void onLockClick();

        void replayClick();

        void settingClick();
    }
}
