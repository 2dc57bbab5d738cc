// Stand-in for the renamed hash step of Google's Next-Gen ads SDK (not served), as AdResponseParser calls it; the
// same step as TypeSwitchDispatcher.combineHash.
package hashing;

public final class HashMixer {
    private HashMixer() {
    }

    public static int combineHash(int a, int b, int c) {
        return (b + Integer.hashCode(a)) * c;
    }
}
