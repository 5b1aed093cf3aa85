package com.galdavik.browser.bean;

import android.os.Bundle;

/**
 * One event posted on the EventBus by EventUtil: its id, and optional text data, sender object and
 * extras.
 */
public class EventInfo {

    private final int id;
    private final String msg;
    private final Object obj;
    private final Bundle bundle;

    public EventInfo(int id, String msg, Object obj, Bundle bundle) {
        this.id = id;
        this.msg = msg;
        this.obj = obj;
        this.bundle = bundle;
    }

    public int getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public Object getObj() {
        return obj;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
