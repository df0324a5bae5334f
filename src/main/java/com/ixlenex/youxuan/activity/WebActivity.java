/*
 * Builds a WebView in code as the whole screen, with JavaScript on, titles the screen from the
 * intent and hands the "url" extra to loadUrl, which subclasses override to change how the page is
 * loaded.
 */
package com.ixlenex.youxuan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the page at the "url" extra, titled with the "title" extra.
 */
public class WebActivity extends Activity {

    protected WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        setContentView(mWebView);
        setTitle(getIntent().getStringExtra("title"));
        loadUrl(getIntent().getStringExtra("url"), new WebViewClient());
    }

    protected void loadUrl(String url, WebViewClient client) {
        mWebView.setWebViewClient(client);
        mWebView.loadUrl(url);
    }
}
