// Stand-in for the scrambled public-error holder of Google's Next-Gen ads SDK (not served), as
// ads/signal/AdSignalUtils.kt builds it: keeps the description and code it is given.
package ads_mobile_sdk;

public class zm {
    private final String description;
    private final int code;

    public zm(String description, int code) {
        this.description = description;
        this.code = code;
    }
}
