/*
 * Card that inflates video_pager_item and exposes its parts: a FrameLayout slot for an outside
 * player view, a VideoLoadingView, channel name and number labels, a large icon and a
 * focus-outline view. Callers add a player with setPlayer, take it out with removePlayer, and
 * toggle the labels and outline through visibility. The class keeps no state of its own.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.R;
import com.github.mmin18.widget.FlexLayout;

public class VideoItemView extends CardView {

    @BindView(R.id.chan_name)
    TextView chanName;

    @BindView(R.id.loading_view)
    VideoLoadingView vlView;

    @BindView(R.id.vide_item_layout)
    FlexLayout videoItemView;

    @BindView(R.id.play_view)
    FrameLayout playView;

    @BindView(R.id.big_icon)
    ImageView bigIcon;

    @BindView(R.id.channel_num)
    TextView chanNum;

    @BindView(R.id.video_view_focus)
    View videoStroke;

    public VideoItemView(Context context) {
        this(context, null);
    }

    public VideoItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init(){
        // Children attach to the card itself, and bind fails if any of the seven ids is absent.
        LayoutInflater.from(getContext()).inflate(R.layout.video_pager_item,this);
        ButterKnife.bind(this);
    }

    public VideoLoadingView getLoadingView() {
        return vlView;
    }

    public FrameLayout getPlayView() {
        return playView;
    }

    public void hideScyleIcon(){
        // Only hides bigIcon; nothing in this class shows it again.
        if (bigIcon.getVisibility() == VISIBLE){
            bigIcon.setVisibility(GONE);
        }
    }

    public void removePlayer(){
        this.playView.removeAllViews();
    }

    /**
     * An overload taking a resource id: it restyles the inner FlexLayout rather than the card, and
     * View.setBackground(Drawable) is left as it is.
     */
    public void setBackground(int resId){
        videoItemView.setBackgroundResource(resId);
    }

    public void setChanName(String name){
        this.chanName.setText(name);
    }

    public void setChanNum(String num){
        this.chanNum.setText(num);
    }

    public void setChanNumVisiable(boolean visiable){
        chanNum.setVisibility(visiable ? VISIBLE : GONE);
    }

    public void setPlayer(View playerV){
        // addView appends, so earlier players stay until removePlayer is called; a view that
        // already has a parent makes addView throw IllegalStateException.
        this.playView.addView(playerV);
    }

    public void setVideoItemViewBackground(boolean resId){
        // Shows or hides the videoStroke view; no background resource is set.
        videoStroke.setVisibility(resId ? VISIBLE : GONE);
    }

    public void switchChannelName(boolean visibility){
        chanName.setVisibility(visibility ? VISIBLE : GONE);
    }

}
