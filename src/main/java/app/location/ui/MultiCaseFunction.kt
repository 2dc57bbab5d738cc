/*
 * Packs many small lambdas into one function object: caseId picks the case, and each case casts
 * both the receiver and the argument to its own types. Case 0 paints a drawable in Compose
 * drawing. Cases 1 to 7 work with Kotlin reflection internals such as annotations, names, Java
 * methods, type rendering and signature building. Any other id appends to a collection. The
 * file-wide suppression of visibility errors is what lets these cases reach internal members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.location.ui

import android.graphics.drawable.Drawable
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.core.graphics.drawable.updateBounds
import signatures.TypeQualifiers
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationUtilKt
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationsImpl
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.ClassDeclaredMemberIndex
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifierType
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMethod
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.ProtoTypeTableUtilKt
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.Variance

// One function object whose behaviour is selected by caseId, working on receiver.
class MultiCaseFunction(val receiver: Any?, val caseId: Int):
    (Any?) -> Any?
{

    /**
     * Nothing checks the argument against caseId, so passing the wrong type for a case throws
     * ClassCastException; cases 0 and 7 and the default case return Unit.
     */
    override fun invoke(p1: Any?): Any? {
        return when(caseId) {
            0->{
                // draws the drawable (if any) over the whole draw area
                (p1 as DrawScope).run {
                    (receiver as Drawable?)?.apply {
                        // Width and height are truncated toward zero, so a 100.7 by 50.2 area
                        // gives bounds 0,0 to 100,50; with a null drawable nothing is drawn and
                        // the case still yields Unit.
                        updateBounds(
                            0,
                            0, size.width.toInt(),
                            size.height.toInt()
                        )
                        // Draws onto the platform canvas behind the Compose canvas, because a
                        // Drawable only draws on an android.graphics.Canvas.
                        draw(drawContext.canvas.nativeCanvas)
                    }
                }
                Unit
            }

            1->{

                val currentInvokeInfo=p1 as Pair<String, String>
                val currentFunction=receiver as JvmBuiltInsCustomizer

                // The replacement expression is the second name plus parentheses, so ("a", "b")
                // gives "b()"; the first name appears only in the message.
                val originalFunctionName="${currentInvokeInfo.second}()"

                // Builds one deprecation annotation with level HIDDEN, using the builtins reached
                // through the receiver's mvgO1trTo6O0rHrkJ08qedIf property.
                val diagnosticsList=listOf(AnnotationUtilKt.createDeprecatedAnnotation(
                    currentFunction.mvgO1trTo6O0rHrkJ08qedIf.builtIns,
                    "'${currentInvokeInfo.first}()' member of List is redundant in Kotlin and might be removed soon. Please use '${currentInvokeInfo.second}()' stdlib extension instead",
                    originalFunctionName,
                    "HIDDEN",
                    false


                ))

                if(diagnosticsList.isEmpty()) Annotations.Companion.EMPTY else {
                    AnnotationsImpl(diagnosticsList)
                }


            }

            2->
            {
                // true for a non-root name whose parent is the receiver
                (p1 as FqName).run {

                    (!PXyzU5Ecare0()) &&
                            (Xh4pVywKOu8Dv8HtW6nZXxGIUL()==(receiver as FqName))

                }
            }

            3-> {

                val currentMethod=p1 as JavaMethod

                // accepted by the filter, unless it is an Object method declared in an interface
                (receiver as ClassDeclaredMemberIndex).run {

                    (xG9jSaTr9C913rbjOqTitk1o.invoke(currentMethod) as Boolean).run {

                        // equals is excluded only when its parameter type resolves to a JavaClass
                        // named java.lang.Object, hashCode and toString only when they take no
                        // parameters, and other names never; methods of non-interface classes keep
                        // the filter's result.
                        this &&
                                !((currentMethod.getContainingClass().isInterface) &&
                                        when(currentMethod.name.asString()) {
                                            "equals" -> {
                                                // A null result or a non-classifier type leaves
                                                // classifier null, so the equals check fails and the
                                                // method stays accepted.
                                                val parameterType = kotlin.collections.pwlwTeWvKpLzWAQMM.o0WHeaffxGJVquHri53bas4Kyfg(currentMethod.getValueParameters())?.type as? JavaClassifierType
                                                val classifier = parameterType?.getClassifier()
                                                (classifier is JavaClass) &&
                                                        (classifier.getFqName()?.xG9jSaTr9C913rbjOqTitk1o()=="java.lang.Object")
                                            }
                                            "hashCode", "toString" ->(currentMethod.getValueParameters().isEmpty())
                                            else -> false
                                        }
                                )

                    }

                }
            }

            4->{
                // renders a type projection, "*" for a star projection
                (p1 as TypeProjection).run {

                    if(mvgO1trTo6O0rHrkJ08qedIf()) "*"
                    else{
                        (receiver as DescriptorRendererImpl).let {
                            // Non-star projections get the variance's string form and a space as a
                            // prefix unless they are invariant, so only invariant arguments render
                            // as the bare type.
                            val weaveType=it.tCaq9blEVHKDVv0uI0(this.type)

                            (if(xG9jSaTr9C913rbjOqTitk1o()==Variance.INVARIANT) weaveType
                            else "${xG9jSaTr9C913rbjOqTitk1o()} $weaveType")
                            }
                        }

                    }
            }

            5->{
                (p1 as ProtoBuf.Type).run {
                    // Looks up the proto type's outer type, resolving it against the type table
                    // reached through the deserializer.
                    ProtoTypeTableUtilKt.outerType(this,
                        (receiver as TypeDeserializer).mvgO1trTo6O0rHrkJ08qedIf.typeTable )
                }

            }

            6->{

                (p1 as KotlinType).run{
                    (receiver as (Any?) -> Any?).invoke(this)!!.toString()
                    }
            }

            7->{

                (p1 as SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder).run {

                    // Adds one parameter whose type is the receiver string, qualified as NOT_NULL.
                    parameter(
                        (receiver) as String,
                        TypeQualifiers.NOT_NULL
                                )
                        }
                Unit
                    }
            else->{
                (receiver as MutableCollection<Any>).add(p1!!)
                Unit
            }
        }
    }

}
