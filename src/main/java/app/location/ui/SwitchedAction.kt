/*
 * One callable holds three behaviours, picked by kind on each call, and each branch casts the
 * captured value and the argument to the types it needs. Kind 0 moves a map camera to a captured
 * location at zoom 18. Kind 1 builds an annotations-and-constants container for a binary class.
 * Any other kind adds two parameters to a function enhancement builder. If kind and captured do
 * not match, the call fails with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.location.ui

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import GarreTix.LocationFix
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder
import kotlin.reflect.jvm.internal.impl.load.kotlin.AbstractBinaryClassAnnotationAndConstantLoader
import kotlin.reflect.jvm.internal.impl.load.kotlin.AnnotationsContainerWithConstants
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.MWfsBGXmCQkogi1aWG
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature
import signatures.TypeQualifierSets

// Several merged lambda bodies, selected by kind.
class SwitchedAction(
    val captured: Any?,
    val kind: Int
) : (Any) -> Any {
    /**
     * Kind 0 and the else branch return Unit, and kind 1 returns the new container.
     */
    override fun invoke(argument: Any): Any = when (kind) {
        0 -> {
            (argument as CameraPositionState).position = CameraPosition.fromLatLngZoom(
                (captured as MutableState<LocationFix>).value.latLng,
                18f
            )
            Unit
        }
        1 -> {
            val kotlinClass = argument as KotlinJvmBinaryClass
            val loader = captured as AbstractBinaryClassAnnotationAndConstantLoader<*, *>
            val memberMap = HashMap<MemberSignature, MutableList<Any?>>()
            val valueMap = HashMap<MemberSignature, Any?>()
            val extraMap = HashMap<MemberSignature, Any?>()
            // Only memberMap and valueMap go to the visitor passed to cUA4sDETzdEXNwOK, and
            // extraMap goes into the container as created.
            kotlinClass.cUA4sDETzdEXNwOK(MWfsBGXmCQkogi1aWG(loader, memberMap, kotlinClass, valueMap))
            AnnotationsContainerWithConstants(memberMap, valueMap, extraMap)
        }
        else -> {
            val builder = argument as SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder
            val typeName = captured as String
            // The same type name is added twice with identical qualifiers, so the function gets
            // two parameters of that type.
            builder.parameter(typeName, TypeQualifierSets.standard)
            builder.parameter(typeName, TypeQualifierSets.standard)
            Unit
        }
    }
}
