/*
 * Shows a confirmation dialog with a title, a description and cancel/confirm buttons, sized to a
 * third of the screen width. Each button dismisses the dialog and then reports the choice through
 * the nested OnClickListener set by setOnDialogClickListener.
 */
package com.calrero.pro.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrero.pro.R;
import com.github.mmin18.widget.FlexLayout;

/**
 * 卸载dialog
 */
public class RemoveDialogView extends Dialog {
    @BindView(R.id.tv_alter)
    TextView decriub;
    @BindView(R.id.delete_cancle)
    TextView cancle;
    @BindView(R.id.delete_true)
    TextView deleteConfime;
    @BindView(R.id.delede_layout_out)
    FlexLayout deleteLayout;
    @BindView(R.id.delete_title)
    TextView title;
    /**
     * The nested interface shadows the OnClickListener type inherited through DialogInterface,
     * which is why the button listener below is written as View.OnClickListener.
     */
    private OnClickListener listener;

    public RemoveDialogView(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        initView();
    }

    /**
     * Field initializers run before the constructor body, so this is already set when initView
     * attaches it. With no listener set, button clicks do nothing and the dialog stays open.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == cancle && listener != null) {
                dismiss();
                listener.onCancleClick();
            } else if (v == deleteConfime && listener != null) {
                dismiss();
                listener.onTrueClick();
            }
        }
    };
    
    private void initView() {
        setContentView(R.layout.delete_app_dialog_layout);
        ButterKnife.bind(this);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params = deleteLayout.getLayoutParams();
        // For example, a 1920-pixel-wide display gives a 640-pixel-wide dialog; the height wraps
        // its content.
        params.width = dm.widthPixels / 3;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        deleteLayout.setLayoutParams(params);
        cancle.setOnClickListener(clickListener);
        deleteConfime.setOnClickListener(clickListener);
    }

    public void cancle() {
        dismiss();
    }

    public void setDes(String des) {
        decriub.setText(des);
    }

    public void setOnDialogClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public interface OnClickListener {
        /**
         * 确定卸载App
         */
        void onTrueClick();

        void onCancleClick();
    }
}
