package com.sytatec.pv;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
