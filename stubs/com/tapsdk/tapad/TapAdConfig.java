package com.tapsdk.tapad;

/**
 * Stand-in for the ad SDK that the adapter drives; the ad service is not rebuilt.
 * Keeps every value given to its Builder.
 */
public class TapAdConfig {
    public long mediaId;
    public String mediaName;
    public String mediaKey;
    public boolean debug;
    public String mediaVersion;
    public String gameChannel;
    public String tapClientId;
    public TapAdCustomController customController;
    public String aggregationChannel;
    public String data;
    public boolean shakeEnabled;

    public static class Builder {
        private final TapAdConfig config = new TapAdConfig();

        public Builder withMediaId(long mediaId) {
            config.mediaId = mediaId;
            return this;
        }

        public Builder withMediaName(String mediaName) {
            config.mediaName = mediaName;
            return this;
        }

        public Builder withMediaKey(String mediaKey) {
            config.mediaKey = mediaKey;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder withMediaVersion(String mediaVersion) {
            config.mediaVersion = mediaVersion;
            return this;
        }

        public Builder withGameChannel(String gameChannel) {
            config.gameChannel = gameChannel;
            return this;
        }

        public Builder withTapClientId(String tapClientId) {
            config.tapClientId = tapClientId;
            return this;
        }

        public Builder withCustomController(TapAdCustomController customController) {
            config.customController = customController;
            return this;
        }

        public Builder withAggregationChannel(String aggregationChannel) {
            config.aggregationChannel = aggregationChannel;
            return this;
        }

        public Builder withData(String data) {
            config.data = data;
            return this;
        }

        public Builder shakeEnabled(boolean shakeEnabled) {
            config.shakeEnabled = shakeEnabled;
            return this;
        }

        public TapAdConfig build() {
            return config;
        }
    }
}
