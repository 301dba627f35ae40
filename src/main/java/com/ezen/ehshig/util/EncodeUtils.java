package com.ezen.ehshig.util;

import com.ezen.base.util.MD5Util;

public class EncodeUtils {

    /** Lower-case hex MD5 of the string's UTF-8 bytes. */
    public static String md5(String text) {
        return MD5Util.getMD5(text);
    }
}
