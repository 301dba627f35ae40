/*
 * Receives the stages of a load: its start, a completed text result, a cached text result, or an
 * error code with a message.
 */
package com.ezen.ehshig.data.net;

public interface IJsonLoader {
    void loadStart();
    void loadComplate(String obj);
    void LoadCacheSuccess(String obj);
    void loadErr(int errCode, String errMsg);
}
