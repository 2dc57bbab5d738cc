/*
 * Wraps a java.lang.annotation.Annotation as a ClbYMNdvMAsfOLzrQYjjgh.
 */
package cache

import java.lang.annotation.Annotation

import kotlin.reflect.jvm.internal.impl.descriptors.ClbYMNdvMAsfOLzrQYjjgh

class AnnotationHolder(val annotation: Annotation) : ClbYMNdvMAsfOLzrQYjjgh
