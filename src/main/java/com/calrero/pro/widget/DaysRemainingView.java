/*
 * Compound view with two modes in one layout. setContent shows the code block and hides the
 * account list; xtreamInit does the reverse and builds the list adapter. List clicks, long clicks
 * and the add entry report to one listener, which may be unset. Taking focus works only in list
 * mode.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calrero.pro.DB.XtreamLoginInfo;
import com.calrero.pro.R;
import com.calrero.pro.Utils.AccountUtil;
import com.calrero.pro.Utils.DateUtil;
import com.calrero.pro.adapter.CommonAdapter;
import com.calrero.pro.adapter.CommonViewHolder;

import java.util.List;

/**
 * The account panel: for a code account its code and expiry (setContent); for Xtream logins the
 * saved accounts of AccountUtil (xtreamInit), each with its expiry and the one in use marked, and
 * an entry to add one. A click asks to log in with the account, a long click edits it.
 */
public class DaysRemainingView extends FrameLayout implements Container {

    private View codeLayout;
    private TextView tvCode;
    private TextView tvExpire;
    private ListView lvAccounts;
    private TextView tvAddAccount;
    private CommonAdapter<XtreamLoginInfo> adapter;
    /**
     * Optional; each callback checks it, so events that come before it is set are ignored.
     */
    private setOnLoginHintListener listener;

    public DaysRemainingView(Context context) {
        this(context, null);
    }

    public DaysRemainingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DaysRemainingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.days_remaining_layout, this);
        codeLayout = findViewById(R.id.ll_code);
        tvCode = findViewById(R.id.tv_code);
        tvExpire = findViewById(R.id.tv_expire);
        lvAccounts = findViewById(R.id.lv_accounts);
        tvAddAccount = findViewById(R.id.tv_add_account);
    }

    /**
     * Shows a code account: its code and expiry.
     */
    public void setContent(String code, String expire) {
        // All three visibilities are set each time, so switching modes leaves no part of the other
        // mode showing.
        codeLayout.setVisibility(VISIBLE);
        lvAccounts.setVisibility(GONE);
        tvAddAccount.setVisibility(GONE);
        // Both values go through format strings, so a null code or date prints as null.
        tvCode.setText(getContext().getString(R.string.account_code, code));
        tvExpire.setText(getContext().getString(R.string.account_expire, expire));
    }

    /**
     * Shows the saved Xtream accounts.
     */
    public void xtreamInit() {
        codeLayout.setVisibility(GONE);
        lvAccounts.setVisibility(VISIBLE);
        tvAddAccount.setVisibility(VISIBLE);
        // Built with no data; the list is filled by setData at the end. Calling xtreamInit again
        // replaces the adapter and the listeners.
        adapter = new CommonAdapter<XtreamLoginInfo>(getContext(), R.layout.item_account, null) {
            @Override
            public void convert(@NonNull CommonViewHolder holder, @NonNull XtreamLoginInfo info) {
                // Shows the account's chosen name, or the user name when that is empty.
                holder.tv(R.id.tv_account_name).setText(TextUtils.isEmpty(info.getAnyName()) ? info.getUserName() : info.getAnyName());
                holder.tv(R.id.tv_account_url).setText(info.getUrl());
                String expire = info.getExpireDate();
                // An account with no expiry shows an empty line instead of a formatted date.
                holder.tv(R.id.tv_account_expire).setText(TextUtils.isEmpty(expire) ? ""
                        : getContext().getString(R.string.account_expire, DateUtil.UTCFormate(expire)));
                // Status 1 shows the mark; any other value hides it.
                holder.tv(R.id.tv_account_status).setVisibility(info.getStatus() == 1 ? VISIBLE : GONE);
            }
        };
        lvAccounts.setAdapter(adapter);
        lvAccounts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // Passes the adapter's item at the clicked position.
                    listener.onItemClickLoginListener(adapter.getItem(position));
                }
            }
        });
        lvAccounts.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemLongEditListener(adapter.getItem(position));
                }
                // Returning true consumes the long press, so a normal click does not also fire.
                return true;
            }
        });
        tvAddAccount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAddUserListener();
                }
            }
        });
        // Loads the saved accounts from AccountUtil each time list mode is entered.
        setData(AccountUtil.getXtreamLoginInfos());
    }

    /**
     * Does nothing until xtreamInit has created the adapter.
     */
    public void setData(List<XtreamLoginInfo> infos) {
        if (adapter != null) {
            adapter.setData(infos);
        }
    }

    public void setOnLoginHintItemListener(setOnLoginHintListener listener) {
        this.listener = listener;
    }

    @Override
    public void getFocus() {
        // In code mode the panel takes no focus.
        if (lvAccounts.getVisibility() != VISIBLE) {
            return;
        }
        // With no accounts, the add entry takes focus instead of an empty list.
        if (lvAccounts.getCount() > 0) {
            lvAccounts.requestFocus();
        } else {
            tvAddAccount.requestFocus();
        }
    }

    @Override
    public void resumeFocus() {
        getFocus();
    }

    @Override
    public int getSelection() {
        // ListView gives -1 when no row is selected.
        return lvAccounts.getSelectedItemPosition();
    }

    @Override
    public void hideIndicator() {

    }

    @Override
    public void updateView() {

    }

    public interface setOnLoginHintListener {
        void onItemClickLoginListener(XtreamLoginInfo loginInfo);

        void onAddUserListener();

        void onItemLongEditListener(XtreamLoginInfo loginInfo);
    }
}
