/*
 * Builds a home screen from R.layout.home_view with one video card and six CardItemViews, styles
 * the cards, and drives them with a shared focus listener, a shared click listener and its own
 * D-pad handling. When a card gains focus it takes its focused shape and grows to 103%. Top-row
 * cards also move up by a sixth of their height and bottom-row cards move down by the same amount.
 * Losing focus restores the normal shape, scale 1.0 and a resting line taken from videoView.
 * Clicks and getFocus store an index in position, from 0 for the video card to 6 for settings, and
 * clicks pass it to OnItemClick. Key presses are turned into getFocus calls, with a separate
 * left/right mapping when CountryUitl.isAr returns true.
 */
package com.calrero.pro.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.R;
import com.calrero.pro.Utils.CountryUitl;
import com.calrero.pro.Utils.L;

public class HomeView extends FrameLayout {

    /**
     * Made visible only while videoView holds focus and set to GONE when it loses focus.
     */
    @BindView(R.id.video_bgd)
    TextView videoBG;
    /**
     * Index 0 in the click and getFocus numbering; focus on it only toggles videoBG and never
     * moves or scales it.
     */
    @BindView(R.id.video_item)
    VideoItemView videoView;
    /**
     * Exposed through getAdView; nothing else in this class touches it after binding.
     */
    @BindView(R.id.ad_layout)
    VideoView adView;

    /**
     * The live, vod and favorite cards (indices 1–3) use the top-row position helpers. The app,
     * game and setting cards (indices 4–6) below use the bottom-row helpers.
     */
    @BindView(R.id.live_item)
    CardItemView liveView;
    @BindView(R.id.vod_item)
    CardItemView vodView;
    @BindView(R.id.favorite_item)
    CardItemView favoriteView;
    @BindView(R.id.app_item)
    CardItemView appView;
    @BindView(R.id.game_item)
    CardItemView gameView;
    @BindView(R.id.setting_item)
    CardItemView settingView;

    /**
     * Stays null until setOnItemClick is called; while it is null, clicks are dropped and position
     * is not updated.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Stays -1 until a click or a getFocus call. Focus that moves by the framework's own
     * navigation or by touch does not change it.
     */
    private int position = -1;

    public HomeView(@NonNull Context context) {
        this(context, null);
    }

