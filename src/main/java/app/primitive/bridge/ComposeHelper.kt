/*
 * Bundles several callback, parsing, serializing and factory interfaces into one class, together
 * with stateless helpers for Compose drawing, string building, process memory state and
 * collections. The instance methods branch on key_type: createPrimitive takes an Ed25519 path for
 * 19 and another path for any other value, and get chooses between two suppliers for 11 and
 * everything else. Parsing, serializing, create and then ignore key_type. Each companion helper
 * wraps one to three calls in a fixed order, such as running composable content before ending the
 * node.
 */
package app.primitive.bridge

import ads_mobile_sdk.c82
import ads_mobile_sdk.ch0
import ads_mobile_sdk.e82
import ads_mobile_sdk.h9
import ads_mobile_sdk.jf1
import ads_mobile_sdk.lg0
import ads_mobile_sdk.nf1
import ads_mobile_sdk.np2
import ads_mobile_sdk.of1
import ads_mobile_sdk.qg0
import ads_mobile_sdk.tg0
import ads_mobile_sdk.tp
import ads_mobile_sdk.uc2
import ads_mobile_sdk.vc2
import ads_mobile_sdk.wp2
import ads_mobile_sdk.ws2
import ads_mobile_sdk.x8

import android.app.ActivityManager

import androidx.compose.runtime.Composer
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.Dp

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.mbridge.msdk.foundation.controller.c
import com.mbridge.msdk.foundation.tools.u0
import com.mbridge.msdk.video.bt.component.a

import composables.ComposableBlock

import crypto.CryptoKey
import crypto.Ed25519Primitive
import crypto.FipsMode
import crypto.KeyParameters
import crypto.KeyParser
import crypto.KeySerializer
import crypto.ParametersParser
import crypto.ParametersSerializer
import crypto.PrimitiveFactory
import crypto.ThrowingSupplier

import events.Event
import events.EventCallback

import java.security.GeneralSecurityException
import java.util.Collections
import java.util.HashMap

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.hhRPAdPVWV6NSC
import kotlin.reflect.jvm.internal.impl.name.MWfsBGXmCQkogi1aWG
import kotlin.reflect.jvm.internal.impl.name.rdtPHCm4R73WWCXV

import components.ComponentContainer
import components.ComposeCallbacks

