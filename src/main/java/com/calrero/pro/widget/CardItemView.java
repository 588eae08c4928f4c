/*
 * CardView that inflates a fixed layout into itself and binds its content layout, icon and name
 * through ButterKnife. The setters then apply resources to those bound views.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.R;

/**
 * A card of the home and settings screens: an icon over a name on a background the owner sets
 * and swaps on focus.
 */
public class CardItemView extends CardView {

    @BindView(R.id.card_layout)
    LinearLayout cardLayout;
    @BindView(R.id.card_icon)
    ImageView cardIcon;
    @BindView(R.id.card_nick)
    TextView cardNick;

    public CardItemView(Context context) {
        this(context, null);
    }

    public CardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor reaches init, so the views are bound however the card is created.
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.card_item_layout, this);
        // Must follow inflation, because binding looks up the views by id and throws if one is
        // missing.
        ButterKnife.bind(this);
    }

    /**
     * The background of the card's content, not of the card view itself.
     */
    public void setBackground(@DrawableRes int resId) {
        // An overload that takes a resource id; View.setBackground(Drawable) is not overridden and
        // still sets the card's own background.
        cardLayout.setBackgroundResource(resId);
    }

    public void setCardIcon(@DrawableRes int resId) {
        cardIcon.setImageResource(resId);
    }

    public void setCardNick(@StringRes int resId) {
        cardNick.setText(resId);
    }

    public void setNickColor(@ColorRes int colorId) {
        cardNick.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }

    public void setTvShadow(@ColorRes int colorId) {
        // Shadow with radius 4 and offset 2, 2 in pixels, drawn in the given colour.
        cardNick.setShadowLayer(4f, 2f, 2f, ContextCompat.getColor(getContext(), colorId));
    }
}
