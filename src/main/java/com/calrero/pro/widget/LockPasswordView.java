/*
 * Inflates lock_password_layout into itself, binds the three views and routes both the OK button
 * and the keyboard's done or Enter key to the same password check. The check reads
 * getLockPassword() on every attempt, so a password changed in SP takes effect without recreating
 * the view. On a match it calls the action given to setAction(); with no action set, a correct
 * password only hides the hint.
 */
package com.calrero.pro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.R;
import com.calrero.pro.Utils.SP;

/**
 * The password field that guards locked channels, films and series. Callers show it in a
 * Dialog(R.style.DialogTheme) and go on only from Action.onEnter, which runs only when the
 * entered password equals the lock password: the setting R.string.lock_password, which SP
 * "lock_password" overrides. A wrong password clears the field and shows a hint.
 */
public class LockPasswordView extends FrameLayout {

    @BindView(R.id.password_input)
    EditText passwordInput;
    @BindView(R.id.password_hint)
    TextView passwordHint;
    @BindView(R.id.password_ok)
    TextView passwordOk;

    /**
     * Set by the caller after construction. While it is null, a correct entry does nothing beyond
     * hiding the hint.
     */
    private Action action;

    public LockPasswordView(Context context) {
        this(context, null);
    }

    public LockPasswordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockPasswordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.lock_password_layout, this);
        // ButterKnife.bind must run after the inflate because it looks the ids up under this view;
        // the listeners below use the fields it fills.
        ButterKnife.bind(this);
        passwordOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                checkPassword();
            }
        });
        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so this is true for IME_ACTION_DONE (event may then be
                // null) or for a key-down of Enter. Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE || event != null
                        && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    checkPassword();
                    return true;
                }
                return false;
            }
        });
        // The field takes focus as soon as the view is built, so typing can begin when the dialog
        // shows.
        passwordInput.requestFocus();
    }

    private static String getLockPassword(Context context) {
        // The resource string is only the default; a value stored under "lock_password" takes its
        // place.
        return SP.get("lock_password", context.getString(R.string.lock_password));
    }

    private void checkPassword() {
        String input = passwordInput.getText().toString();
        // An exact, case-sensitive String.equals comparison of the whole text.
        if (input.equals(getLockPassword(getContext()))) {
            passwordHint.setVisibility(GONE);
            if (action != null) {
                action.onEnter();
            }
        } else {
            // A failed attempt empties the field, so every retry starts from scratch. The hint
            // stays visible until a correct entry hides it.
            passwordInput.setText("");
            passwordHint.setVisibility(VISIBLE);
        }
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public interface Action {
        void onEnter();
    }
}
