/*
 * Starts the login flow and offers three routes: a file, the Xtream form, or a code. The file and
 * Xtream routes work only after the statement checkbox is ticked. Its state is stored in SP under
 * Constant.STATEMENT_CHECK as 1 for ticked and 0 for not ticked, with 0 when nothing has been
 * stored yet. initStatement sets the box from that stored value, and isCheckStatement checks the
 * stored value before the file or Xtream screen is opened.
 */
package com.calrero.pro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrero.pro.Utils.Constant;
import com.calrero.pro.Utils.GToast;
import com.calrero.pro.Utils.SP;
import com.calrero.pro.base.BaseActivity;

public class LoginTypeLXtreamActivity extends BaseActivity {

    @BindView(R.id.statement_check)
    AppCompatCheckBox statementCheck;

    @BindView(R.id.statement)
    TextView statement;

    @BindView(R.id.tv_loginCode)
    TextView tv_loginCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lxtream_login_type);
        ButterKnife.bind(this);
        initStatement();
        // The statement text is the app name followed by the state_all string, separated by a
        // space.
        statement.setText(getString(R.string.app_name) + " " + getString(R.string.state_all));
    }


    private void initStatement() {
        // The box is restored before the change listener is attached, so restoring the stored
        // value does not write it back to SP.
        if ((int) SP.get(Constant.STATEMENT_CHECK, 0) == 1) {
            statementCheck.setChecked(true);
        } else {
            statementCheck.setChecked(false);
        }

        statementCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SP.put(Constant.STATEMENT_CHECK, 1);
                } else {
                    SP.put(Constant.STATEMENT_CHECK, 0);
                }
            }
        });

        // Draws a highlight background while the box has focus and removes it when focus leaves,
        // so the focused box is visible when moving with keys.
        statementCheck.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    statementCheck.setBackgroundResource(R.drawable.btn_bg_selected_box);
                } else {
                    ViewCompat.setBackground(statementCheck, null);
                }
            }
        });

    }


    /**
     * Reads the stored preference rather than the checkbox itself. It shows a toast and returns
     * false while the value is not 1.
     */
    private boolean isCheckStatement() {
        if ((int) SP.get(Constant.STATEMENT_CHECK, 0) == 1) {
            return true;
        } else {
            GToast.show(R.string.statent_alter);
            return false;
        }
    }

    @OnClick(R.id.btn_loginFile)
    public void onLoginFileClick() {

        if (isCheckStatement()) {
            Intent intent = new Intent(LoginTypeLXtreamActivity.this, LoginFileLXtreamActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btn_loginLXtream)
    public void onLoginLXtramClick() {

        if (isCheckStatement()) {
            Intent intent = new Intent(LoginTypeLXtreamActivity.this, LoginXtreamActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.tv_loginCode)
    public void onLoginCodeClick() {
        Intent intent = new Intent(LoginTypeLXtreamActivity.this, LoginActivity.class);
        startActivity(intent);
        // The code-login route replaces this screen, while the file and Xtream routes keep it on
        // the back stack.
        finish();
    }
}
