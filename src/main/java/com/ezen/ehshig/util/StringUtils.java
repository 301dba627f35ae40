package com.ezen.ehshig.util;

import android.content.Context;
import android.net.Uri;

import java.util.UUID;
import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** True for null or "". */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** A new random UUID string on each call; the context is not needed. */
    public static String getUUID(Context context) {
        return UUID.randomUUID().toString();
    }

    /** The last path segment of a URL or path, without its query, e.g. "a.apk" for "http://h/d/a.apk?x=1". */
    public static String getFileName(String url) {
        if (isEmpty(url)) {
            return "";
        }
        String path = url;
        String parsed = Uri.parse(url).getPath();
        if (parsed != null) {
            path = parsed;
        }
        int index = path.lastIndexOf('/');
        return index >= 0 ? path.substring(index + 1) : path;
    }

    /** A mainland China mobile number: 11 digits starting 13 to 19. */
    public static boolean isMobile(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }
}
