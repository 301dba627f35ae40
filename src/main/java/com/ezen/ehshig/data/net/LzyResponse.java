/*
 * Holds a response code, a message and a payload of any type, and can be serialized. toString
 * prints each value on its own tab-indented line, for example code=0, msg='ok' and data=null
 * between braces. The fixed serialVersionUID keeps serialized copies readable while the fields
 * stay the same.
 */
package com.ezen.ehshig.data.net;

import java.io.Serializable;

public class LzyResponse<T> implements Serializable {


    private static final long serialVersionUID = 5213230387175987834L;
    public int code;
    public String msg;
    public T data;

    @Override
    public String toString() {
        return "LzyResponse{" +
                "\n\tcode=" + code +
                "\n\tmsg='" + msg + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}
