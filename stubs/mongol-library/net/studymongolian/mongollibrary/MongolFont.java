/*
 * Stands in for mongol-library's MongolFont (net.studymongolian, not served by Maven Central):
 * typefaces loaded from the app's assets by file name, each loaded once and kept.
 */
package net.studymongolian.mongollibrary;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class MongolFont {

    private static final Map<String, Typeface> cache = new HashMap<>();

    public static synchronized Typeface get(String assetPath, Context context) {
        Typeface typeface = cache.get(assetPath);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), assetPath);
            cache.put(assetPath, typeface);
        }
        return typeface;
    }
}
