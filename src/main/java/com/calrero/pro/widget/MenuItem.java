/*
 * A list row that shows an icon, a label and a bottom divider, and redraws them from a Menu's
 * title and icon array. setData and setState both end in initMenu, which draws nothing until icons
 * is set. It takes the icon from icons[state] and picks the background and divider colour by
 * state: 0 (and any unknown value) has no background and a hint-coloured divider, 1 looks the same
 * but keeps the previous text colour, and 2 has a shaped background and a login-button-coloured
 * divider.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.R;
import com.calrero.pro.Utils.L;

public class MenuItem extends FrameLayout {

    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.tv_menu)
    TextView tvMenu;
    @BindView(R.id.div_bottom)
    View divView;

    String title;
    /**
     * Icon resource ids indexed by state, so the array needs at least state + 1 entries.
     */
    int icons[];
    /**
     * Display state: 0 unselected, 1 indicated without focus, 2 focused, as MenuView assigns them.
     */
    public int state = 0;


    public MenuItem(Context context) {
        super(context);
        initView();
    }

    public MenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MenuItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initMenu() {
        if (icons != null) {
            tvMenu.setText(title);
            // With state 2 this needs icons of length 3 or more, e.g. {normal, indicated,
            // focused}.
            ivMenu.setImageResource(icons[state]);
            switch (state) {
                case 0:
                default:
                    tvMenu.setTextColor(ContextCompat.getColor(getContext(), android.R.color.primary_text_dark));
                    // falls through: unselected items also clear the background

                case 1:
                    ViewCompat.setBackground(this, null);
                    divView.setBackgroundResource(R.color.search_hint);

                    break;

                case 2:
                    setBackgroundResource(R.drawable.item_chan_shape);
                    divView.setBackgroundResource(R.color.login_button);
                    break;

            }
        }
    }

    public void initView() {

        // AbsListView params let the row sit directly in a ListView at a fixed height from the
        // _66dp dimension.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen._66dp)));
        LayoutInflater.from(getContext()).inflate(R.layout.item_menu, this);
        // Binding must follow inflation, since the bound ids live in the inflated layout.
        ButterKnife.bind(this);
    }


    public void setData(Menu menu) {
        icons = menu.iconId;
        title = menu.title;
        initMenu();
    }

    /**
     * If called before setData, only the state is stored; it is drawn on the next setData.
     */
    public void setState(int state) {
        this.state = state;
        initMenu();
        if (state != 0) {
            L.d("item %s state %d", title, state);
        }
    }
}
