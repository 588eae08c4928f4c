/*
 * Base activity that gives subclasses one loading dialog, built lazily and not cancelable. The
 * dialog is shown and hidden on demand and dismissed when the activity is destroyed.
 */
package com.calrero.pro.base;

import android.app.Dialog;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    private Dialog loadingDialog;

    /**
     * Shows a modal progress indicator over the screen while a request runs.
     */
    protected void showLoading() {
        // Built once and reused, so repeated showLoading calls show the same dialog.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            loadingDialog.setCancelable(false);
        }
        // Skipped while the activity is finishing, because its window may already be going away.
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    protected void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog window does not outlive its activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
