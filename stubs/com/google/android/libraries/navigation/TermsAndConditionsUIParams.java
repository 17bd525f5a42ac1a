/*
 * Stand-in for Google's Navigation SDK for Android (com.google.android.libraries.navigation),
 * which no package registry serves. It holds only the members the app calls. Navigation itself is
 * not available through it: terms are never accepted and no navigator is ever handed out.
 */
package com.google.android.libraries.navigation;

import android.graphics.Typeface;

/**
 * Holds styling values for a terms screen: fixed defaults (white background, black text, bold
 * title and buttons) that the Builder's setters overwrite on one shared instance. Text sizes are
 * given as int and kept as float. Background colour has no setter. build returns that same
 * instance, so setters called after build still change it.
 */
public final class TermsAndConditionsUIParams {
    private int backgroundColor = 0xFFFFFFFF;
    private int titleColor = 0xFF000000;
    private Typeface titleTypeface = Typeface.DEFAULT_BOLD;
    private float titleTextSize = 20f;
    private int mainTextColor = 0xFF000000;
    private Typeface mainTextTypeface = Typeface.DEFAULT;
    private float mainTextTextSize = 14f;
    private int acceptButtonTextColor = 0xFF000000;
    private int cancelButtonTextColor = 0xFF000000;
    private Typeface buttonsTypeface = Typeface.DEFAULT_BOLD;
    private float buttonsTextSize = 14f;

    private TermsAndConditionsUIParams() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public Typeface getTitleTypeface() {
        return titleTypeface;
    }

    public float getTitleTextSize() {
        return titleTextSize;
    }

    public int getMainTextColor() {
        return mainTextColor;
    }

    public Typeface getMainTextTypeface() {
        return mainTextTypeface;
    }

    public float getMainTextTextSize() {
        return mainTextTextSize;
    }

    public int getAcceptButtonTextColor() {
        return acceptButtonTextColor;
    }

    public int getCancelButtonTextColor() {
        return cancelButtonTextColor;
    }

    public Typeface getButtonsTypeface() {
        return buttonsTypeface;
    }

    public float getButtonsTextSize() {
        return buttonsTextSize;
    }

    public static final class Builder {
        private final TermsAndConditionsUIParams params = new TermsAndConditionsUIParams();

        public Builder setTitleTextSize(int value) {
            params.titleTextSize = value;
            return this;
        }

        public Builder setTitleTypeface(Typeface value) {
            params.titleTypeface = value;
            return this;
        }

        public Builder setTitleColor(int value) {
            params.titleColor = value;
            return this;
        }

        public Builder setMainTextTextSize(int value) {
            params.mainTextTextSize = value;
            return this;
        }

        public Builder setMainTextTypeface(Typeface value) {
            params.mainTextTypeface = value;
            return this;
        }

        public Builder setMainTextColor(int value) {
            params.mainTextColor = value;
            return this;
        }

        public Builder setButtonsTextSize(int value) {
            params.buttonsTextSize = value;
            return this;
        }

        public Builder setButtonsTypeface(Typeface value) {
            params.buttonsTypeface = value;
            return this;
        }

        public Builder setAcceptButtonTextColor(int value) {
            params.acceptButtonTextColor = value;
            return this;
        }

        public Builder setCancelButtonTextColor(int value) {
            params.cancelButtonTextColor = value;
            return this;
        }

        public TermsAndConditionsUIParams build() {
            return params;
        }
    }
}
