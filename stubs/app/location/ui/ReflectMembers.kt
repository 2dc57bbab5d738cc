// Scrambled kotlin-reflect member names that app/location/ui's copied kotlin-reflect lambdas call, handed on to
// the real members.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.location.ui

import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.ClassDeclaredMemberIndex
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection

fun KotlinJvmBinaryClass.cUA4sDETzdEXNwOK(visitor: KotlinJvmBinaryClass.MemberVisitor) = visitMembers(visitor, null)

val JvmBuiltInsCustomizer.mvgO1trTo6O0rHrkJ08qedIf get() = moduleDescriptor

fun FqName.PXyzU5Ecare0() = isRoot

fun FqName.Xh4pVywKOu8Dv8HtW6nZXxGIUL(): FqName = parent()

fun FqName.xG9jSaTr9C913rbjOqTitk1o(): String = asString()

val ClassDeclaredMemberIndex.xG9jSaTr9C913rbjOqTitk1o get() = memberFilter

fun TypeProjection.mvgO1trTo6O0rHrkJ08qedIf() = isStarProjection

fun TypeProjection.xG9jSaTr9C913rbjOqTitk1o() = projectionKind

fun DescriptorRendererImpl.tCaq9blEVHKDVv0uI0(type: KotlinType) = renderType(type)

val TypeDeserializer.mvgO1trTo6O0rHrkJ08qedIf get() = c
