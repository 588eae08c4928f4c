/*
 * Builds a home screen of eight icon-and-label cards inside a FrameLayout, inflating them from a
 * layout and binding them to fields during construction. One shared focus listener draws a
 * highlight background on whichever card gains focus and removes it on loss. One shared click
 * listener maps the clicked card to an index from 0 to 7 and passes it to the registered
 * OnItemClick. dispatchKeyEvent takes over left and right D-pad presses and moves focus through
 * getFocus using the same index table, skips cards whose visibility is not VISIBLE, and uses a
 * separate route table when CountryUitl.isAr returns true.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.R;
import com.calrero.pro.Utils.CountryUitl;
import com.calrero.pro.Utils.L;

public class HomePage extends FrameLayout {
    @BindView(R.id.live_item)
    CardItemView liveView;
    @BindView(R.id.vod_series_item)
    CardItemView vodSeries;
    @BindView(R.id.vod_film_item)
    CardItemView vodFilms;
    @BindView(R.id.event_item)
    CardItemView eventView;
    @BindView(R.id.regular_item)
    CardItemView regularView;
    @BindView(R.id.favorite_item)
    CardItemView favoriteView;
    @BindView(R.id.setting_item)
    CardItemView settingView;
    @BindView(R.id.rad_item)
    CardItemView radioView;
    @BindView(R.id.home_rv)
    RecyclerView home_rv;

    /**
     * Stays -1 until a card is clicked or getFocus runs. After that it holds an index from the
     * table shared by the click listener and getFocus: 0 live, 1 series, 2 films, 3 regular, 4
     * favorite, 5 setting, 6 radio, 7 event. getFocus stores any non-negative argument, including
     * one above 7 that moves no focus.
     */
    private int position = -1;

    public HomePage(@NonNull Context context) {
        this(context, null);
    }

    public HomePage(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors end up here, so init runs once per instance whether the view is
     * created from code or inflated from XML.
     */
    public HomePage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this view as root attaches the layout's children directly to this
        // FrameLayout. Binding must come after it so the @BindView fields are non-null before
        // setItems and setListener use them.
        LayoutInflater.from(getContext()).inflate(R.layout.home_page, this);
        ButterKnife.bind(this);
        setItems();
        setListener();
    }

    private void setItems() {
        liveView.setCardIcon(R.drawable.live_lxtream);
        liveView.setCardNick(R.string.live);
        vodSeries.setCardIcon(R.drawable.series_lxtream);
        vodSeries.setCardNick(R.string.vod_series);
        vodFilms.setCardIcon(R.drawable.film_lxtream);
        vodFilms.setCardNick(R.string.vod_film);
        eventView.setCardIcon(R.drawable.event_icon);
        eventView.setCardNick(R.string.events);
        regularView.setCardIcon(R.drawable.playback);
        regularView.setCardNick(R.string.play_back);
        favoriteView.setCardIcon(R.drawable.favorite_lxtream);
        favoriteView.setCardNick(R.string.favorite);
        settingView.setCardIcon(R.drawable.setting_lxtream);
        settingView.setCardNick(R.string.setting);
        radioView.setCardIcon(R.drawable.radio_icon);
        radioView.setCardNick(R.string.radio);

    }

    private void setListener() {
        // This single listener serves all eight cards, and the identity checks limit the highlight
        // to those cards.
        OnFocusChangeListener onFocusChangeListener = (v, hasFocus) -> {
            if (hasFocus) {
                if (v == liveView || v == vodSeries || v == vodFilms || v == eventView || v == regularView || v == favoriteView || v == settingView || v == radioView) {
                    v.setBackgroundResource(R.drawable.live_focuse_shape);
                }
            } else {
                if (v == liveView || v == vodSeries || v == vodFilms || v == eventView || v == regularView || v == favoriteView || v == settingView || v == radioView) {
                    // Passing null removes the background entirely instead of restoring an earlier
                    // one.
                    ViewCompat.setBackground(v, null);
                }
            }

        };
        // Clicks are ignored while no OnItemClick is registered, and position then keeps its
        // previous value. The indexes follow the getFocus table, not the order of setItems: event
        // is 7 even though it is set up fourth.
        OnClickListener onClickListener = (v -> {
            if (onItemClick != null) {
                if (v == liveView) {
                    position = 0;
                } else if (v == vodSeries) {
                    position = 1;
                } else if (v == vodFilms) {
                    position = 2;
                } else if (v == regularView) {
                    position = 3;
                } else if (v == favoriteView) {
                    position = 4;
                } else if (v == settingView) {
                    position = 5;
                } else if (v == radioView) {
                    position = 6;
                } else if (v == eventView) {
                    position = 7;
                }
                onItemClick.OnClick(position);
            }
        });

        liveView.setOnFocusChangeListener(onFocusChangeListener);
        vodSeries.setOnFocusChangeListener(onFocusChangeListener);
        vodFilms.setOnFocusChangeListener(onFocusChangeListener);
        regularView.setOnFocusChangeListener(onFocusChangeListener);
        favoriteView.setOnFocusChangeListener(onFocusChangeListener);
        settingView.setOnFocusChangeListener(onFocusChangeListener);
        radioView.setOnFocusChangeListener(onFocusChangeListener);
        eventView.setOnFocusChangeListener(onFocusChangeListener);

        liveView.setOnClickListener(onClickListener);
        vodSeries.setOnClickListener(onClickListener);
        vodFilms.setOnClickListener(onClickListener);
        regularView.setOnClickListener(onClickListener);
        favoriteView.setOnClickListener(onClickListener);
        settingView.setOnClickListener(onClickListener);
        radioView.setOnClickListener(onClickListener);
        eventView.setOnClickListener(onClickListener);



    }

    // Moves focus between cards on left/right D-pad presses; the direction is mirrored for Arabic layouts.
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled, so each press moves focus once. Up and down presses,
        // and any case that returns nothing below, go to the default focus search through super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() != KeyEvent.KEYCODE_DPAD_DOWN && event.getKeyCode() != KeyEvent.KEYCODE_DPAD_UP) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    L.i("homeview left" + CountryUitl.isAr(getContext()));
                    // In the isAr branch, left walks from later cards to earlier ones. For
                    // example, favorite (4) goes to radio (6) if it is visible, else regular (3),
                    // else event (7), else films (2).
                    if (CountryUitl.isAr(getContext())) {
                        // When the live card is focused nothing is consumed, so default handling
                        // applies.
                        if (!liveView.isFocused()) {
                            if (settingView.isFocused()) {
                                getFocus(4);
                                return true;
                            } else if (favoriteView.isFocused()) {
                                if (radioView.getVisibility() == View.VISIBLE) {
                                    getFocus(6);
                                } else if (regularView.getVisibility() == View.VISIBLE) {
                                    getFocus(3);
                                } else if (eventView.getVisibility() == View.VISIBLE) {
                                    getFocus(7);
                                } else {
                                    getFocus(2);
                                }
                                return true;
                            }else if (regularView.isFocused()) {
                                getFocus(2);
                                return true;
                            }else if(eventView.isFocused()){
                                getFocus(2);
                                return true;
                            }else if (vodFilms.isFocused()) {
                                getFocus(1);
                                return true;
                            } else if (vodSeries.isFocused()) {
                                getFocus(0);
                                return true;
                            } else if (radioView.isFocused() && regularView.getVisibility() == View.VISIBLE) {
                                getFocus(3);
                                return true;
                            }
                        }
                    } else {
                        // Outside isAr, left walks forward: live to series to films, then regular
                        // (or favorite when regular is hidden), then favorite. Favorite goes on to
                        // setting (5) only while radio is visible, otherwise back to films (2).
                        if (liveView.isFocused()) {
                            getFocus(1);
                            return true;
                        } else if (vodSeries.isFocused()) {
                            getFocus(2);
                            return true;
                        } else if (vodFilms.isFocused()) {
                            if (regularView.getVisibility() == View.VISIBLE) {
                                getFocus(3);
                            } else {
                                getFocus(4);
                            }
                            return true;
                        } else if (regularView.isFocused()) {
                            getFocus(4);
                            return true;
                        } else if (favoriteView.isFocused()) {
                            if (radioView.getVisibility() == View.VISIBLE) {
                                getFocus(5);
                            } else {
                                getFocus(2);
                            }
                            return true;
                        } else if (radioView.isFocused() && regularView.getVisibility() == View.VISIBLE) {
                            getFocus(3);
                            return true;
                        }
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    L.i("homeview right");
                    // In the isAr branch, right picks its target by visibility. Films goes to
                    // regular, else event, else favorite. Regular goes to radio when it is
                    // visible, else favorite.
                    if (CountryUitl.isAr(getContext())) {
                        if (liveView.isFocused()) {
                            getFocus(1);
                            return true;
                        } else if (vodSeries.isFocused()) {
                            getFocus(2);
                            return true;
                        } else if (vodFilms.isFocused()) {
                            if (regularView.getVisibility() == View.VISIBLE) {
                                getFocus(3);
                            } else if (eventView.getVisibility() == View.VISIBLE) {
                                getFocus(7);
                            } else {
                                getFocus(4);
                            }
                            return true;
                        } else if (regularView.isFocused()) {
                            if (radioView.getVisibility() == View.VISIBLE) {
                                getFocus(6);
                            } else {
                                getFocus(4);
                            }
                            return true;
                        } else if (eventView.isFocused()) {
                            getFocus(4);
                            return true;
                        } else if (favoriteView.isFocused()) {
                            getFocus(5);
                            return true;
                        } else if (radioView.isFocused()) {
                            getFocus(4);
                            return true;
                        }
                    } else {
                        // Outside isAr, right walks backward: setting to favorite, favorite to
                        // regular (or films when regular is hidden), then films, series and live.
                        // Radio and event are not handled here and fall through to super.
                        if (!liveView.isFocused()) {  // 直播不变
                            if (settingView.isFocused()) {
                                getFocus(4);
                                return true;
                            } else if (favoriteView.isFocused()) {
                                if (regularView.getVisibility() == View.VISIBLE) {
                                    getFocus(3);
                                } else {
                                    getFocus(2);
                                }
                                return true;
                            } else if (regularView.isFocused()) {
                                getFocus(2);
                                return true;
                            } else if (vodFilms.isFocused()) {
                                getFocus(1);
                                return true;
                            } else if (vodSeries.isFocused()) {
                                getFocus(0);
                                return true;
                            }
                        }
                    }
                }
            }
        }
        // Each handled case above returns true to consume the key; reaching this line means the
        // default behavior applies.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Makes the card focusable before requesting focus, because requestFocus does nothing on a
     * non-focusable view. Negative indexes are clamped to 0, and indexes above 7 match no branch
     * and only update position. A GONE card cannot take focus, which is why dispatchKeyEvent
     * checks visibility before choosing a target.
     */
    public void getFocus(int index) {
        index = index < 0 ? 0 : index;
        position = index;
        if (index == 0) {
            liveView.setFocusable(true);
            liveView.requestFocus();
        } else if (index == 1) {
            vodSeries.setFocusable(true);
            vodSeries.requestFocus();
        } else if (index == 2) {
            vodFilms.setFocusable(true);
            vodFilms.requestFocus();
        } else if (index == 3) {
            regularView.setFocusable(true);
            regularView.requestFocus();
        } else if (index == 4) {
            favoriteView.setFocusable(true);
            favoriteView.requestFocus();
        } else if (index == 5) {
            settingView.setFocusable(true);
            settingView.requestFocus();
        } else if (index == 6) {
            radioView.setFocusable(true);
            radioView.requestFocus();
        }else if (index == 7) {
            eventView.setFocusable(true);
            eventView.requestFocus();
        }
    }

    /**
     * Returns the last index stored by a click or by getFocus, or -1 if neither has happened yet.
     */
    public int getPosition() {
        return position;
    }

    interface OnAnimEnd {
        void end();
    }

    /**
     * Receives the card's index from the 0–7 table when a card is clicked.
     */
    public interface OnItemClick {
        void OnClick(int position);
    }

    private OnItemClick onItemClick;

    /**
     * Until this is set, clicks do nothing; passing null disables them again.
     */
    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }


    /**
     * Hiding the regular card also changes D-pad routing, because dispatchKeyEvent reads its
     * visibility to pick the next target for films, favorite and radio.
     */
    public void goneCacheUpView(){ regularView.setVisibility(View.GONE);}
    public void visibleCacheUpView(){ regularView.setVisibility(View.VISIBLE);}

    /**
     * Radio's visibility decides where favorite and regular send focus in dispatchKeyEvent.
     */
    public void goneRadioView(){ radioView.setVisibility(View.GONE);}
    public void visibleRadioView(){ radioView.setVisibility(View.VISIBLE);}

    /**
     * Event's visibility is checked only in the isAr routes.
     */
    public void goneEventView(){ eventView.setVisibility(View.GONE);}
    public void visibleEventView(){ eventView.setVisibility(View.VISIBLE);}
}
