/*
 * Builds a settings screen of six CardItemView cards, inflated from a layout and bound to fields
 * by ButterKnife. Each card gets an icon, a label and a background. A shared focus listener swaps
 * the background between the normal and focus shapes. A shared click listener turns the clicked
 * card into a position from 0 to 5 and passes it to the registered ItemClickListener. The D-pad is
 * handled by hand in dispatchKeyEvent, which moves focus with getFocus(position) using those same
 * position numbers. UP and DOWN treat 0–2 and 3–5 as rows stacked above one another.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.R;
import com.calrero.pro.Utils.CountryUitl;

/**
 * @desc: 设置页的布局
 */
public class SettingsView extends FrameLayout {

    @BindView(R.id.language_setting)
    CardItemView languageSetting;
    @BindView(R.id.network_setting)
    CardItemView networkSetting;
    @BindView(R.id.screen_setting)
    CardItemView screenSetting;
    @BindView(R.id.server_setting)
    CardItemView serverSetting;
    @BindView(R.id.app_setting)
    CardItemView appSetting;
    @BindView(R.id.box_setting)
    CardItemView boxSetting;

    /**
     * Stays null until setItemClickListener is called; clicks that arrive while it is null are
     * dropped silently.
     */
    private ItemClickListener clickListener;

    public SettingsView(@NonNull Context context) {
        this(context, null);
    }

