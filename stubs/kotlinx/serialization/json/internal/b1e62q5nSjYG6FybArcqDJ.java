// Stand-in for a scrambled kotlinx.serialization.json internal (no served package holds it): the helpers
// the else branch of MultiActionTask calls while it builds a name-to-index map.
package kotlinx.serialization.json.internal;

import java.util.Map;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.Json;

public final class b1e62q5nSjYG6FybArcqDJ {
    public static void PXyzU5Ecare0(SerialDescriptor descriptor, Json json) {
    }

    public static void mvgO1trTo6O0rHrkJ08qedIf(Map<String, Integer> map, SerialDescriptor descriptor, String name, int index) {
        map.put(name, index);
    }
}
