/*
 * Stands in for Luban's OnNewCompressListener (top.zibin.luban, not served by Maven Central): the
 * callbacks of one compression, as the callers implement them. Luban calls them on the main thread.
 */
package top.zibin.luban;

import java.io.File;

public interface OnNewCompressListener {

    /** A source's compression begins. */
    void onStart();

    /** source (a path or Uri string) ended up as compressFile: a smaller copy, or the source itself. */
    void onSuccess(String source, File compressFile);

    /** source (a path or Uri string) could not be read or compressed. */
    void onError(String source, Throwable e);
}
