/*
 * Holds one process-wide API domain, empty until set; volatile so other threads see each write.
 */
package com.velrotro.gpms365.service;

public class HttpConfig {
    private static volatile String mApiDomain = "";

    public static String getApiDomain() {
        return mApiDomain;
    }

    public static void setApiDomain(String apiDomain) {
        mApiDomain = apiDomain;
    }
}
