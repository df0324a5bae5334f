// Stand-in for the Alibaba trade SDK: where a page opens, in the Taobao app or wherever fits.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native, Auto
}
