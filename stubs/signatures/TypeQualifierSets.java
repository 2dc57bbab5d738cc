// Stand-in for the renamed holder of kotlin-reflect's predefined type qualifiers (kept private there) that
// app/location/ui/SwitchedAction.kt names: the not-null, not-platform qualifiers.
package signatures;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;

public final class TypeQualifierSets {
    public static final JavaTypeQualifiers standard =
            new JavaTypeQualifiers(NullabilityQualifier.NOT_NULL, null, false, false, false);
}
