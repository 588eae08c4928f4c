/*
 * A focusable vertical menu built on a ListView of MenuItem rows, which tracks one focused
 * position and reports selection and clicks to an OnMenuChange listener. setMenus must run before
 * the list is used, because it creates the adapter that draws each row from focusedPos, the view's
 * focus and showIndicator. Selection, clicks and focus changes all end in updateView, which merges
 * redraws into one delayed notifyDataSetChanged. The Container methods let an owner move focus
 * into the menu, restore it, and read or hide the selection.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.calrero.pro.R;
import com.calrero.pro.Utils.L;
import com.calrero.pro.base.App;

import java.util.List;

public class MenuView extends FrameLayout implements Container {

    private List<Menu> menus;
    ListView listView;
    /**
     * Row that is selected; -1 until a selection or setFocusedPos sets one.
     */
    public int focusedPos = -1;

    BaseAdapter adapter;


    OnMenuChange menuListener;
    /**
     * Set once a row is selected while focused and cleared only by hideIndicator; it keeps the
     * selected row in state 1 after focus leaves.
     */
    private boolean showIndicator = false;


    public MenuView(Context context) {
        this(context, null);
    }

    public MenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    /**
     * The listener hears only about changes made while this view holds focus, but the rows are
     * redrawn in every case.
     */
    private void onMenuSelected() {
        if (hasFocus()) {
            showIndicator = true;
            if (menuListener != null) {
                menuListener.onMenuSelected(focusedPos);
            }
        }
        updateView();
    }

    /**
     * Repeating the current position is ignored, so the listener never gets the same position
     * twice in a row.
     */
    private void onMenuSelected(int pos) {
        if (focusedPos != pos) {
            focusedPos = pos;
            onMenuSelected();
        }
    }


    /**
     * A single shared instance, so updateView can cancel a redraw that is still pending before
     * posting a new one.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Unlike resumeFocus, this also reports the position to the listener and redraws, because
     * after requestFocus the view has focus.
     */
    @Override
    public void getFocus() {
        L.i("current meun getFocus:" + focusedPos);
        listView.setSelection(focusedPos);
        listView.requestFocus();
        onMenuSelected();

    }

    @Override
    public int getSelection() {
        return focusedPos;
    }


    @Override
    public void hideIndicator() {
        showIndicator = false;

    }


    @Override
    public void resumeFocus() {
        L.d("resume focus");
        listView.setSelection(focusedPos);
        listView.requestFocus();
    }

    /**
     * Redraws at most once per 50 ms burst: three calls 10 ms apart cancel the first two posts and
     * leave one notify 50 ms after the last call.
     */
    @Override
    public void updateView() {
        if (adapter != null) {
            removeCallbacks(runnable);
            postDelayed(runnable, 50);
        }
    }

    public void setFocusedPos(int focusedPos) {
        this.focusedPos = focusedPos;
    }

    public void setMenuListener(OnMenuChange menuListener) {
        this.menuListener = menuListener;
    }

    public void initView() {

        listView = new ListView(getContext());
        listView.setFocusableInTouchMode(true);
        listView.setDivider(getResources().getDrawable(R.drawable.transparent_bg));
        // In the layout editor's preview, App.sContext gets the application context.
        if (isInEditMode()) {
            App.sContext = getContext().getApplicationContext();

        }
        addView(listView);

        // Focus moving in or out changes the state of the selected row, between 2 and 1 or 0, so
        // every change redraws.
        listView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                L.d("%s on focus change " + hasFocus, menus.get(0).title);
                updateView();

            }
        });

    }


    /**
     * Replaces the adapter each time; the isHome flag is not read here.
     */
    public void setMenus(List<Menu> menus, final boolean isHome) {
        this.menus = menus;
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return menus.size();
            }

            @Override
            public Object getItem(int position) {
                return menus.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                MenuItem view;
                if (convertView != null) {
                    view = (MenuItem) convertView;

                } else {
                    view = new MenuItem(getContext());

                }
                view.setData(menus.get(position));
                if (focusedPos == position) {
                    // Example: focusedPos 3 with the menu unfocused after a focused selection
                    // gives state 1; after hideIndicator it gives 0; while focused it gives 2.
                    view.setState(hasFocus() ? 2 : (showIndicator ? 1 : 0));
                    if (hasFocus() || !showIndicator) {
                        L.d("%s indicator hide", menus.get(position).title);

                    } else {
                        L.d("%s indicator y %f", menus.get(position).title, view.getY());

                    }
                    // Runs after setState, so the selected row always uses the login_button text
                    // colour, whatever its state.
                    view.tvMenu.setTextColor(getResources().getColor(R.color.login_button));

                } else {
                    view.setState(0);

                }


                return view;
            }
        };
        if (getChildCount() == 3) {
            removeViewAt(2);
        }
        listView.setAdapter(adapter);

        listView.setSelector(R.drawable.transparent_bg);
        listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                onMenuSelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                L.d("on nothing selected");
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Requesting focus first makes hasFocus true inside onMenuSelected, so a clicked
                // row also reaches onMenuSelected; clicking the row already selected fires only
                // onMenuClick.
                listView.requestFocus();
                onMenuSelected(position);
                if (menuListener != null) {
                    menuListener.onMenuClick(position);
                }


            }


        });

    }

    /**
     * Callbacks for a selection move made while focused and for a row click.
     */
    public interface OnMenuChange {
        void onMenuSelected(int pos);

        void onMenuClick(int pos);
    }
}
