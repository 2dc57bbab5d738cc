// Stand-in for the Google Mobile Ads mediation adapter class (not served); only its name is read.
package com.google.android.gms.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {}
}
