// Stand-in for the Next-Gen ads SDK's base ad type (not served), under the name AdLoadResult gives it.
package app.ads.nativead;

public interface AdBase {
}
