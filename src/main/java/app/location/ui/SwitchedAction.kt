package app.location.ui

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.CameraPosition
import com.google.maps.android.compose.CameraPositionState
import kotlin.reflect.jvm.internal.impl.load.kotlin.CdY2p6j3LbIeDrEqVDKhYtp9Ifc
import kotlin.reflect.jvm.internal.impl.load.kotlin.KRtPSg3A0Sr4PSgDYGZrFTKCbmO
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.load.kotlin.MWfsBGXmCQkogi1aWG
import signatures.SignatureBuilder
import signatures.TypeQualifierSets

// Several merged lambda bodies, selected by kind.
class SwitchedAction(
    val captured: Any?,
    val kind: Int
) : (Any) -> Any {
    override fun invoke(argument: Any): Any = when (kind) {
        0 -> {
            (argument as CameraPositionState).position = CameraPosition.fromLatLngZoom(
                (captured as MutableState<PermissionState.LocationFix>).value.latLng,
                18f
            )
            Unit
        }
        1 -> {
            val kotlinClass = argument as KotlinJvmBinaryClass
            val loader = captured as CdY2p6j3LbIeDrEqVDKhYtp9Ifc
            val memberMap = HashMap<Any?, Any?>()
            val valueMap = HashMap<Any?, Any?>()
            val extraMap = HashMap<Any?, Any?>()
            kotlinClass.cUA4sDETzdEXNwOK(MWfsBGXmCQkogi1aWG(loader, memberMap, kotlinClass, valueMap))
            KRtPSg3A0Sr4PSgDYGZrFTKCbmO(memberMap, valueMap, extraMap)
        }
        else -> {
            val builder = argument as SignatureBuilder.ClassBuilder.FunctionBuilder
            val typeName = captured as String
            builder.parameter(typeName, TypeQualifierSets.standard)
            builder.parameter(typeName, TypeQualifierSets.standard)
            Unit
        }
    }
}
