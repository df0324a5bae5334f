// Stand-in for the Alibaba trade SDK: the answer to opening a trade page.
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {
    void onTradeSuccess(AlibcTradeResult alibcTradeResult);

    void onFailure(int code, String msg);
}
