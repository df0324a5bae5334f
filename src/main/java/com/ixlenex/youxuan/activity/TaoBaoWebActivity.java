/*
 * Keeps WebActivity's page setup but does not load the URL straight into the view. It hands the
 * URL, this activity's WebView and the plain client to AlibcTrade.openByUrl instead. The outcome
 * is only logged, and nothing else happens on failure.
 */
package com.ixlenex.youxuan.activity;

import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;

import java.util.HashMap;

/**
 * The Taobao authorisation page: loaded through the trade SDK so that the Taobao sign-in carries into it.
 */
public class TaoBaoWebActivity extends WebActivity {

    @Override
    protected void loadUrl(String url, WebViewClient client) {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        // Auto leaves the choice of where the page opens to the trade SDK.
        alibcShowParams.setOpenType(OpenType.Auto);
        // mWebView already exists here, since WebActivity.onCreate creates it before calling
        // loadUrl.
        AlibcTrade.openByUrl(this, "", url, mWebView, client, null, alibcShowParams, null, new HashMap<>(), new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
                AlibcLogger.i("tao", "auth page opened");
            }

            @Override
            public void onFailure(int code, String msg) {
                AlibcLogger.e("tao", "code=" + code + ", msg=" + msg);
            }
        });
    }
}
