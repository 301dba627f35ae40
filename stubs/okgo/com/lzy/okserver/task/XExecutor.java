/*
 * Stands in for OkServer's XExecutor (com.lzy.okserver, not served by Maven Central): here only
 * the listener told when no download task is running any more.
 */
package com.lzy.okserver.task;

public class XExecutor {
    public interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }
}
