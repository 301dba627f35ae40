/*
 * Stand-in for the GDT (Tencent Youlianghui) ad SDK, com.qq.e: no ad network can be reached here,
 * so the SDK does not start and every ad request reports "no ad" through the listener, on the
 * main thread. Only the members the app calls are present.
 */
package com.qq.e.ads.nativ;

/** Requested size of an express ad, in whole pixels. */
public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
