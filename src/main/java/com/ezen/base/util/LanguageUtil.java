package com.ezen.base.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

/**
 * The app's own language setting: 0 is Mongolian, 1 is Chinese. Stored in SharedPreferences; when
 * "use default language" is on, the language follows the system locale instead.
 */
public class LanguageUtil {

    public static final int MONGOL = 0;
    public static final int CHINESE = 1;

    private static final String KEY_LANGUAGE = "app_language";
    private static final String KEY_USE_DEFAULT = "use_default_language";

    public static int getLanguage(Context context) {
        if (context == null) {
            return MONGOL;
        }
        if (getUseDefaultLanguage(context)) {
            return systemLanguage();
        }
        return SharedPreferenceUtil.getInt(context, KEY_LANGUAGE, MONGOL);
    }

    public static boolean isMongol(Context context) {
        return getLanguage(context) == MONGOL;
    }

    /**
     * Stores the chosen language and applies it to the application's resources; activities pick it
     * up through refreshLanguage when they are (re)created.
     */
    public static void setLanguage(Context context, int language) {
        SharedPreferenceUtil.put(context, KEY_LANGUAGE, language);
        applyToResources(context.getApplicationContext());
    }

    /**
     * @param followSystem true makes the app follow the system language from now on; false stores
     *                     the given language
     */
    public static void changeAppLanguage(Context context, int language, boolean followSystem) {
        if (followSystem) {
            setUseDefaultLanguage(context, true);
            applyToResources(context.getApplicationContext());
        } else {
            setUseDefaultLanguage(context, false);
            setLanguage(context, language);
        }
    }

    public static boolean getUseDefaultLanguage(Context context) {
        return SharedPreferenceUtil.getBoolean(context, KEY_USE_DEFAULT, false);
    }

    public static void setUseDefaultLanguage(Context context, boolean useDefault) {
        SharedPreferenceUtil.put(context, KEY_USE_DEFAULT, useDefault);
    }

    public static Locale getLocale(Context context) {
        return getLanguage(context) == CHINESE ? Locale.SIMPLIFIED_CHINESE : new Locale("mn", "CN");
    }

    /**
     * Returns the configuration with the app's language set on it.
     */
    public static Configuration refreshLanguage(Context context, Configuration configuration) {
        Configuration config = new Configuration(configuration);
        Locale locale = getLocale(context);
        config.setLocale(locale);
        config.setLocales(new LocaleList(locale));
        return config;
    }

    @SuppressWarnings("deprecation")
    private static void applyToResources(Context context) {
        Resources resources = context.getResources();
        Configuration config = refreshLanguage(context, resources.getConfiguration());
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private static int systemLanguage() {
        Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        return locale != null && "zh".equals(locale.getLanguage()) ? CHINESE : MONGOL;
    }
}
