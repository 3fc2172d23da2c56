package com.tapsdk.tapad.feed;

/**
 * Stand-in for the ad SDK that the adapter drives; the ad service is not rebuilt.
 */
public class FeedOption {
    public VideoOption videoOption;
    public int expressWidth;
    public int expressHeight;

    public static class Builder {
        private final FeedOption option = new FeedOption();

        public Builder videoOption(VideoOption videoOption) {
            option.videoOption = videoOption;
            return this;
        }

        public Builder expressWidth(int width) {
            option.expressWidth = width;
            return this;
        }

        public Builder expressHeight(int height) {
            option.expressHeight = height;
            return this;
        }

        public FeedOption build() {
            return option;
        }
    }
}
