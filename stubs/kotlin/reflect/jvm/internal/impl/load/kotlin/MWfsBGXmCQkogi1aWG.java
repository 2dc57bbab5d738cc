// Stand-in for kotlin-reflect's anonymous member visitor of AbstractBinaryClassAnnotationAndConstantLoader (no
// class of this name is served), as app/location/ui/SwitchedAction.kt builds it: it keeps what it is given and
// visits nothing.
package kotlin.reflect.jvm.internal.impl.load.kotlin;

import java.util.HashMap;
import kotlin.reflect.jvm.internal.impl.name.Name;

/**
 * Both maps stay untouched here. kotlin-reflect's visitor puts member annotations into
 * memberAnnotations and stores field constant initializers in propertyConstants.
 */
public final class MWfsBGXmCQkogi1aWG implements KotlinJvmBinaryClass.MemberVisitor {
    public final AbstractBinaryClassAnnotationAndConstantLoader<?, ?> loader;
    public final HashMap<MemberSignature, ?> memberAnnotations;
    public final KotlinJvmBinaryClass kotlinClass;
    public final HashMap<MemberSignature, ?> propertyConstants;

    public MWfsBGXmCQkogi1aWG(AbstractBinaryClassAnnotationAndConstantLoader<?, ?> loader,
            HashMap<MemberSignature, ?> memberAnnotations, KotlinJvmBinaryClass kotlinClass,
            HashMap<MemberSignature, ?> propertyConstants) {
        this.loader = loader;
        this.memberAnnotations = memberAnnotations;
        this.kotlinClass = kotlinClass;
        this.propertyConstants = propertyConstants;
    }

    @Override
    public KotlinJvmBinaryClass.MethodAnnotationVisitor visitMethod(Name name, String desc) {
        return null;
    }

    @Override
    public KotlinJvmBinaryClass.AnnotationVisitor visitField(Name name, String desc, Object initializer) {
        return null;
    }
}
