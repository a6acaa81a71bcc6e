/*
 * Stand-in for the Ptg ad SDK (com.torvalia.adsdk.lib), which no registry serves:
 * the SDK's start configuration. The network ids (TT app id, vendor id, anti-spam URL) are
 * filled by the SDK's own server, which can't be had, so they stay empty.
 */
package com.torvalia.adsdk.lib;

public class PtgSDKConfig {
    private String appName;
    private String mediaId;
    private String mediaSecret;
    private boolean debug;
    private String ttAppId;
    private String vendorId;
    private String antiSpamUrl;

    public String getTtAppId() {
        return ttAppId;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getAntiSpamUrl() {
        return antiSpamUrl;
    }

    public static class Builder {
        private final PtgSDKConfig config = new PtgSDKConfig();

        public Builder setAppName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder setMediaId(String mediaId) {
            config.mediaId = mediaId;
            return this;
        }

        public Builder setMediaSecret(String mediaSecret) {
            config.mediaSecret = mediaSecret;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public PtgSDKConfig build() {
            return config;
        }
    }
}
