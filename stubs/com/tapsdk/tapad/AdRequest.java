package com.tapsdk.tapad;

/**
 * Stand-in for the ad SDK that the adapter drives; the ad service is not rebuilt.
 */
public class AdRequest {
    public long spaceId;

    public static class Builder {
        private final AdRequest request = new AdRequest();

        public Builder withSpaceId(long spaceId) {
            request.spaceId = spaceId;
            return this;
        }

        public AdRequest build() {
            return request;
        }
    }
}
