package com.heytap.msp.mobad.api.params;

/** Stand-in for the OPPO ad service's reward video request parameters: the fetch timeout in ms. */
public class RewardVideoAdParams {
    private final long fetchTimeout;

    private RewardVideoAdParams(long fetchTimeout) {
        this.fetchTimeout = fetchTimeout;
    }

    public long getFetchTimeout() {
        return fetchTimeout;
    }

    public static class Builder {
        private long fetchTimeout;

        public Builder setFetchTimeout(long fetchTimeout) {
            this.fetchTimeout = fetchTimeout;
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams(fetchTimeout);
        }
    }
}
