// Stand-in for a scrambled kotlin.collections internal (no served package holds it): an empty map.
package kotlin.collections;

import java.util.Collections;
import java.util.Map;

public final class VAHezmR0lE {
    public static <K, V> Map<K, V> bmQm04NYdFQTzMcU7LGO() {
        return Collections.emptyMap();
    }
}
