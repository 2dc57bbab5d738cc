// Stand-in for the GMA Next-Gen SDK (not served).
package com.google.android.libraries.ads.mobile.sdk.common;

import android.os.Bundle;

public final class AdSourceResponseInfo {
    private final String id;
    private final String name;
    private final String adapterClassName;
    private final Bundle credentials;

    public AdSourceResponseInfo(String id, String name, String adapterClassName, Bundle credentials) {
        this.id = id;
        this.name = name;
        this.adapterClassName = adapterClassName;
        this.credentials = credentials;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAdapterClassName() {
        return adapterClassName;
    }

    public Bundle getCredentials() {
        return credentials;
    }
}
