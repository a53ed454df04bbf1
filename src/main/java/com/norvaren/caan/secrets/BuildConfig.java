package com.norvaren.caan.secrets;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