    public HomeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so every instance inflates, binds and wires its
     * listeners exactly once during construction.
     */
    public HomeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inits();
    }

    private void inits() {
        // Inflation has to come before binding, because binding looks up the cards by id among the
        // children this adds.
        LayoutInflater.from(getContext()).inflate(R.layout.home_view, this);
        ButterKnife.bind(this);
        // setItems and setListener dereference the bound fields, so they must run after
        // ButterKnife.bind or they would hit null views.
        setItems();
        setListener();
    }

    /**
     * Gives each card its icon, label, text color, shadow color and normal-state shape through the
     * CardItemView setters. Afterwards ViewCompat clears the standard View background drawable of
     * each card. The same normal shapes come back in topToNomailPosition when a card loses focus.
     */
    private void setItems() {
        videoView.setBackground(R.drawable.video_normal_shape);
        ViewCompat.setBackground(videoView, null);
        liveView.setCardIcon(R.drawable.live_card_icon);
        liveView.setCardNick(R.string.live);
        liveView.setNickColor(R.color.live_tv_color);
        liveView.setTvShadow(R.color.live_shadow_color);
        liveView.setBackground(R.drawable.live_normal_shape);
        ViewCompat.setBackground(liveView, null);

        vodView.setCardIcon(R.drawable.vod_card_icon);
        vodView.setCardNick(R.string.vod);
        vodView.setNickColor(R.color.vod_tv_color);
        vodView.setTvShadow(R.color.vod_shadow_color);
        vodView.setBackground(R.drawable.vod_normal_shape);
        ViewCompat.setBackground(vodView, null);

        favoriteView.setCardIcon(R.drawable.favorite_card_icon);
        favoriteView.setCardNick(R.string.favorite);
        favoriteView.setNickColor(R.color.favorite_tv_color);
        favoriteView.setTvShadow(R.color.favorite_shadow_color);
        favoriteView.setBackground(R.drawable.favorite_normal_shape);
        ViewCompat.setBackground(favoriteView, null);

        appView.setCardIcon(R.drawable.app_card_icon);
        appView.setCardNick(R.string.app);
        appView.setNickColor(R.color.app_tv_color);
        appView.setTvShadow(R.color.app_shadow_color);
        appView.setBackground(R.drawable.app_normal_shape);
        ViewCompat.setBackground(appView, null);

        gameView.setCardIcon(R.drawable.game_card_icon);
        gameView.setCardNick(R.string.game);
        gameView.setNickColor(R.color.game_tv_color);
        gameView.setTvShadow(R.color.game_shadow_color);
        gameView.setBackground(R.drawable.game_normal_shape);
        ViewCompat.setBackground(gameView, null);

        settingView.setCardIcon(R.drawable.setting_card_icon);
        settingView.setCardNick(R.string.setting);
        settingView.setNickColor(R.color.setting_tv_color);
        settingView.setTvShadow(R.color.setting_shadow_color);
        settingView.setBackground(R.drawable.setting_normal_shape);
        ViewCompat.setBackground(settingView, null);
    }

    private void setListener() {
        // A single listener instance serves all seven views and tells them apart by reference, so
        // a newly added card must get its own branch here as well as a registration below.
        View.OnFocusChangeListener focusChangeListener = new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {

                    if (v != videoView) {
                        if (v == liveView) {
                            // Top-row cards take their focused shape, rise by a sixth of their
                            // height and scale to 103% over 300 ms.
                            currentToTopAnim(liveView, getTopPosition(liveView), R.drawable.live_focuse_shape);
                        } else if (v == vodView) {
                            currentToTopAnim(vodView, getTopPosition(vodView), R.drawable.vod_focus_shape);
                        } else if (v == favoriteView) {
                            currentToTopAnim(favoriteView, getTopPosition(favoriteView), R.drawable.favorite_focuse_shape);
                        } else if (v == appView) {
                            // Bottom-row cards move down instead of up, by a sixth of their
                            // height, away from the top row.
                            currentToTopAnim(appView, getBottomPosition(appView), R.drawable.app_focuse_shape);
                        } else if (v == gameView) {
                            currentToTopAnim(gameView, getBottomPosition(gameView), R.drawable.game_focus_shape);
                        } else if (v == settingView) {
                            currentToTopAnim(settingView, getBottomPosition(settingView), R.drawable.setting_focus_shape);
                        }
                    } else {
                        videoBG.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (v != videoView) {
                        if (v == liveView) {
                            // The return target for top-row cards is videoView's y rather than an
                            // offset from the card's current y. Focus leaving the card
                            // mid-animation still lands it on the same line.
                            topToNomailPosition(liveView, getNomailPosition(liveView), R.drawable.live_normal_shape);
                        } else if (v == vodView) {
                            topToNomailPosition(vodView, getNomailPosition(vodView), R.drawable.vod_normal_shape);
                        } else if (v == favoriteView) {
                            topToNomailPosition(favoriteView, getNomailPosition(favoriteView), R.drawable.favorite_normal_shape);
                        } else if (v == appView) {
                            // Bottom-row cards return to the line where their bottom edge meets
                            // videoView's bottom edge.
                            topToNomailPosition(appView, getBottomNomailPosition(appView), R.drawable.app_normal_shape);
                        } else if (v == gameView) {
                            topToNomailPosition(gameView, getBottomNomailPosition(gameView), R.drawable.game_normal_shape);
                        } else if (v == settingView) {
                            topToNomailPosition(settingView, getBottomNomailPosition(settingView), R.drawable.setting_normal_shape);
                        }
                    } else {
                        videoBG.setVisibility(View.GONE);
                    }
                }
            }
        };
        View.OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no listener is set, the whole branch is skipped, including the position
                // update.
                if (onItemClick != null) {
                    if (v == videoView) {
                        position = 0;
                    } else if (v == liveView) {
                        position = 1;
                    } else if (v == vodView) {
                        position = 2;
                    } else if (v == favoriteView) {
                        position = 3;
                    } else if (v == appView) {
                        position = 4;
                    } else if (v == gameView) {
                        position = 5;
                    } else if (v == settingView) {
                        position = 6;
                    }
                    // If v matched none of the seven views, the previous position would be sent
                    // again. All seven are registered below, so each click sets a fresh index
                    // first.
                    onItemClick.OnClick(position);
                }
            }
        };
        // All seven views share the two listeners; a view not registered here would never animate
        // or report clicks.
        videoView.setOnFocusChangeListener(focusChangeListener);
        liveView.setOnFocusChangeListener(focusChangeListener);
        vodView.setOnFocusChangeListener(focusChangeListener);
        favoriteView.setOnFocusChangeListener(focusChangeListener);
        appView.setOnFocusChangeListener(focusChangeListener);
        gameView.setOnFocusChangeListener(focusChangeListener);
        settingView.setOnFocusChangeListener(focusChangeListener);


        videoView.setOnClickListener(onClickListener);
        liveView.setOnClickListener(onClickListener);
        vodView.setOnClickListener(onClickListener);
        favoriteView.setOnClickListener(onClickListener);
        appView.setOnClickListener(onClickListener);
        gameView.setOnClickListener(onClickListener);
        settingView.setOnClickListener(onClickListener);

    }

    /**
     * Raised position for a top-row card; x is kept, so only y changes. The height is divided as
     * an int, e.g. a card at y 100 with height 200 gives 100 - 33 = 67.
     */
    private PointF getTopPosition(View view) {
        PointF p = new PointF();
        p.y = (float) (view.getY() - view.getHeight() / 6);
        p.x = view.getX();
        return p;
    }

    /**
     * Resting position of a top-row card, aligned with the top of the video card.
     */
    private PointF getNomailPosition(View view) {
        PointF p = new PointF();
        p.y = videoView.getY();
        p.x = view.getX();
        return p;
    }

    /**
     * The offset comes from child's height while the base comes from view's y. With view.y 100 and
     * child height 120, the result is 100 - 20 = 80.
     */
    private PointF getSmailTopPosition(View view, View child) {
        PointF p = new PointF();
        p.y = (float) (view.getY() - child.getHeight() / 6);
        p.x = view.getX();
        return p;
    }

    /**
     * Resting position of a bottom-row card, aligned with the bottom of the video card.
     */
    private PointF getBottomNomailPosition(View view) {
        PointF p = new PointF();
        // Example: videoView at y 100 with height 400 and a card of height 180 gives 100 + 400 -
        // 180 = 320, so the card's bottom edge sits at 500 like the video card's.
        p.y = videoView.getY() + videoView.getHeight() - view.getHeight();
        p.x = view.getX();
        return p;
    }

    /**
     * Focused position of a bottom-row card, shifted down by a sixth of its height.
     */
    private PointF getBottomPosition(View view) {
        PointF p = new PointF();
        // Example: a card at y 320 with height 180 moves to 320 + 30 = 350. As in getTopPosition,
        // the division truncates.
        p.y = view.getY() + view.getHeight() / 6;
        p.x = view.getX();
        return p;
    }

    /**
     * Reflects the last click or getFocus call, or -1 if neither has happened yet.
     */
    public int getPosition() {
        return position;
    }

    public VideoItemView getVideoView() {
        return videoView;
    }

    public VideoView getAdView() {
        return adView;
    }

    /**
     * Records the index and moves focus to the matching view. Indices outside 0–6 are still stored
     * in position but move no focus.
     */
    public void getFocus(int position) {
        this.position = position;
        if (position == 0) {
            // Each branch makes the view focusable before requesting focus, because requestFocus
            // does nothing on a view that cannot take focus. A granted request then fires the
            // shared focus listener, which runs the card animations.
            videoView.setFocusable(true);
            videoView.requestFocus();
        } else if (position == 1) {
            liveView.setFocusable(true);
            liveView.requestFocus();
        } else if (position == 2) {
            vodView.setFocusable(true);
            vodView.requestFocus();
        } else if (position == 3) {
            favoriteView.setFocusable(true);
            favoriteView.requestFocus();
        } else if (position == 4) {
            appView.setFocusable(true);
            appView.requestFocus();
        } else if (position == 5) {
            gameView.setFocusable(true);
            gameView.requestFocus();
        } else if (position == 6) {
            settingView.setFocusable(true);
            settingView.requestFocus();
        }

    }


    /**
     * Swaps in the focused shape at once, then animates y from its current value to point.y and
     * scales from 1.0 to 1.03. All three animations run together over 300 ms.
     */
    public void currentToTopAnim(final CardItemView view, PointF point, int resorse) {
        AnimatorSet animatorSet = new AnimatorSet();
        view.setBackground(resorse);
        // With a single target value, ObjectAnimator starts from the view's current y, so a card
        // caught mid-animation moves smoothly from wherever it is.
        ObjectAnimator trainsY = ObjectAnimator.ofFloat(view, "y", point.y);
        ObjectAnimator scalexAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.03f);
        ObjectAnimator scaleyAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.03f);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animatorSet.setDuration(300);
        animatorSet.playTogether(trainsY, scalexAnimator, scaleyAnimator);
        animatorSet.start();

    }

    /**
     * Reverse of currentToTopAnim: sets the normal shape at once, animates y to point.y and scales
     * from 1.03 back to 1.0 over the same 300 ms.
     */
    public void topToNomailPosition(final CardItemView view, PointF point, int resorse) {
        AnimatorSet animatorSet = new AnimatorSet();

        view.setBackground(resorse);
        ObjectAnimator trainsY = ObjectAnimator.ofFloat(view, "y", point.y);
        ObjectAnimator scalexAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.03f, 1.0f);
        ObjectAnimator scaleyAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.03f, 1.0f);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animatorSet.setDuration(300);
        animatorSet.playTogether(trainsY, scalexAnimator, scaleyAnimator);
        animatorSet.start();

    }


    /**
     * Changes only scale, with no y movement, after swapping the background through
     * VideoItemView's own setter.
     */
    public void currentTobig(final VideoItemView videoItemView, int resorurce) { // scale up
        AnimatorSet animatorSet = new AnimatorSet();
        videoItemView.setBackground(resorurce);
        ObjectAnimator scalexAnimator = ObjectAnimator.ofFloat(videoItemView, "scaleX", 1.0f, 1.03f);
        ObjectAnimator scaleyAnimator = ObjectAnimator.ofFloat(videoItemView, "scaleY", 1.0f, 1.03f);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

        });
        animatorSet.setDuration(300);
        animatorSet.playTogether(scalexAnimator, scaleyAnimator);
        animatorSet.start();

    }

    /**
     * Counterpart of currentTobig: swaps the background immediately, then scales both axes from
     * 1.03 to 1.0 together over 300 ms.
     */
    public void currentToSmaill(final VideoItemView videoItemView, int resorse) { // scale back down
        AnimatorSet animatorSet = new AnimatorSet();
        videoItemView.setBackground(resorse);
        ObjectAnimator scalexAnimator = ObjectAnimator.ofFloat(videoItemView, "scaleX", 1.03f, 1.0f);
        ObjectAnimator scaleyAnimator = ObjectAnimator.ofFloat(videoItemView, "scaleY", 1.03f, 1.0f);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animatorSet.setDuration(300);
        animatorSet.playTogether(scalexAnimator, scaleyAnimator);
        animatorSet.start();
    }


    /**
     * Overrides D-pad navigation for the card grid before children or the framework see the key. A
     * branch that returns true consumes the key. Every other press falls through to super, whose
     * default focus search then applies.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are remapped; key-up events always go to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Down moves focus from each top card to the card below it: 1→4, 2→5, 3→6. Down on
                // the video card or on a bottom card is left to super.
                if (liveView.isFocused()) {
                    getFocus(4);
                    return true;
                } else if (vodView.isFocused()) {
                    getFocus(5);
                    return true;
                } else if (favoriteView.isFocused()) {
                    getFocus(6);
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // Up is the inverse of down: 4→1, 5→2, 6→3.
                if (appView.isFocused()) {
                    getFocus(1);
                    return true;
                } else if (gameView.isFocused()) {
                    getFocus(2);
                    return true;
                } else if (settingView.isFocused()) {
                    getFocus(3);
                    return true;
                }

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                L.i("homeview left");
                // When CountryUitl.isAr is true, left moves toward lower indices (3→2→1→0, 6→5→4)
                // and jumps from live or app to the video card. Left on the video card falls
                // through to super.
                if (CountryUitl.isAr(getContext())) {
                    if (liveView.isFocused()) {
                        getFocus(0);
                        return true;

                    } else if (vodView.isFocused()) {
                        getFocus(1);
                        return true;
                    } else if (favoriteView.isFocused()) {
                        getFocus(2);
                        return true;
                    } else if (settingView.isFocused()) {
                        getFocus(5);
                        return true;
                    } else if (gameView.isFocused()) {
                        getFocus(4);
                        return true;
                    } else if (appView.isFocused()) {
                        getFocus(0);
                        return true;
                    }
                } else {
                    // In the other case left moves toward higher indices: 0→1, 1→2, 2→3, 4→5, 5→6.
                    if (videoView.isFocused()) {
                        getFocus(1);
                    } else if (liveView.isFocused()) {
                        getFocus(2);
                    } else if (vodView.isFocused()) {
                        getFocus(3);
                    } else if (appView.isFocused()) {
                        getFocus(5);
                    } else if (gameView.isFocused()) {
                        getFocus(6);
                    }
                    // The key is consumed even when favorite or setting has focus and nothing
                    // moves, so super never sees left here.
                    return true;

                }

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                L.i("homeview right");
                // When CountryUitl.isAr is true, right follows the pattern that left uses in the
                // other case (0→1, 1→2, 2→3, 4→5, 5→6). Right on favorite or setting falls through
                // to super.
                if (CountryUitl.isAr(getContext())) {
                    if (videoView.isFocused()) {
                        getFocus(1);
                        return true;

                    } else if (liveView.isFocused()) {
                        getFocus(2);
                        return true;
                    } else if (vodView.isFocused()) {
                        getFocus(3);
                        return true;
                    } else if (appView.isFocused()) {
                        getFocus(5);
                        return true;
                    } else if (gameView.isFocused()) {
                        getFocus(6);
                        return true;
                    }
                } else {
                    // In the other case right moves toward lower indices: 3→2, 2→1, 1→0, 6→5, 5→4,
                    // 4→0.
                    if (favoriteView.isFocused()) {
                        getFocus(2);
                    } else if (vodView.isFocused()) {
                        getFocus(1);
                    } else if (liveView.isFocused()) {
                        getFocus(0);
                    } else if (settingView.isFocused()) {
                        getFocus(5);
                    } else if (gameView.isFocused()) {
                        getFocus(4);
                    } else if (appView.isFocused()) {
                        getFocus(0);
                    }
                    // As with left, every right press is consumed here, including one on the video
                    // card that moves nothing.
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }


    /**
     * Receives the index that the click listener stored in position, from 0 for the video card to
     * 6 for settings.
     */
    public interface OnItemClick {
        void OnClick(int position);
    }

    interface OnAnimEnd {
        void end();
    }
}
