/*
 * Shows a themed dialog with two text views, one for a code text and one for an expiry text, which
 * setContent fills in.
 */
package com.calrero.pro.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.R;

public class CodeInfoDialog extends Dialog {

    @BindView(R.id.code_info)
    TextView codeInfo;
    @BindView(R.id.expire_content)
    TextView expireContent;

    public CodeInfoDialog(Context context) {
        super(context, R.style.DialogTheme);
        initView();
    }

    private void initView() {
        setContentView(R.layout.code_info_layout);
        // setContentView must come first so ButterKnife can find both bound text views in the
        // layout.
        ButterKnife.bind(this);
    }

    public void setContent(String haveCode, String expireDate) {
        codeInfo.setText(haveCode);
        expireContent.setText(expireDate);
    }
}
