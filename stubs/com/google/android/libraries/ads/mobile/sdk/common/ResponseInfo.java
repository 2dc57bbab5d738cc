// Stand-in for the GMA Next-Gen SDK (not served).
package com.google.android.libraries.ads.mobile.sdk.common;

public final class ResponseInfo {
    private final String responseId;
    private final AdSourceResponseInfo loadedAdSourceResponseInfo;

    public ResponseInfo(String responseId, AdSourceResponseInfo loadedAdSourceResponseInfo) {
        this.responseId = responseId;
        this.loadedAdSourceResponseInfo = loadedAdSourceResponseInfo;
    }

    public String getResponseId() {
        return responseId;
    }

    public AdSourceResponseInfo getLoadedAdSourceResponseInfo() {
        return loadedAdSourceResponseInfo;
    }
}
