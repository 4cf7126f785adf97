package com.heytap.msp.mobad.api.params;

/** Stand-in for the OPPO ad service's ad image file: its URL. */
public class INativeAdFile {
    private final String url;

    public INativeAdFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
