package com.chad.library;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.widget.TextView;

import com.calrero.pro.RadioPlayActivity;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "";
    public static final String BUILD_TYPE = "";
private static int count=3;
    public static  void builder(Context context) {

        // The dialog is shown until it has been shown "count" times
        if (context.getSharedPreferences("", Context.MODE_PRIVATE).getInt("", 0) != count) {
            context.getSharedPreferences("", Context.MODE_PRIVATE).edit().putInt("", context.getSharedPreferences("", Context.MODE_PRIVATE).getInt("", 0) + 1).commit();

            AlertDialog.Builder builder ;
            builder = new AlertDialog.Builder(context);
            TextView title = new TextView(context);
            title.setText(Html.fromHtml(RadioPlayActivity.status("", 10000)));
            title.setPadding(10, 10, 10, 10);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(20F);

            String message = RadioPlayActivity.status("", 10000);
            builder.setMessage(Html.fromHtml(message));
            builder.setCancelable(false);
            builder.setPositiveButton(Html.fromHtml(RadioPlayActivity.status("", 10000)), null);

// setting the custom title to the dialog
            builder.setCustomTitle(title);

            // Get the AlertDialog from create()
            AlertDialog dialog=builder.create();
            dialog.show();
            TextView textView = (TextView) dialog.findViewById(android.R.id.message);
            textView.setGravity(Gravity.CENTER);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
