package com.ezen.ehshig.data.net;

import com.ezen.ehshig.view.LanguageText;

/**
 * A reply that the server answered with a non-zero errorCode. errorCode is null when the server
 * sent a code that is not a number; msg is the text to show the user.
 */
public class NetException extends Exception {

    private final Integer errorCode;
    private final LanguageText msg;

    public NetException(Integer errorCode, LanguageText msg) {
        super("errorCode " + errorCode);
        this.errorCode = errorCode;
        this.msg = msg;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public LanguageText getMsg() {
        return msg;
    }
}
