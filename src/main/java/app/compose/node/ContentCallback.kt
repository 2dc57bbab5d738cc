/*
 * Gathers many unrelated callbacks into one class: it implements eleven interfaces, and the
 * constructor's kind value chooses the branch taken in get, parseParameters and createPrimitive,
 * while the other overrides ignore kind and hand their arguments straight to a single call. The
 * companion holds static helpers for building strings, Compose inspector properties, composer
 * groups, vector paths and node updaters. jsonParse reads one JSON object of rollout data into a
 * builder and returns what that builder produces. Apart from the read-only kind, the only state
 * touched is global: onActivityResult sets flags in ResultState and SessionState.
 */
package app.compose.node

import ads_mobile_sdk.af1
import ads_mobile_sdk.c82
import ads_mobile_sdk.db
import ads_mobile_sdk.e82
import ads_mobile_sdk.ff1
import ads_mobile_sdk.qe1
import ads_mobile_sdk.qf1
import ads_mobile_sdk.rb
import ads_mobile_sdk.uc2
import ads_mobile_sdk.vc2
import ads_mobile_sdk.vf0
import ads_mobile_sdk.wg0
import ads_mobile_sdk.ws2
import ads_mobile_sdk.xa

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.JsonReader
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.video.internal.encoder.Encoder
import androidx.camera.video.internal.encoder.EncoderConfig
import androidx.camera.video.internal.encoder.EncoderFactory
import androidx.camera.video.internal.encoder.EncoderImpl
import androidx.camera.video.internal.encoder.InvalidConfigException
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.applovin.mediation.MaxAdFormat
import com.google.firebase.crashlytics.internal.model.FIrj9E2tQ9VOEgDCZl7bc4J
import com.google.firebase.crashlytics.internal.model.ZPFVYsxNT8ynCZgL9pJ
import com.google.firebase.datatransport.TransportRegistrar
import com.ellaria.protect.SwiftProtect
import com.vungle.ads.internal.ui.AdActivity

import config.ConfigKeys

import ads.signal.InstanceSupplier
import ads.signal.KeySerializer
import ads.signal.Parameters
import ads.signal.ParametersParser
import ads.signal.PrimitiveFactory
import ads.signal.ViewportSize

import components.ComponentContainer
import components.ComponentFactory

import platform.VersionExtractor

import reports.JsonTransform

import results.ResultState

import session.SessionState

import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.Executor

import kotlin.jvm.internal.LTFa41mXa0mnJ
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.hhRPAdPVWV6NSC
import kotlin.reflect.YM4O6r6cSNqjSTxP7N0kgS

