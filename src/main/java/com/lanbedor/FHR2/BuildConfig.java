package com.lanbedor.FHR2;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
