// Stand-in for the Alibaba trade SDK: what an opened trade page reports.
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {
}
