package com.zalrivan.sart;

/**
 * Build settings. BASE_URL is the backend's address: the system property sart.base.url when it is
 * set (tests and the start command point it at this machine), else the app's server.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "com.zalrivan.sart";
    public static final String VERSION_NAME = "1.0.0";
    public static final String BASE_URL = System.getProperty("sart.base.url", "https://app.example/");
}
