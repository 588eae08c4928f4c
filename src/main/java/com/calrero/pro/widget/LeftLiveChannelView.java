/*
 * Shows a search box above a PackageView list and forwards user actions to one optional
 * LeftViewListener. After inflation and binding, listeners relay search clicks, every text edit
 * and list item changes or clicks to that listener; each relay checks the listener for null first.
 * D-pad keys move focus between the two views. Up from list position 0 jumps to the search box.
 * Down from a focused search box clears the text and returns to list position 0. While the search
 * box holds focus, the list position is set to -1, so a further up key is not intercepted.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.DB.Cat;
import com.calrero.pro.DB.Package;
import com.calrero.pro.R;
import com.calrero.pro.Utils.KeyUtils;
import com.calrero.pro.Utils.L;
import com.github.mmin18.widget.FlexLayout;

import java.util.List;

public class LeftLiveChannelView extends FrameLayout {

    @BindView(R.id.pkg_view)
    PackageView pkgView;
    @BindView(R.id.search_ed)
    EditText searchET;
    @BindView(R.id.search_layout)
    FlexLayout searchLayout;
    /**
     * Null until setLeftViewListener is called; every use checks it, so events before then are
     * dropped.
     */
    private LeftViewListener leftViewListener;

    public LeftLiveChannelView(@NonNull Context context) {
        this(context, null);
    }

    public LeftLiveChannelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so init runs once whichever constructor the inflater or
     * caller uses.
     */
    public LeftLiveChannelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this as the root adds the layout's children to this view. This must come
        // before ButterKnife.bind, which finds the fields by id among those children, and
        // initListener needs the bound fields or it would hit null.
        LayoutInflater.from(getContext()).inflate(R.layout.left_channel_layout, this);
        ButterKnife.bind(this);
        initListener();
    }

    private void initListener() {


        // A click on the search box notifies the listener, takes focus off the list, moves focus
        // to the search box and shows the soft keyboard.
        searchET.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                L.i("searchEt: onClick");
                if (leftViewListener != null) {
                    leftViewListener.onSearchFocus();
                }
                pkgView.clearFocus();
                getSearchFocus();
                KeyUtils.ShowKeyboard(v);
            }
        });

        searchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (leftViewListener != null) {
                    leftViewListener.onSearchEnter(s.toString());
                }
            }
        });

        searchET.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The search layout's background shows whether the search box has focus: a
                // drawable while focused, none otherwise.
                if (v == searchET && hasFocus) {
                    searchLayout.setBackgroundResource(R.drawable.search_view_shape);
                } else if (v == searchET && !hasFocus) {
                    ViewCompat.setBackground(searchLayout, null);
                }
            }
        });

        pkgView.setOnAction(new PackageView.OnAction() {
            @Override
            public void onItemChange(int position) {
                if (leftViewListener != null) {
                    leftViewListener.onItemChange(position);
                }
            }

            @Override
            public void onItemClick(int position) {
                if (leftViewListener != null) {
                    leftViewListener.onItemClick(position);
                }
            }

            // Long clicks on list items are ignored.
            @Override
            public void onItemLongClick(int position) {

            }
        });
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN is examined. Returning true consumes the key, so the default focus
        // search does not also move focus.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // Up from the first list item moves focus to the search box. Up from any other
                // position falls through to the default handling.
                if (pkgView.getPosition() == 0) {
                    getSearchFocus();
                    if (leftViewListener != null) {
                        leftViewListener.onSearchFocus();
                    }
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Down from the search box clears its text, which fires afterTextChanged with "",
                // then selects and focuses the first list item.
                if (searchET.isFocused()) {
                    searchET.setText("");
                    pkgView.setPosition(0);
                    pkgView.getFocus();
                    return true;
                }

            }
        }
        return super.dispatchKeyEvent(event);
    }


    public List<Cat> getCats() {
        return pkgView.getCats();
    }

    public List<Package> getPackages() {
        return pkgView.getPackages();
    }

    /**
     * The search box is made focusable before requestFocus, because a view that cannot take focus
     * ignores the request. Setting the list position to -1 makes getPosition() differ from 0, so
     * dispatchKeyEvent stops intercepting up.
     */
    public void getSearchFocus() {
        searchET.setFocusable(true);
        searchET.requestFocus();
        pkgView.setPosition(-1);
    }

    /**
     * Does the same as getSearchFocus, then sends any text already typed back to the listener.
     * Empty text is skipped, so the listener is not called with "".
     */
    public void resumeSearchFocus() {
        searchET.setFocusable(true);
        searchET.requestFocus();
        pkgView.setPosition(-1);
        String content = searchET.getText().toString();
        if (leftViewListener != null && !TextUtils.isEmpty(content)) {
            leftViewListener.onSearchEnter(content);
        }
    }

    public void setCatData(List<Cat> categories) {
        pkgView.setCatData(categories);
    }

    public void setData(List<Package> packages) {
        pkgView.setPackage(packages);
    }

    public void setLeftViewListener(LeftViewListener leftViewListener) {
        this.leftViewListener = leftViewListener;
    }

    /**
     * onSearchEnter receives the whole current text of the search box, not just the changed part.
     */
    public interface LeftViewListener {
        void onSearchFocus();

        void onItemChange(int position);

        void onItemClick(int position);

        void onSearchEnter(String keyWord);
    }
}
