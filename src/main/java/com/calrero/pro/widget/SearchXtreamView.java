/*
 * Inflates search_xtream_layout into itself, binds the text field through ButterKnife and, after
 * every edit, passes the field's whole text to one OnSearchInput. Nothing is filtered or delayed
 * here, so an empty string reaches the listener too.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.R;

/**
 * The search box of the channel, radio and film menus: a text field that reports its content to
 * OnSearchInput on every change, including a clear by setContent(""). The owners decide how many
 * characters a search needs.
 */
public class SearchXtreamView extends FrameLayout {

    @BindView(R.id.search_input)
    EditText searchInput;

    private OnSearchInput onSearchInput;

    public SearchXtreamView(Context context) {
        this(context, null);
    }

    public SearchXtreamView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchXtreamView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation and binding happen in the constructor, so searchInput is set before any public
        // method can run.
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_xtream_layout, this);
        // Fills searchInput from the layout just inflated into this view; it has to follow inflate
        // or the required lookup fails.
        ButterKnife.bind(this);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made while no listener is set are dropped, not replayed later.
                if (onSearchInput != null) {
                    // The whole text is passed, not the change: typing "b" after "a" reports "ab".
                    onSearchInput.input(s.toString());
                }
            }
        });
    }

    /**
     * The text field itself; the owners move focus to it and watch its focus.
     */
    public EditText getSearchLayout() {
        return searchInput;
    }

    public void setContent(String content) {
        // setText fires afterTextChanged, so the listener hears the new content; setContent("")
        // reports "".
        searchInput.setText(content);
    }

    public void setOnSearchInput(OnSearchInput onSearchInput) {
        this.onSearchInput = onSearchInput;
    }

    public interface OnSearchInput {
        void input(String content);
    }
}
