// Stand-in for the GMA Next-Gen SDK (not served): no mediation adapters.
package com.google.android.libraries.ads.mobile.sdk.initialization;

public final class InitializationStatus {
}
