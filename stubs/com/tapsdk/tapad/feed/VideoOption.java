package com.tapsdk.tapad.feed;

/**
 * Stand-in for the ad SDK that the adapter drives; the ad service is not rebuilt.
 */
public class VideoOption {
    public AutoPlayPolicy autoPlayPolicy;

    public enum AutoPlayPolicy {
        ALWAYS, WIFI
    }

    public static class Builder {
        private final VideoOption option = new VideoOption();

        public Builder autoPlayPolicy(AutoPlayPolicy policy) {
            option.autoPlayPolicy = policy;
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
