// Stand-in for the Alibaba trade SDK's page opening: no trade server; a page goes into the given
// WebView, else into the Taobao app (com.taobao.taobao) from the given activity.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

import java.util.Map;

public class AlibcTrade {

    /**
     * This stub ignores showParams, identity, taokeParams and trackParams, so OpenType.Auto and
     * OpenType.Native behave alike; the SDK itself reads the open type from showParams.
     */
    public static void openByUrl(Activity activity, String identity, String url, WebView webView, WebViewClient webViewClient,
                                 WebChromeClient webChromeClient, AlibcShowParams showParams, Object taokeParams,
                                 Map<String, String> trackParams, AlibcTradeCallback callback) {
        if (webView != null) {
            webView.setWebViewClient(webViewClient);
            webView.setWebChromeClient(webChromeClient);
            webView.loadUrl(url);
        } else if (activity == null) {
            callback.onFailure(-1, "no activity to open the page from");
            return;
        } else {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage("com.taobao.taobao"));
            } catch (ActivityNotFoundException e) {
                callback.onFailure(-1, "Taobao is not installed");
                return;
            }
        }
        callback.onTradeSuccess(new AlibcTradeResult());
    }
}
