// Stand-in for a scrambled kotlin-reflect descriptor type (the served kotlin-reflect holds no class of this name), as AnnotationHolder names it.
package kotlin.reflect.jvm.internal.impl.descriptors;

public interface ClbYMNdvMAsfOLzrQYjjgh {
}
