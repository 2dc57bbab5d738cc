// Stand-in for a scrambled Coil disk-cache holder (no served package holds it), as IndexedProvider reads it.
package coil3.disk;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MjvIUzKFV8nrW0zy {
    public static final Lazy<fKKRTTLiuWXpClCpwfLu5KaEc> mvgO1trTo6O0rHrkJ08qedIf =
            LazyKt.lazyOf(new fKKRTTLiuWXpClCpwfLu5KaEc());
}
