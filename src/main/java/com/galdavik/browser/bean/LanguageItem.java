package com.galdavik.browser.bean;

/**
 * One language offered in the language list, by its name in that language (e.g. "Español").
 */
public class LanguageItem {
    public String name;

    public LanguageItem(String name) {
        this.name = name;
    }
}
