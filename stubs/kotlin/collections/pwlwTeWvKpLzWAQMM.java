// Stand-in for a scrambled kotlin.collections internal (no served package holds it): the single element
// of a list, or null.
package kotlin.collections;

import java.util.List;

public final class pwlwTeWvKpLzWAQMM {
    public static <T> T o0WHeaffxGJVquHri53bas4Kyfg(List<? extends T> list) {
        return list.size() == 1 ? list.get(0) : null;
    }
}
