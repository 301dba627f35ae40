/*
 * Stand-in for the CSJ (Pangle) ad SDK, com.bytedance.sdk.openadsdk: no ad network can be reached
 * here, so the SDK does not start and every load reports through its error callback that no ad is
 * available. Only the members the app calls are present.
 */
package com.bytedance.sdk.openadsdk;

import java.util.Map;

/** Privacy switches the app hands to the SDK; the stand-in reads none of them. */
public abstract class TTCustomController {

    public boolean isCanUseLocation() {
        return false;
    }

    public boolean alist() {
        return false;
    }

    public Map<String, Object> userPrivacyConfig() {
        return null;
    }
}
