/*
 * Shows the result of a software-update check. showVersionInfo swaps the checking panel for the
 * result panel and compares the installed version code with the server's. If the server's is
 * newer, the texts are filled and the download button opens a non-cancelable progress dialog. That
 * dialog downloads the APK through ApiManager to AppUtil.getApkPath and hands the file to
 * AppUtil.installApk on completion. Otherwise setNomal shows the current version and hides the
 * release note and the bottom bar. Most Container callbacks are empty, and only getFocus acts.
 */
package com.calrero.pro.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.DB.VersionUpdateInfo;
import com.calrero.pro.Net.ApiManager;
import com.calrero.pro.R;
import com.calrero.pro.Utils.AppUtil;
import com.github.mmin18.widget.FlexLayout;

import java.io.File;

public class SoftwareUpdateView extends FrameLayout implements Container {
    public SoftwareUpdateView(Context context) {
        this(context, null);
    }

    public SoftwareUpdateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoftwareUpdateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_version_name)
    TextView tvVersionName;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_release_note)
    TextView tvReleaseNote;
    @BindView(R.id.fl_root)
    FlexLayout flRoot;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.btn_download)
    Button btnDownload;
    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;

    /**
     * The last percentage drawn on the dialog's ProgressBar. -1 means nothing has been drawn yet.
     */
    private int currentProcess = -1;

    @Override
    public void hideIndicator() {

    }

    @Override
    public void getFocus() {
        // Checks only the button's own visibility flag, not whether a parent such as flBottom is
        // hidden.
        if (btnDownload.getVisibility() == VISIBLE) {
            btnDownload.setSelected(true);
            btnDownload.requestFocus();
        }
    }

    @Override
    public void resumeFocus() {

    }

    @Override
    public void updateView() {

    }

    @Override
    public int getSelection() {
        // Always 0, since this view has no selectable items.
        return 0;
    }

    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.software_update_layout, this);
        ButterKnife.bind(this);
    }

    private void showUpdateDialog(final String url, final String versionName) {
        Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
        // Not cancelable, so the dialog only closes through onError or onComplete.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.download_dialog);
        final ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.pb);
        progressBar.setMax(100);
        // Resets the value for each new dialog so that a percentage left from an earlier download
        // does not block the first update.
        currentProcess = -1;
        ApiManager.download(url, AppUtil.getApkPath(getContext(), versionName), new ApiManager.ProgressListener() {
            @Override
            public void update(long completedSize, long totalSize) {
                // Integer percentage of the bytes received. For example, 2,500,000 of 10,000,000
                // gives 25. totalSize must be positive for this division.
                int tem = (int) (completedSize * 100 / totalSize);
                // Redraws only when the percentage changes and is above 0, which avoids a
                // setProgress call for every chunk.
                if (tem > 0 && tem != currentProcess) {
                    currentProcess = tem;
                    progressBar.setProgress(currentProcess);
                }
            }

            @Override
            public void onError(Exception e) {
                dialog.dismiss();
            }

            @Override
            public void onComplete() {
                dialog.dismiss();
                // Rebuilds the same path that the download wrote to, using the same versionName.
                File file = new File(AppUtil.getApkPath(getContext(), versionName));
                AppUtil.installApk(file, getContext());
            }
        });
        dialog.show();
    }

    public void checkVersion(int currentVersionCode, final String newestVersionName, String releaseNote,
                             final String url) {
        // A strict comparison: when the server's code equals the installed one, the app counts as
        // up to date.
        if (AppUtil.getVersionCode(getContext()) < currentVersionCode) {
            tvNew.setText(getContext().getString(R.string.found_new_version,
                    AppUtil.getVersionName(getContext()), newestVersionName));
            tvVersionName.setText(newestVersionName);
            tvReleaseNote.setText(releaseNote);
            // Each call replaces the button's listener, so the latest url and version name are the
            // ones downloaded.
            btnDownload.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showUpdateDialog(url, newestVersionName);
                }
            });
        } else {
            setNomal();
        }
    }

    public void setNomal() {
        tvNew.setText(R.string.newest_version);
        tvVersionName.setText(AppUtil.getVersionName(getContext()));
        tvReleaseNote.setVisibility(GONE);
        tvPoint.setVisibility(GONE);
        flBottom.setVisibility(GONE);
    }

    public void showVersionInfo(VersionUpdateInfo info) {
        // The result panel becomes visible before checkVersion fills it, so either branch is
        // shown.
        llCheck.setVisibility(GONE);
        flRoot.setVisibility(VISIBLE);
        checkVersion(info.versionCode, info.versionName, info.releaseNote, info.url);
    }

    public View getBtn() {
        return btnDownload;
    }
}
