package com.bradedex.houserepair.http;

public class UrlConfig {
    /**
     * Not read by getAppUrl, which always returns the same base URL.
     */
    public static final int urlType=2;

    public static String getAppUrl(){
        // Base URL, so relative API paths are resolved under this path.
        return "https://app-server.example/houseFixPlatform/";
    }
}
