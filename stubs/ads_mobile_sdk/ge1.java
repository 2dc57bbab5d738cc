// Stand-in for a scrambled keyset handle of Google's Next-Gen ads SDK (not served), as ads/signal/AdSignalUtils.kt
// builds it: keeps the keyset it is given.
package ads_mobile_sdk;

public class ge1 {
    private final ae1 keyset;

    private ge1(ae1 keyset) {
        this.keyset = keyset;
    }

    public static void a(ae1 keyset) {
    }

    public static ge1 b(ae1 keyset) {
        return new ge1(keyset);
    }
}
