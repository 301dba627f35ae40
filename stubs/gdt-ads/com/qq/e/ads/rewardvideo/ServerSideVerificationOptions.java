/*
 * Stand-in for the GDT (Tencent Youlianghui) ad SDK, com.qq.e: no ad network can be reached here,
 * so the SDK does not start and every ad request reports "no ad" through the listener, on the
 * main thread. Only the members the app calls are present.
 */
package com.qq.e.ads.rewardvideo;

/** User id and custom data the app attaches for reward verification. */
public class ServerSideVerificationOptions {
    private final String userId;
    private final String customData;

    private ServerSideVerificationOptions(Builder builder) {
        this.userId = builder.userId;
        this.customData = builder.customData;
    }

    public static class Builder {
        private String userId;
        private String customData;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(this);
        }
    }
}
