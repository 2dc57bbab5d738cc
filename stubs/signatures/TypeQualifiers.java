// Stand-in for the renamed holder of kotlin-reflect's predefined type qualifiers (kept private there) that
// app/location/ui/MultiCaseFunction.kt names: the not-null qualifiers.
package signatures;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;

public final class TypeQualifiers {
    public static final JavaTypeQualifiers NOT_NULL =
            new JavaTypeQualifiers(NullabilityQualifier.NOT_NULL, null, false, false, false);
}
