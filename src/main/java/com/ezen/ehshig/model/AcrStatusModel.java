/*
 * Holds one int code, which stays 0 until it is set.
 */
package com.ezen.ehshig.model;

public class AcrStatusModel {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
