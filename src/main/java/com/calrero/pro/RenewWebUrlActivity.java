/*
 * onCreate loads the URL passed in the launching intent into a WebView with JavaScript turned on.
 */
package com.calrero.pro;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrero.pro.base.BaseActivity;

/**
 * Shows a renewal's payment page (the URL under IntentFlags). Back finishes it, so the caller's
 * onActivityResult (RenewProductActivity asks for the new code there) runs.
 */
public class RenewWebUrlActivity extends BaseActivity {
    /** The key of the extra that holds the URL. */
    public static final String IntentFlags = "renew web url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew_web_url);
        WebView webView = (WebView) findViewById(R.id.renew_web);
        // JavaScript is turned on before loading so the page's scripts run from the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this view rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        // Launchers must put the URL under IntentFlags; getStringExtra gives null when it is
        // absent.
        webView.loadUrl(getIntent().getStringExtra(IntentFlags));
    }
}
