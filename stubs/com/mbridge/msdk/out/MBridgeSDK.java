// Stand-in for the Mintegral SDK (not served): keeps the privacy flags it is given.
package com.mbridge.msdk.out;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class MBridgeSDK {
    private boolean doNotTrack;
    private int consentStatus;
    private final Map<String, Integer> privateInfoTypes = new HashMap<>();

    public void setDoNotTrackStatus(Context context, boolean doNotTrack) {
        this.doNotTrack = doNotTrack;
    }

    public void setUserPrivateInfoType(Context context, String key, int type) {
        privateInfoTypes.put(key, type);
    }

    public void setConsentStatus(Context context, int status) {
        this.consentStatus = status;
    }
}
