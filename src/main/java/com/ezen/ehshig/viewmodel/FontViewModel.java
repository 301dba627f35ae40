/*
 * Resolves which font asset path the app uses and publishes it. update reads the stored
 * "font_path" preference, falling back to defaultFont, and pushes it into FontLiveData. setPath
 * stores a new path and then calls update, so observers see it at once. checkFont returns cnFont
 * whenever the app language is Chinese; otherwise it accepts a path only if it is one of fontMap's
 * values.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ezen.base.util.LanguageUtil;
import com.ezen.base.util.SharedPreferenceUtil;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.livedata.font.FontLiveData;

import java.util.HashMap;
import java.util.Map;

public class FontViewModel extends BaseViewModel {

    private final FontLiveData fontPathLiveData;

    public FontViewModel(@NonNull Application application) {
        super(application);
        fontPathLiveData = FontLiveData.get(getApplication());
    }

    public FontLiveData getFontPathLiveData() {
        return fontPathLiveData;
    }

    public void update() {
        String fontPath = SharedPreferenceUtil.getString(getApplication(), "font_path", defaultFont);

        fontPathLiveData.putValues(fontPath);
    }

    public void setPath(String path) {
        SharedPreferenceUtil.put(getApplication(), "font_path", path);

        update();
    }

    /**
     * Only the values are read here, through checkFont's containsValue. defaultFont and cnFont are
     * compile-time constants, so this anonymous initializer gets their strings even though they
     * are declared further down.
     */
    private static final Map<Integer, String> fontMap = new HashMap<Integer, String>() {
        {
            put(0, "ff/MenksoftAmglang.ttf");
            put(1, "ff/MenksoftHawang.ttf");
            put(2, "ff/MenksoftQagan.ttf");
            put(3, defaultFont);
            put(4, cnFont);
        }
    };

    public static String checkFont(String fontPath) {
        int language = LanguageUtil.getLanguage(HomeApplication.getInstance());
        String path = defaultFont;
        if (language == LanguageUtil.CHINESE) {
            path = cnFont;
        } else {
            // Example: with a non-Chinese language, "ff/Other.ttf" falls back to defaultFont
            // because that path is not among fontMap's values; a null path does too.
            if (fontPath != null && fontMap.containsValue(fontPath)) {
                path = fontPath;
            }
        }
        return path;
    }

    public static String getDefaultFont() {
        return defaultFont;
    }

    private static final String defaultFont = "ff/MenksoftSonin.ttf";
    private static final String cnFont = "ff/OnonSoninSans.ttf";
}
