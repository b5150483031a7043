/* Stand-in for vivo's ad SDK (not served): ad request parameters; see README. */
package com.vivo.mobilead.unified.base;

public class AdParams {
    private final String adUnitId;
    private final int nativeExpressWidth;
    private final int nativeExpressHeight;
    private final int refreshIntervalSeconds;
    private final int videoPolicy;
    private final int fetchTimeout;
    private final int splashOrientation;

    private AdParams(Builder b) {
        adUnitId = b.adUnitId;
        nativeExpressWidth = b.nativeExpressWidth;
        nativeExpressHeight = b.nativeExpressHeight;
        refreshIntervalSeconds = b.refreshIntervalSeconds;
        videoPolicy = b.videoPolicy;
        fetchTimeout = b.fetchTimeout;
        splashOrientation = b.splashOrientation;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getNativeExpressWidth() {
        return nativeExpressWidth;
    }

    public int getNativeExpressHeight() {
        return nativeExpressHeight;
    }

    public static class Builder {
        private final String adUnitId;
        private int nativeExpressWidth;
        private int nativeExpressHeight;
        private int refreshIntervalSeconds;
        private int videoPolicy;
        private int fetchTimeout;
        private int splashOrientation;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder setNativeExpressWidth(int width) {
            nativeExpressWidth = width;
            return this;
        }

        public Builder setNativeExpressHegiht(int height) {
            nativeExpressHeight = height;
            return this;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            refreshIntervalSeconds = seconds;
            return this;
        }

        public Builder setVideoPolicy(int policy) {
            videoPolicy = policy;
            return this;
        }

        public Builder setFetchTimeout(int millis) {
            fetchTimeout = millis;
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            splashOrientation = orientation;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
