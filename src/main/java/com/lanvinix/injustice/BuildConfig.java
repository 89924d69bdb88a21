package com.lanvinix.injustice;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
