package com.talmelio.mobile.cardinalquest.google;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
