package com.zalvetia.sdk.tool;

import android.graphics.drawable.Drawable;

/*
 * Stand-in for the one-key sign-in SDK's auth-page style (com.zalvetia.sdk.tool.LoginUIConfig and
 * its Builder). The SDK is not rebuilt and this build shows no auth page (see
 * com.zalvetia.sdk.OneKeyLoginManager), so the config only holds what the app sets; only the
 * setters the app calls (app.session.SessionManager) are here.
 */
public final class LoginUIConfig {
    // What the app set, as the builder held it when build() ran.
    public final Builder settings;

    public LoginUIConfig(Builder settings) {
        this.settings = settings;
    }

    public static final class Builder {
        public int logoWidth;
        public int logoHeight;
        public Drawable logoImage;
        public int numFieldOffsetY;
        public int sloganOffsetY;
        public int sloganTextSize;
        public int logBtnOffsetY;
        public int privacyTextSize;
        public String privacyOneName;
        public String privacyOneUrl;
        public String privacyTwoName;
        public String privacyTwoUrl;
        public String privacyPrefix;
        public String[] privacyJoins = new String[0];
        public String privacySuffix;
        public boolean authNavHidden;
        public int privacyOffsetBottomY;

        // Sizes and offsets are in dp, as the app computes them (AppUtils.pxToDp).
        public Builder setLogoWidth(int width) {
            this.logoWidth = width;
            return this;
        }

        public Builder setLogoHeight(int height) {
            this.logoHeight = height;
            return this;
        }

        public Builder setLogoImgPath(Drawable image) {
            this.logoImage = image;
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            this.numFieldOffsetY = offsetY;
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            this.sloganOffsetY = offsetY;
            return this;
        }

        public Builder setSloganTextSize(int textSize) {
            this.sloganTextSize = textSize;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            this.logBtnOffsetY = offsetY;
            return this;
        }

        public Builder setPrivacyTextSize(int textSize) {
            this.privacyTextSize = textSize;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            this.privacyOneName = name;
            this.privacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            this.privacyTwoName = name;
            this.privacyTwoUrl = url;
            return this;
        }

        // The three middle strings go between consecutive agreements of the line; the app lists
        // two agreements, so only the first of them shows and it passes "" for the others.
        public Builder setPrivacyText(String prefix, String joinOne, String joinTwo,
                String joinThree, String suffix) {
            this.privacyPrefix = prefix;
            this.privacyJoins = new String[] {joinOne, joinTwo, joinThree};
            this.privacySuffix = suffix;
            return this;
        }

        public Builder setAuthNavHidden(boolean hidden) {
            this.authNavHidden = hidden;
            return this;
        }

        public Builder setPrivacyOffsetBottomY(int offsetY) {
            this.privacyOffsetBottomY = offsetY;
            return this;
        }

        public LoginUIConfig build() {
            return new LoginUIConfig(this);
        }
    }
}