    public SettingsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The order matters. The layout must be inflated into this view before ButterKnife.bind can
     * find the card ids. The cards must be bound before initView and initListener touch them, or
     * those fields would still be null.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.settings_activity, this);

        ButterKnife.bind(this);

        initView();

        initListener();
    }

    /**
     * All six cards share one focus-listener instance and one click-listener instance, and both
     * tell the cards apart by reference comparison. A new card therefore has to be added here and
     * to every if-chain below.
     */
    private void initListener() {
        languageSetting.setOnFocusChangeListener(settingFocusListener);
        networkSetting.setOnFocusChangeListener(settingFocusListener);
        screenSetting.setOnFocusChangeListener(settingFocusListener);
        serverSetting.setOnFocusChangeListener(settingFocusListener);
        appSetting.setOnFocusChangeListener(settingFocusListener);
        boxSetting.setOnFocusChangeListener(settingFocusListener);
        languageSetting.setOnClickListener(settingClickListener);
        networkSetting.setOnClickListener(settingClickListener);
        screenSetting.setOnClickListener(settingClickListener);
        serverSetting.setOnClickListener(settingClickListener);
        appSetting.setOnClickListener(settingClickListener);
        boxSetting.setOnClickListener(settingClickListener);
    }

    /**
     * Each card is given its icon, label and white label colour. It is then given the normal shape
     * through CardItemView's resource-id overload, which the focus listener toggles later. Last,
     * its View-level background drawable is cleared with ViewCompat.
     */
    private void initView() {
        languageSetting.setCardIcon(R.drawable.language);
        languageSetting.setCardNick(R.string.language);
        languageSetting.setNickColor(R.color.white);
        languageSetting.setBackground(R.drawable.inner_setting_normal_shape);
        ViewCompat.setBackground(languageSetting,null);
        networkSetting.setCardIcon(R.drawable.network);
        networkSetting.setCardNick(R.string.network);
        networkSetting.setNickColor(R.color.white);
        networkSetting.setBackground(R.drawable.inner_setting_normal_shape);
        ViewCompat.setBackground(networkSetting,null);
        screenSetting.setCardIcon(R.drawable.tv_setting);
        screenSetting.setCardNick(R.string.more_setting);
        screenSetting.setNickColor(R.color.white);
        screenSetting.setBackground(R.drawable.inner_setting_normal_shape);
        ViewCompat.setBackground(screenSetting,null);
        serverSetting.setCardIcon(R.drawable.server_setting);
        serverSetting.setCardNick(R.string.server_setting);
        serverSetting.setNickColor(R.color.white);
        serverSetting.setBackground(R.drawable.inner_setting_normal_shape);
        ViewCompat.setBackground(serverSetting,null);
        appSetting.setCardIcon(R.drawable.app_center);
        appSetting.setCardNick(R.string.app_center);
        appSetting.setNickColor(R.color.white);
        appSetting.setBackground(R.drawable.inner_setting_normal_shape);
        ViewCompat.setBackground(appSetting,null);
        boxSetting.setCardIcon(R.drawable.about_box);
        boxSetting.setCardNick(R.string.about_box);
        boxSetting.setNickColor(R.color.white);
        boxSetting.setBackground(R.drawable.inner_setting_normal_shape);
        ViewCompat.setBackground(boxSetting,null);
    }

    /**
     * Gaining focus applies the focus shape and losing it restores the normal shape. A view that
     * is not one of the six cards is ignored.
     */
    OnFocusChangeListener settingFocusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean b) {
            if (!b) {
                if (view == languageSetting) {
                    languageSetting.setBackground(R.drawable.inner_setting_normal_shape);
                } else if (view == networkSetting) {
                    networkSetting.setBackground(R.drawable.inner_setting_normal_shape);
                } else if (view == screenSetting) {
                    screenSetting.setBackground(R.drawable.inner_setting_normal_shape);
                } else if (view == serverSetting) {
                    serverSetting.setBackground(R.drawable.inner_setting_normal_shape);
                } else if (view == appSetting) {
                    appSetting.setBackground(R.drawable.inner_setting_normal_shape);
                } else if (view == boxSetting) {
                    boxSetting.setBackground(R.drawable.inner_setting_normal_shape);
                }
            } else {
                if (view == languageSetting) {
                    languageSetting.setBackground(R.drawable.inner_setting_focus_shape);
                } else if (view == networkSetting) {
                    networkSetting.setBackground(R.drawable.inner_setting_focus_shape);
                } else if (view == screenSetting) {
                    screenSetting.setBackground(R.drawable.inner_setting_focus_shape);
                } else if (view == serverSetting) {
                    serverSetting.setBackground(R.drawable.inner_setting_focus_shape);
                } else if (view == appSetting) {
                    appSetting.setBackground(R.drawable.inner_setting_focus_shape);
                } else if (view == boxSetting) {
                    boxSetting.setBackground(R.drawable.inner_setting_focus_shape);
                }
            }
        }
    };

    OnClickListener settingClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // -1 means the view was not one of the cards. The indices 0–5 are the same ones
            // getFocus and dispatchKeyEvent use, so the listener receives the same numbering for
            // clicks as for focus moves.
            int position = -1;
            if (v == languageSetting) {
                position = 0;
            } else if (v == networkSetting) {
                position = 1;
            } else if (v == screenSetting) {
                position = 2;
            } else if (v == serverSetting) {
                position = 3;
            } else if (v == appSetting) {
                position = 4;
            } else if (v == boxSetting) {
                position = 5;
            }
            if (position != -1 && clickListener != null) {
                clickListener.onClick(position);
            }
        }
    };

    /**
     * Only ACTION_DOWN events are intercepted. LEFT, RIGHT and UP always return true, even when no
     * card moves. This keeps the default focus search from running for those keys, so focus cannot
     * leave the grid through them.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // When CountryUitl.isAr is true, LEFT uses the mapping that the non-Ar branch
                // applies to RIGHT, and the reverse. Traced example: non-Ar with languageSetting
                // (0) focused, LEFT calls getFocus(1). Ar with screenSetting (2) focused, LEFT
                // also calls getFocus(1).
                if ((CountryUitl.isAr(getContext()))) {
                    if (screenSetting.isFocused()) {
                        getFocus(1);
                    } else if (networkSetting.isFocused()) {
                        getFocus(0);
                    } else if (boxSetting.isFocused()) {
                        getFocus(4);
                    } else if (appSetting.isFocused()) {
                        getFocus(3);
                    }
                    return true;
                } else {
                    // Non-Ar LEFT steps up the index within a row: 0→1→2 and 3→4→5. Cards 2 and 5
                    // have no entry, so nothing moves.
                    if (languageSetting.isFocused()) {
                        getFocus(1);
                    } else if (networkSetting.isFocused()) {
                        getFocus(2);
                    } else if (serverSetting.isFocused()) {
                        getFocus(4);
                    } else if (appSetting.isFocused()) {
                        getFocus(5);
                    }
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if ((CountryUitl.isAr(getContext()))) {
                    if (languageSetting.isFocused()) {
                        getFocus(1);
                    } else if (networkSetting.isFocused()) {
                        getFocus(2);
                    } else if (serverSetting.isFocused()) {
                        getFocus(4);
                    } else if (appSetting.isFocused()) {
                        getFocus(5);
                    }
                    return true;
                } else {
                    // Non-Ar RIGHT steps down the index within a row: 2→1→0 and 5→4→3. Cards 0 and
                    // 3 stay put.
                    if (screenSetting.isFocused()) {
                        getFocus(1);
                    } else if (networkSetting.isFocused()) {
                        getFocus(0);
                    } else if (boxSetting.isFocused()) {
                        getFocus(4);
                    } else if (appSetting.isFocused()) {
                        getFocus(3);
                    }
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // UP moves from the second row to the card with the same column in the first row:
                // 3→0, 4→1, 5→2. On the first row the key is still consumed.
                if (serverSetting.isFocused()) {
                    getFocus(0);
                } else if (appSetting.isFocused()) {
                    getFocus(1);
                } else if (boxSetting.isFocused()) {
                    getFocus(2);
                }
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                // DOWN maps 0→3, 1→4, 2→5. Unlike the other arrows it does not return here, so the
                // event also reaches super.dispatchKeyEvent after any move.
                if (languageSetting.isFocused()) {
                    getFocus(3);
                } else if (networkSetting.isFocused()) {
                    getFocus(4);
                } else if (screenSetting.isFocused()) {
                    getFocus(5);
                }
            }
        }
        // Key-up events, other keys and the DOWN key reach the normal dispatch here.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Makes the chosen card focusable before asking for focus, because requestFocus returns false
     * on a view that is not focusable. Positions outside 0–5 do nothing. It is public, so callers
     * can also use it to put the first focus on a card.
     */
    public void getFocus(int position) {
        switch (position) {
            case 0:
                languageSetting.setFocusable(true);
                languageSetting.requestFocus();
                break;
            case 1:
                networkSetting.setFocusable(true);
                networkSetting.requestFocus();
                break;
            case 2:
                screenSetting.setFocusable(true);
                screenSetting.requestFocus();
                break;
            case 3:
                serverSetting.setFocusable(true);
                serverSetting.requestFocus();
                break;
            case 4:
                appSetting.setFocusable(true);
                appSetting.requestFocus();
                break;
            case 5:
                boxSetting.setFocusable(true);
                boxSetting.requestFocus();
                break;
            default:
                break;
        }
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        /**
         * position is 0 language, 1 network, 2 screen, 3 server, 4 app, 5 box, following the order
         * in settingClickListener.
         */
        void onClick(int position);
    }
}
