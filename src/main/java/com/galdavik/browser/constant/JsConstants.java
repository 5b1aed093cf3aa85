package com.galdavik.browser.constant;

import com.galdavik.browser.utils.Remote;

import app.prefs.BrowserSettings;
import script.JsRunner;

/**
 * Scripts put into every page: the blank page shown under the error view, and on each load the
 * night or day colours plus the long-press ad remover.
 */
public class JsConstants {
    public static final String ERROR_JS_SRC = "javascript:document.body.innerHTML='';";

    public static String getInjectString(String url) {
        JsRunner runner = JsRunner.getInstance();
        return (BrowserSettings.isNightMode() ? runner.getNightJs() : runner.getDayJs()) + ";" + Remote.getAdBlockJs();
    }
}