// key_type selects which implementation the overridden members dispatch to.
class KeyPrimitiveAdapter(@JvmField val key_type: Int) :
    SuccessContinuation<ConfigFetchHandler.fKKRTTLiuWXpClCpwfLu5KaEc, Void>,
    ComposeCallbacks,
    EventCallback,
    ParametersParser,
    KeyParser,
    PrimitiveFactory,
    ThrowingSupplier,
    KeySerializer,
    ParametersSerializer {

    companion object {
        @JvmStatic
        fun reportError(error: Throwable, reporter: a, target: Any?, prefix: String): StringBuilder {
            // The error message may be null and is passed on unchanged; the returned builder holds
            // only prefix, for the caller to extend.
            reporter.a(target, error.message)
            return StringBuilder(prefix)
        }

        @JvmStatic
        fun myMemoryState(): ActivityManager.RunningAppProcessInfo {
            val info = ActivityManager.RunningAppProcessInfo()
            // getMyMemoryState fills the given object in place, so a fresh instance has to exist
            // before the call.
            ActivityManager.getMyMemoryState(info)
            return info
        }

        @JvmStatic
        fun concat(first: String, second: String?, third: String?, fourth: String?, fifth: String?): String {
            // StringBuilder appends "null" for a null argument, so concat("a", null, "b", null,
            // null) gives "anullbnullnull".
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
        }

        @JvmStatic
        fun invokeAndCheckTracing(composer: Composer, changed: Int, content: ComposableBlock): Boolean {
            content.invoke(composer, changed)
            // The tracing state is read only after the content has run, so it reflects the state
            // after invocation.
            return isTraceInProgress()
        }

        @JvmStatic
        fun moveAndLine(builder: PathBuilder, x: Float, y: Float, dx: Float, dy: Float) {
            // The lines are relative to the moved-to point; moveAndLine(b, 2f, 3f, 4f, 5f) draws
            // from (2,3) to (6,3), then to (6,8).
            builder.moveTo(x, y)
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
        }

        @JvmStatic
        fun appendAndBuild(reflection: hhRPAdPVWV6NSC, type: Class<*>, builder: StringBuilder): String {
            builder.append(reflection.xG9jSaTr9C913rbjOqTitk1o(type))
            return builder.toString()
        }

        @JvmStatic
        fun invokeAndEndNode(composer: Composer, changed: Int, content: ComposableBlock) {
            content.invoke(composer, changed)
            // The node is ended after the content runs, so anything the content emits lands inside
            // that node.
            composer.endNode()
        }

        @JvmStatic
        fun <K, V> unmodifiableCopy(map: HashMap<K, V>): Map<K, V> {
            // The map is copied before wrapping, so later changes to the caller's map do not show
            // through the read-only view.
            return Collections.unmodifiableMap(HashMap(map))
        }

        @JvmStatic
        fun toPixels(value: Float): Int {
            return u0.a(c.m().d(), value)
        }

        @JvmStatic
        fun <T> removeFromEnd(vector: MutableVector<T>, offset: Int): T {
            // The offset counts back from the end: 1 removes the last element, and with size 5 an
            // offset of 2 removes index 3; only offsets from 1 to size give an index inside the
            // vector.
            return vector.removeAt(vector.size - offset)
        }

        @JvmStatic
        fun appendDp(builder: StringBuilder, suffix: String?, value: Float) {
            builder.append(Dp(value).toString())
            // A null suffix is appended as the text "null".
            builder.append(suffix)
        }

        // Null-checks the first name, then converts the second and null-checks the result.
        @JvmStatic
        fun requireAndConvert(
            name: MWfsBGXmCQkogi1aWG?,
            message: String,
            source: MWfsBGXmCQkogi1aWG,
            resultMessage: String
        ): rdtPHCm4R73WWCXV {
            Intrinsics.Xh4pVywKOu8Dv8HtW6nZXxGIUL(name, message)
            val result = source.d0Fbf9hNugwtR0I8XTx5ZjNN0zW()
            Intrinsics.Xh4pVywKOu8Dv8HtW6nZXxGIUL(result, resultMessage)
            return result
        }

        @JvmStatic
        fun restoreAndResize(context: DrawContext, size: Size) {
            // restore pops an earlier canvas save, so the caller must have saved first; the size
            // is set only after that.
            context.canvas.restore()
            context.size = size
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun parseParameters(vc: vc2?): KeyParameters? {
        // Parsing and serializing forward to helpers whatever key_type is.
        return jf1.a(vc)
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(uc: uc2?, ws: ws2?): CryptoKey? {
        return tp.a(uc, ws)
    }

    @Throws(GeneralSecurityException::class)
    override fun serializeParameters(r: KeyParameters?): vc2? {
        // A parameters object that is not an nf1 fails this cast with ClassCastException, while
        // null passes through.
        return of1.a(r as nf1?)
    }

    @Throws(GeneralSecurityException::class)
    override fun serializeKey(k: CryptoKey?, ws: ws2?): uc2? {
        return h9.a(k as x8?, ws)
    }

    @Throws(GeneralSecurityException::class)
    override fun createPrimitive(k: CryptoKey?): Any? {
        // Only 19 takes the Ed25519 path; every other value is cast to np2 and forwarded.
        when (key_type) {
            19 -> {
                // A key of another type fails here, before the FIPS check runs.
                val key = k as tg0
                var primitive: Any?
                if (!FipsMode.allowsNonFips()) {
                    throw GeneralSecurityException("Can not use Ed25519 in FIPS-mode.")
                }
                try {
                    primitive = ch0.a(key)
                } catch (ex: GeneralSecurityException) {
                    // The primary constructor rejected the key; validate the raw private key instead.
                    val keyValue: ByteArray = key.b.a.a()
                    key.a.c.a()
                    val keyFormat = key.a.a.a
                    val teeProtection = qg0.b
                    primitive = Ed25519Primitive()
                    if (!FipsMode.allowsNonFips()) {
                        throw GeneralSecurityException("Can not use Ed25519 in FIPS-mode.")
                    }
                    // A key that is not 32 bytes long, for example 31 bytes, raises
                    // IllegalArgumentException rather than GeneralSecurityException.
                    if (keyValue.size != 32) {
                        throw IllegalArgumentException("Given private key's length is not 32")
                    }
                    lg0.d(lg0.a(keyValue))
                }
                // The result is either what ch0.a returned or the primitive built in the catch
                // branch.
                return primitive
            }
            else -> {
                return wp2.a(k as np2?)
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun get(): Any? {
        when (key_type) {
            // Only 11 reaches c82.h(); every other value, 19 included, goes to e82.e().
            11 -> {
                return c82.h()
            }
            else -> {
                return e82.e()
            }
        }
    }

    /**
     * Events are accepted and ignored.
     */
    override fun onEvent(it: Event) {
    }

    override fun create(dj: ComponentContainer): Any? {
        // The container is forwarded as is, whatever key_type holds.
        return FirebaseSessionsRegistrar.mvgO1trTo6O0rHrkJ08qedIf(dj)
    }

    override fun then(response: ConfigFetchHandler.fKKRTTLiuWXpClCpwfLu5KaEc): Task<Void> {
        // The response is ignored and an already completed task with a null result is returned, so
        // a chained continuation can proceed immediately.
        return Tasks.forResult(null)
    }
}
