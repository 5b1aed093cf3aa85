package com.galdavik.browser.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mobile.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import util.Logger;

/**
 * The app's clipboard history: texts seen on the system clipboard, newest first, kept in prefs
 * (key clipboard_list) for the search screen's clipboard list.
 */
public class ClipboardManager {
    public static final int MAX_COUNT = 20;

    public static List<String> getClipboardList() {
        List<String> list = null;
        try {
            list = JSON.parseArray(SPUtils.getString("clipboard_list", "[]"), String.class);
        } catch (Exception e) {
            Logger.e(e);
        }
        return list == null ? new ArrayList<String>() : list;
    }

    /**
     * Puts the text at the top of the history (moving it there if already present).
     */
    public static void saveClipboardText(String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return;
        }
        List<String> list = getClipboardList();
        list.remove(text);
        list.add(0, text);
        while (list.size() > MAX_COUNT) {
            list.remove(list.size() - 1);
        }
        SPUtils.put("clipboard_list", JSON.toJSONString(list));
    }
}
