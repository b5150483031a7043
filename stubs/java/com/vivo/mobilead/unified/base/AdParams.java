/* Stand-in for vivo's ad SDK (not served): ad request parameters; see README. */
package com.vivo.mobilead.unified.base;

public class AdParams {
    private final String adUnitId;
    private final int nativeExpressWidth;
    private final int nativeExpressHeight;

    private AdParams(Builder b) {
        adUnitId = b.adUnitId;
        nativeExpressWidth = b.nativeExpressWidth;
        nativeExpressHeight = b.nativeExpressHeight;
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
            return this;
        }

        public Builder setVideoPolicy(int policy) {
            return this;
        }

        public Builder setFetchTimeout(int millis) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
