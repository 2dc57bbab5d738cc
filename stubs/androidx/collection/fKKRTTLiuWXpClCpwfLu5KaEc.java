// Stand-in for a scrambled hash-step class (not in the served collection library), as ads/signal/AdSignalUtils.kt
// calls it: the accumulate-and-multiply step of TypeSwitchDispatcher.combineHash, on a list's hash.
package androidx.collection;

import java.util.List;

public final class fKKRTTLiuWXpClCpwfLu5KaEc {
    private fKKRTTLiuWXpClCpwfLu5KaEc() {
    }

    public static int ES3yTQCDwr(List<?> list, int hash, int multiplier) {
        return (list.hashCode() + hash) * multiplier;
    }
}