// kind selects which implementation the overridden methods use.
class ContentCallback(@JvmField val kind: Int) :
    VersionExtractor,
    EncoderFactory,
    Interpolator,
    JsonTransform.ObjectParser,
    OnApplyWindowInsetsListener,
    ActivityResultCallback<ActivityResult>,
    ParametersParser,
    KeySerializer,
    PrimitiveFactory,
    InstanceSupplier,
    ComponentFactory {

    companion object {
        @JvmStatic
        fun appendAll(builder: StringBuilder, s: String?, s1: String?, s2: String?, s3: String?): String {
            // Appends onto whatever the builder already holds, and a null argument is appended as
            // the text "null", so a builder holding "a" with ("b", null, "c", "d") returns
            // "abnullcd".
            builder.append(s)
            builder.append(s1)
            builder.append(s2)
            builder.append(s3)
            return builder.toString()
        }

        @JvmStatic
        fun setDpProperty(value: Float, sequence: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence {
            // Writes the Dp into the given sequence but returns info.properties, which need not be
            // the same sequence, so callers chain later writes onto the inspector's own
            // properties; value 4f is stored as 4.dp.
            sequence[name] = Dp(value)
            return info.properties
        }

        @JvmStatic
        fun startGroupAndRemember(composer: Composer, key: Int, encoded: String): Any? {
            // The group opened here stays open and must later be closed by the caller;
            // rememberedValue returns Composer.Empty when nothing has been remembered yet.
            composer.startReplaceableGroup(key)
            SwiftProtect.decode(encoded)
            return composer.rememberedValue()
        }

        @JvmStatic
        fun classNameWith(number: Number, suffix: String): String {
            // Uses the runtime class of the boxed number, so classNameWith(5, "x") gives
            // "java.lang.Integerx".
            return number.javaClass.name + suffix
        }

        @JvmStatic
        fun appendFormatLabel(format: MaxAdFormat, builder: StringBuilder, s: String?) {
            // Label and s are joined with no separator, and the builder is changed in place rather
            // than returned.
            builder.append(format.label)
            builder.append(s)
        }

        @JvmStatic
        fun checkAndCreateBuilder(value: String?, name: String): StringBuilder {
            // The new builder is empty and independent of value; value and name are used only by
            // this check call.
            LTFa41mXa0mnJ.Xh4pVywKOu8Dv8HtW6nZXxGIUL(value, name)
            return StringBuilder()
        }

        @JvmStatic
        fun pathWithLine(x: Float, y: Float, dx: Float, dy: Float): PathBuilder {
            val builder = PathBuilder()
            // The line is relative to the start point, so (1, 2, 3, 4) draws from (1, 2) to (4,
            // 6).
            builder.moveTo(x, y)
            builder.lineToRelative(dx, dy)
            return builder
        }

        @JvmStatic
        fun setMeasurePolicyAndDensity(
            companion: ComposeUiNode.Companion,
            composer: Composer,
            policy: MeasurePolicy,
            densityComposer: Composer,
            density: Density
        ): ComposeUiNode.(LayoutDirection) -> Unit {
            // Policy and density may go through different composers; the layout-direction setter
            // is only returned, and the caller must apply it itself.
            Updater<ComposeUiNode>(composer).set(policy, companion.SetMeasurePolicy)
            Updater<ComposeUiNode>(densityComposer).set(density, companion.SetDensity)
            return companion.SetLayoutDirection
        }

        @JvmStatic
        fun mutableProperty(
            owner: Class<*>,
            name: String,
            signature: String,
            flags: Int,
            factory: hhRPAdPVWV6NSC
        ): YM4O6r6cSNqjSTxP7N0kgS {
            // The property reference is built from the owner class, name, signature and flags and
            // passed whole to the factory, whose result is returned.
            return factory.d0Fbf9hNugwtR0I8XTx5ZjNN0zW(MutablePropertyReference1Impl(owner, name, signature, flags))
        }

        @JvmStatic
        fun pathMovedTo(x: Float, y: Float): PathBuilder {
            val builder = PathBuilder()
            // Only sets the current point; no segment is drawn until the caller adds one.
            builder.moveTo(x, y)
            return builder
        }

        @JvmStatic
        fun endNodeGroup(composer: Composer): Boolean {
            // The replace group is closed before the node so the inner group ends first; the
            // returned value reports the trace state, not whether ending succeeded.
            composer.endReplaceGroup()
            composer.endNode()
            return isTraceInProgress()
        }
    }

    @Throws(IOException::class)
    override fun jsonParse(reader: JsonReader): Any? {
        // One builder per call; keys may come in any order and each known key overwrites its
        // field, while unknown keys are skipped with skipValue.
        val builder = ZPFVYsxNT8ynCZgL9pJ.fKKRTTLiuWXpClCpwfLu5KaEc()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            when (name) {
                "templateVersion" -> {
                    builder.PXyzU5Ecare0 = reader.nextLong()
                    // Besides storing the version, this sets bit 0 of the builder's flags field.
                    builder.Xh4pVywKOu8Dv8HtW6nZXxGIUL = builder.Xh4pVywKOu8Dv8HtW6nZXxGIUL or 1
                }
                "rolloutVariant" -> {
                    // Nested object that needs both ids; unknown keys inside are skipped, and a
                    // missing id throws IllegalStateException.
                    reader.beginObject()
                    var rolloutId: String? = null
                    var variantId: String? = null
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            "rolloutId" -> rolloutId = reader.nextString()
                                ?: throw NullPointerException("Null rolloutId")
                            "variantId" -> variantId = reader.nextString()
                                ?: throw NullPointerException("Null variantId")
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    if (rolloutId != null && variantId != null) {
                        builder.mvgO1trTo6O0rHrkJ08qedIf = FIrj9E2tQ9VOEgDCZl7bc4J(rolloutId, variantId)
                    } else {
                        val sb = StringBuilder()
                        // The leading spaces separate the names, so when only rolloutId was
                        // present the appended text is " variantId".
                        if (rolloutId == null) sb.append(" rolloutId")
                        if (variantId == null) sb.append(" variantId")
                        throw IllegalStateException(StringHelper.concat("Missing required properties:", sb))
                    }
                }
                "parameterKey" -> builder.xG9jSaTr9C913rbjOqTitk1o = reader.nextString()
                    ?: throw NullPointerException("Null parameterKey")
                "parameterValue" -> builder.uMHhfTH9yz9mYehXOgdyRO0Ke = reader.nextString()
                    ?: throw NullPointerException("Null parameterValue")
                else -> reader.skipValue()
            }
        }
        // Closes the outer object; the builder's final call then produces the returned value.
        reader.endObject()
        return builder.mvgO1trTo6O0rHrkJ08qedIf()
    }

    /**
     * The result's contents are never read; every result sets both flags to true.
     */
    override fun onActivityResult(result: ActivityResult) {
        val key = ConfigKeys.KEY
        ResultState.setReceived(true)
        SessionState.setActive(true)
    }

    override fun get(): Any? {
        // Only kind 17 takes the first supplier; every other kind falls through to the second.
        return when (kind) {
            17 -> c82.c()
            else -> e82.l()
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun parseParameters(serialization: vc2): Parameters {
        // Kinds 22 and 24 have their own parsers, and any other kind, even an unexpected one, uses
        // the last.
        return when (kind) {
            22 -> rb.a(serialization)
            24 -> vf0.a(serialization)
            else -> wg0.a(serialization)
        }
    }

    /**
     * Checks run in this order and the first match wins, so a device reporting both television and
     * watch features yields "tv".
     */
    override fun deviceType(context: Context): String {
        val sdkVersion = Build.VERSION.SDK_INT
        return when {
            context.packageManager.hasSystemFeature("android.hardware.type.television") -> "tv"
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH) -> "watch"
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) -> "auto"
            // The embedded feature is checked only on API 26 (O) or later; with no match the
            // result is an empty string.
            sdkVersion >= Build.VERSION_CODES.O && context.packageManager.hasSystemFeature(
                PackageManager.FEATURE_EMBEDDED
            ) -> "embedded"
            else -> ""
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun createKeysetHandle(key: ViewportSize, generateRequest: ws2): uc2 {
        // The key must be an xa, or the cast throws ClassCastException before db.a is reached.
        return db.a((key as xa), generateRequest)
    }

    @Throws(GeneralSecurityException::class)
    override fun createPrimitive(key: ViewportSize): Any? {
        // Kind 20 needs a qf1 key and every other kind an ff1 key; a mismatched key throws
        // ClassCastException.
        return when (kind) {
            20 -> af1.a(key as qf1)
            else -> qe1.a(key as ff1)
        }
    }

    override fun getInterpolation(input: Float): Float {
        // The input is passed through unchanged and the delegate's output is returned as is.
        return Transition.xG9jSaTr9C913rbjOqTitk1o(input)
    }

    override fun getSessionsComponent(instance: ComponentContainer): Any? {
        // The container goes straight to the registrar, and its result is returned as the
        // component.
        return TransportRegistrar.mvgO1trTo6O0rHrkJ08qedIf(instance)
    }

    override fun onApplyWindowInsets(
        insetsTarget: View,
        insetsSource: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Both the view and the incoming insets go to the delegate, whose insets are returned to
        // the framework.
        return AdActivity.mvgO1trTo6O0rHrkJ08qedIf(insetsTarget, insetsSource)
    }

    @Throws(InvalidConfigException::class)
    override fun createEncoder(executor: Executor, config: EncoderConfig): Encoder {
        // Each call builds a new encoder; the constructor may throw InvalidConfigException for a
        // config it cannot use.
        return EncoderImpl(executor, config)
    }
}
