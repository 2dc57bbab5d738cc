// Stand-in for the Next-Gen ads SDK's base error type (not served), under the name MediationAdError gives it.
package app.ads.nativead;

public abstract class AdErrorBase<T> {
}
