/*
 * Shows a help page bundled in the app's assets inside a WebView. initData finds the WebView, and
 * initView then sets it to fit the page to the screen width and loads the file, so initData must
 * run first.
 */
package com.jallanex.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jallanex.R;
import com.jallanex.base.BaseActivity;

public class HelpActivity extends BaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        initData();
        initView();
    }

    @Override
    public void initData() {
        webView = (WebView) findViewById(R.id.activity_help_web);
    }

    @Override
    public void initView() {
        WebSettings webSettings = webView.getSettings();
        // Overview mode together with a wide viewport scales the page out to the screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webView.loadUrl("file:///android_asset/html/expertHelp.html");
    }
}
