package com.ezen.base.model;

import java.io.Serializable;

import okhttp3.Response;

/**
 * Common part of every server reply: errorCode is "0" on success, msg is the text to show.
 * Serializable so that replies (and lists of them) can travel in a Bundle.
 */
public class BaseModel implements Serializable {
    private String errorCode;
    private String msg;
    /**
     * The HTTP response the model was read from, when the reader keeps it; transient, so neither
     * Gson nor Java serialization touches it.
     */
    private transient Response body;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Response getBody() {
        return body;
    }

    public void setBody(Response body) {
        this.body = body;
    }
}
