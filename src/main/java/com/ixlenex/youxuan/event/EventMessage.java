package com.ixlenex.youxuan.event;

/**
 * What AndroidModule posts on EventBus; MainApplication handles it by code.
 */
public class EventMessage {
    private final int code;
    /**
     * MainApplication reads only the code. This field is carried but unread there.
     */
    private final String data;

    public EventMessage(int code, String data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
