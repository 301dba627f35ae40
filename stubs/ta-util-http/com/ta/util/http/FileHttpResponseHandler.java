/*
 * Stands in for ThinkAndroid's FileHttpResponseHandler (com.ta.util.http, not served by Maven
 * Central): receives a file download for AsyncHttpClient. Bytes go to a temporary file beside the
 * target (resumed from its length when it exists), which is renamed to the target when complete.
 * onProgress, onSuccess and onFailure run on the main thread; setInterrupt(true) stops the
 * download between chunks (the temporary file stays for a later resume).
 */
package com.ta.util.http;

import java.io.File;

public class FileHttpResponseHandler {

    private final File file;
    private final File tempFile;
    private volatile boolean interrupt;
    private String url;

    public FileHttpResponseHandler(String filePath) {
        this.file = new File(filePath);
        this.tempFile = new File(filePath + ".temp");
    }

    public File getFile() {
        return file;
    }

    public File getTempFile() {
        return tempFile;
    }

    public boolean isInterrupt() {
        return interrupt;
    }

    public void setInterrupt(boolean interrupt) {
        this.interrupt = interrupt;
    }

    public String getUrl() {
        return url;
    }

    void setRequestUrl(String url) {
        this.url = url;
    }

    /** Bytes received so far of totalSize; speed in bytes per second. */
    public void onProgress(long totalSize, long currentSize, long speed) {
    }

    /** The download finished; binaryData is empty (the bytes are in getFile()). */
    public void onSuccess(byte[] binaryData) {
    }

    public void onFailure(Throwable error) {
    }
}
