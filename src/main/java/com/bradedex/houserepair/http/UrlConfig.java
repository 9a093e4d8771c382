package com.bradedex.houserepair.http;

public class UrlConfig {
    /**
     * Not read by getAppUrl.
     */
    public static final int urlType=2;

    public static String getAppUrl(){
        // Base URL, so relative API paths are resolved under this path; the system property
        // houserepair.appUrl points it at another server (the backend replacement in runs and tests).
        return System.getProperty("houserepair.appUrl", "https://app-server.example/houseFixPlatform/");
    }
}
