package com.velrotro.gpms365.service;

public class HttpConfig {
    // Empty until the app configures the API domain.
    private static volatile String mApiDomain = "";

    public static String getApiDomain() {
        return mApiDomain;
    }

    public static void setApiDomain(String apiDomain) {
        mApiDomain = apiDomain == null ? "" : apiDomain;
    }
}
