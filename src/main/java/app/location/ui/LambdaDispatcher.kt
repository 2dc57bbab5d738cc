/*
 * Runs one of six callback bodies picked by selector, each casting the captured target and the
 * argument it to its own types. Selector 0 draws a Drawable on a Compose DrawScope, 1 builds a
 * class result from a request and its container, 2 tests a key derived from target against
 * SpecialGenericSignatures.ES3yTQCDwr, 3 looks up members in a scope, 4 returns a fixed value, and
 * any other selector resolves a class id by index through a TypeDeserializer. Nothing is kept
 * between calls.
 */
package app.location.ui

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.core.graphics.drawable.updateBounds
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer

// Shared body for several one-argument callbacks; the selector picks which one runs.
internal class LambdaDispatcher(
    private val target: Any?,
    private val selector: Int,
) : ComposeCallbacks.ConstraintBlock {

    /**
     * A selector paired with the wrong target or argument type fails with ClassCastException;
     * values outside 0 to 4, negatives included, all fall into the else branch.
     */
    override fun invoke(it: Any?): Any? {
        when (selector) {
            0 -> {
                val scope: DrawScope = it as DrawScope
                val drawable = target as Drawable?
                if (drawable != null) {
                    // Bounds are reset on every draw so the drawable fills the current scope; a
                    // 120.7 by 48.2 scope gives bounds 0, 0, 120, 48 because toInt truncates. A
                    // null target draws nothing but still returns Unit.
                    drawable.updateBounds(0, 0,
                        scope.size.width.toInt(),
                        scope.size.height.toInt())
                    drawable.draw(scope.drawContext.canvas.nativeCanvas)
                }
                return Unit
            }
            1 -> {
                val request =
                    it as kotlin.reflect.jvm.internal.impl.descriptors.JfICsevFudopuXvOBpz3UWEr.fKKRTTLiuWXpClCpwfLu5KaEc
                val classId = request.mvgO1trTo6O0rHrkJ08qedIf
                // When this flag on the class id is set, no container lookup is tried.
                if (classId.uMHhfTH9yz9mYehXOgdyRO0Ke) {
                    throw UnsupportedOperationException("Unresolved local class: $classId")
                }
                val outerClassId = classId.Xh4pVywKOu8Dv8HtW6nZXxGIUL()
                val owner =
                    target as kotlin.reflect.jvm.internal.impl.descriptors.JfICsevFudopuXvOBpz3UWEr
                val typeParameterCounts = request.xG9jSaTr9C913rbjOqTitk1o
                // The outer class gets the remaining counts; without one, the package is the container.
                val container =
                    outerClassId?.let { outer ->
                        owner.mvgO1trTo6O0rHrkJ08qedIf(outer, typeParameterCounts.drop(1))
                    } ?: owner.uMHhfTH9yz9mYehXOgdyRO0Ke.invoke(classId.mvgO1trTo6O0rHrkJ08qedIf)
                val isNested =
                    !classId.xG9jSaTr9C913rbjOqTitk1o.Xh4pVywKOu8Dv8HtW6nZXxGIUL().PXyzU5Ecare0()
                // Counts are split between levels: with [2, 1] this class gets 2 and the outer
                // class lookup gets [1]; an empty list gives 0 here.
                return kotlin.reflect.jvm.internal.impl.descriptors.JfICsevFudopuXvOBpz3UWEr.n2HOjJhRrf9C6(
                    owner.mvgO1trTo6O0rHrkJ08qedIf, container, classId.d0Fbf9hNugwtR0I8XTx5ZjNN0zW(),
                    isNested,
                    typeParameterCounts.firstOrNull() ?: 0)
            }
            2 -> {
                // Returns a Boolean; target must be a non-null U1NbCeTRXpl0QJ2M7AO2oGV3UTA2Y.
                return SpecialGenericSignatures.ES3yTQCDwr.containsKey(
                    kotlin.reflect.jvm.internal.impl.load.kotlin.xz5jgHbu0GnYz4.xG9jSaTr9C913rbjOqTitk1o(
                        target as kotlin.reflect.jvm.internal.impl.descriptors.U1NbCeTRXpl0QJ2M7AO2oGV3UTA2Y))
            }
            3 -> {
                return (it as MemberLookups.Scope).findMembers(
                    target as kotlin.reflect.jvm.internal.impl.name.rdtPHCm4R73WWCXV,
                    NoLookupLocation.WHEN_GET_SUPER_MEMBERS)
            }
            4 -> {
                (target as kotlin.reflect.jvm.internal.impl.serialization.deserialization.b1e62q5nSjYG6FybArcqDJ).javaClass
                return kotlin.reflect.jvm.internal.impl.descriptors.ClbYMNdvMAsfOLzrQYjjgh.mvgO1trTo6O0rHrkJ08qedIf
            }
            else -> {
                // The argument may be any Number; 3.9 becomes index 3.
                val index = (it as Number).toInt()
                val deserializer: TypeDeserializer = target as TypeDeserializer
                val classId =
                    kotlin.reflect.jvm.internal.impl.serialization.deserialization.dcy4bGqzUn5K73rD3wm5S5t9Isg.mvgO1trTo6O0rHrkJ08qedIf(
                        deserializer.mvgO1trTo6O0rHrkJ08qedIf.xG9jSaTr9C913rbjOqTitk1o,
                        index
                    )
                // Null comes back both when the flag is set and when the module lookup finds
                // nothing or a descriptor that is not WG8zhUu7xyXLfliNbYbXPhk1fxkFe.
                return if (classId.uMHhfTH9yz9mYehXOgdyRO0Ke) null else {
                    val module =
                        deserializer.mvgO1trTo6O0rHrkJ08qedIf.mvgO1trTo6O0rHrkJ08qedIf.xG9jSaTr9C913rbjOqTitk1o
                    FindClassInModuleKt.xG9jSaTr9C913rbjOqTitk1o(
                            module,
                            classId) as? kotlin.reflect.jvm.internal.impl.descriptors.WG8zhUu7xyXLfliNbYbXPhk1fxkFe
                }
            }
        }
    }
}
