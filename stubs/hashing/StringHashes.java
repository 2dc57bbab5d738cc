// Stand-in for the renamed string hash step of Google's Next-Gen ads SDK (not served), as ads/signal/AdSignalUtils.kt
// calls it; the same step as TypeSwitchDispatcher.combineStringHash.
package hashing;

public final class StringHashes {
    private StringHashes() {
    }

    public static int combineStringHash(int a, int b, String string) {
        return (string.hashCode() + a) * b;
    }
}
