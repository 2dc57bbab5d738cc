/*
 * One callback type whose behaviour is fixed by mode at construction and applied to the single
 * argument the caller passes. Each branch casts that argument to the type it expects, so pairing a
 * mode with the wrong argument throws ClassCastException. Modes 1 and 4 return a value read from
 * the argument, and the fallback returns what the render step gives or null. The remaining modes
 * return Unit. Modes 2, 3 and 6 add layout constraints, and mode 0 updates shared picker state.
 */
package com.brivono.track.find.gps.alert.widget

import androidx.camera.view.PreviewView
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintSetScope
import com.ellaria.protect.SwiftProtect
import com.ellaria.tune.ads.internal.ConstraintLambda
import ads.nativead.ConstraintBlock2
import ads.nativead.StartToEndCentered
import app.detail.CameraActivity
import introspect.ActionChecks
import kotlin.reflect.KClass
import app.location.nearby.LocationAdsActivity

/** Runs one of several small lambdas, chosen by [mode]. */
class ConstraintBlockDispatcher(
    @JvmField val mode: Int
) : (Any?) -> Any? {
    override fun invoke(seed: Any?): Any? {
        when (mode) {
            0 -> {
                val seedInt = seed as Int
                SwiftProtect.decode("")
                SwiftProtect.decode("")
                // Writing intValue changes DateWheelPicker.selectedDay for every reader of that
                // shared state.
                DateWheelPicker.selectedDay.intValue = seedInt
            }
            1 -> {
                val data = seed as IndexHolder.TaskDispatcher
                return data.index
            }
            2 -> {
                val scope = seed as ConstrainScope
                // Linking both top and bottom to the parent centers the element vertically while
                // it stays pinned to the parent's end.
                scope.end.linkTo(scope.parent.end)
                scope.bottom.linkTo(scope.parent.bottom)
                scope.top.linkTo(scope.parent.top)
            }
            3 -> {
                val scope = seed as ConstraintSetScope
                // Three references are created by layout id, and the second is then constrained
                // against the first through StartToEndCentered.
                val firstRef = scope.createRefFor(SwiftProtect.decode(""))
                val secondRef = scope.createRefFor(SwiftProtect.decode(""))
                val thirdRef = scope.createRefFor(SwiftProtect.decode(""))
                scope.constrain(firstRef, ConstraintLambda(1))
                scope.constrain(thirdRef, ConstraintBlock2(0))
                scope.constrain(secondRef, StartToEndCentered(firstRef))
            }
            4 -> {
                val gradientItem = seed as LocationAdsActivity.GradientItem
                val routeLocal = LocationAdsActivity.routeLocal
                return gradientItem.value
            }
            5 -> {
                val previewView = seed as PreviewView
                val decodedFlag = CameraActivity.decodedFlag
                return Unit
            }
            6 -> {
                val scope = seed as ConstrainScope
                ConstraintAnchors.TaskDispatcher.topAnchor("", scope).linkTo(scope.parent.top)
            }
            else -> {
                // Any mode other than 0 to 6 expects a KClass. A decoder from warmUpDecoder is
                // used if there is one; otherwise a NativeAdImpl is built only when
                // isSupportedClass accepts the class. The result is passed to render, and null
                // comes back when neither step yields an object.
                val kClass = seed as KClass<*>
                return (registry.ConfigUtils.warmUpDecoder(kClass)
                    ?: ActionChecks.isSupportedClass(kClass).let {
                        if (it) codec.NativeAdImpl(kClass) else null
                    })?.let {
                        NativeAdRenderer.TaskDispatcher.render(it)
                    }
            }
        }
        // Branches that do not return early end here with Unit.
        return Unit
    }
}
