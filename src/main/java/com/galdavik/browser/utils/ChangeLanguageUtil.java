package com.galdavik.browser.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.galdavik.browser.bean.LanguageItem;
import com.mobile.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Applies the language chosen in settings (pref language_name, a language's own name such as
 * "English"; empty means the device language) to a context.
 */
public class ChangeLanguageUtil {

    /**
     * The languages whose strings ship: English in res/values, the others in res/values-<tag>.
     */
    private static final String[] LANGUAGE_TAGS = {"en", "es", "fr", "de"};

    /**
     * A context in the chosen language, or the given one when the device language is used. The
     * given context's resources, which the screens share, take the language too.
     */
    public static Context wrapContext(Context context) {
        Locale locale = getChosenLocale();
        if (locale == null) {
            return context;
        }
        updateLanguage(context);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }

    public static void updateLanguage(Context context) {
        Locale locale = getChosenLocale();
        if (locale == null) {
            return;
        }
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static Locale getChosenLocale() {
        String name = SPUtils.getString("language_name", "");
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (String tag : LANGUAGE_TAGS) {
            Locale locale = Locale.forLanguageTag(tag);
            if (name.equalsIgnoreCase(locale.getDisplayLanguage(locale))) {
                return locale;
            }
        }
        return null;
    }

    /**
     * The languages offered in settings, each named in its own language, the form stored under
     * language_name.
     */
    public static List<LanguageItem> getSupportLanguages() {
        List<LanguageItem> languages = new ArrayList<>();
        for (String tag : LANGUAGE_TAGS) {
            Locale locale = new Locale(tag);
            languages.add(new LanguageItem(locale.getDisplayLanguage(locale)));
        }
        return languages;
    }
}
