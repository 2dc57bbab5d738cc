/*
 * A single callback class serves key handling, event encoding, JSON parsing, permission results
 * and small platform lookups, and its companion adds static helpers for Compose layout, JSON and
 * string building. Only constructPrimitive, get and serializeKey read taskId to choose a branch;
 * every other member behaves the same for any taskId. Key data moves in both directions: parseKey
 * and serializeKey convert between uc2 and CryptoKey, and constructPrimitive turns a key into a
 * usable primitive. No mutable state is shared between the methods, so they can be called in any
 * order.
 */
package app.compose.node

import ads_mobile_sdk.c82
import ads_mobile_sdk.cb
import ads_mobile_sdk.ch3
import ads_mobile_sdk.db
import ads_mobile_sdk.e82
import ads_mobile_sdk.ef1
import ads_mobile_sdk.fo
import ads_mobile_sdk.gd1
import ads_mobile_sdk.kf1
import ads_mobile_sdk.kh3
import ads_mobile_sdk.np2
import ads_mobile_sdk.pp2
import ads_mobile_sdk.qf1
import ads_mobile_sdk.qo2
import ads_mobile_sdk.so2
import ads_mobile_sdk.uc2
import ads_mobile_sdk.vc2
import ads_mobile_sdk.vh3
import ads_mobile_sdk.we1
import ads_mobile_sdk.ws2
import ads_mobile_sdk.x32
import ads_mobile_sdk.y32

import android.content.Context
import android.util.JsonReader

import androidx.activity.result.ActivityResultCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition

import com.applovin.impl.l4
import com.applovin.impl.sdk.utils.JsonUtils
import com.bytedance.sdk.openadsdk.lgt.fFV.rk
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.model.mJJ9B4sSZaigP7
import com.google.firebase.datatransport.TransportRegistrar
import com.brivono.track.find.gps.manager.LocationManager
import com.ellaria.protect.SwiftProtect

import components.DependencyContainer
import components.InstanceFactory

import encoders.StreamEncoder

import encoding.ReportEncoding

import events.EncodableEvent

import keys.CryptoKey
import keys.KeyParameters
import keys.KeyParser
import keys.KeyPrimitive
import keys.KeySerializer
import keys.OutputPrimitive
import keys.ParametersSerializer
import keys.PrimitiveConstructor
import keys.PrimitiveFactory
import keys.SecureSupplier

import platforminfo.ContextValueExtractor

import reportjson.JsonTransform

import strings.ProtectedStrings

import transport.PayloadTransformer

import updates.PropertySetter

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Intrinsics

import org.json.JSONArray
import org.json.JSONObject

/**
 * Shared implementation of several callbacks; [taskId] selects the behaviour
 * where one interface serves more than one case.
 */
class TaskDispatcher(@JvmField val taskId: Int) : ContextValueExtractor, PayloadTransformer, Interpolator, JsonTransform.ObjectParser, SuccessContinuation<Any?, Any?>,
    ActivityResultCallback<Any?>, KeyParser, PrimitiveConstructor, SecureSupplier, KeySerializer, ParametersSerializer, InstanceFactory {

    /**
     * Both SwiftProtect.decode results are dropped, so any effect comes only from the decode calls
     * themselves.
     */
    fun warmUpDecoder() {
        SwiftProtect.decode("\uffd0\uffd2\uffd7\ufffc\uffc0\ufff5\uffff")
        SwiftProtect.decode("\uffef\uffe4\ufff3\uffa3\uffe7\uffd6\uffdb\uffcd\uffee\uffe4\uffe6\ufff8\uffb2\uffee\uffad")
    }

    override fun targetSdkVersion(context: Context): String {
        // A null applicationInfo yields an empty string rather than null; a target of 33 yields
        // "33".
        return context.applicationInfo?.targetSdkVersion?.toString() ?: ""
    }

    override fun apply(input: Any?): Any? {
        // Input that is not an EncodableEvent throws ClassCastException before any bytes are
        // written.
        val event = input as EncodableEvent
        val encoder: StreamEncoder = ReportEncoding.encoder
        val stream = ByteArrayOutputStream()
        try {
            encoder.encode(event, stream)
        } catch (e: IOException) {
            // writing into memory does not fail; whatever was written is returned
        }
        return stream.toByteArray()
    }

    @Throws(GeneralSecurityException::class)
    override fun parseKey(serialization: uc2, access: ws2): CryptoKey {
        return vh3.a(serialization, access)
    }

    @Throws(GeneralSecurityException::class)
    override fun constructPrimitive(key: CryptoKey): Any {
        // Every taskId other than 24 takes the generic path, and there the key must be a kf1.
        if (taskId != 24) {
            return we1.a(key as kf1)
        }
        val legacyKey = key as qf1
        val access = ws2.a
        // The return value is ignored, and the call runs before any field of the serialization is
        // read.
        qf1.a(legacyKey.a, access)
        val serialization = legacyKey.a
        // The factory is looked up by the KeyPrimitive class and serialization.a, and the cast to
        // ef1 two lines down throws ClassCastException if a different factory type comes back.
        val primitiveFactory: PrimitiveFactory = gd1.d.a(KeyPrimitive::class.java, serialization.a)
        val keyValue: fo = serialization.c
        val primitive = (primitiveFactory as ef1).a(keyValue) as KeyPrimitive
        // The prefix depends on the ordinal of serialization.e: 1 uses y32.b(f), 2 and 4 use
        // y32.a(f), and 3 uses y32.a.a() without f. Ordinal 0, or anything above 4, throws. For
        // example, ordinal 2 gives y32.a(serialization.f).a().
        val ordinal = serialization.e.ordinal
        val prefix: ByteArray
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal == 3) {
                    prefix = y32.a.a()
                } else {
                    if (ordinal != 4) {
                        throw GeneralSecurityException("unknown output prefix type")
                    }
                    prefix = y32.a(serialization.f).a()
                }
            } else {
                prefix = y32.a(serialization.f).a()
            }
        } else {
            prefix = y32.b(serialization.f).a()
        }
        // The primitive carries its prefix, and whether the key is a legacy one.
        return OutputPrimitive(primitive, prefix, serialization.e.equals(x32.LEGACY))
    }

    @Throws(GeneralSecurityException::class)
    override fun get(): Any {
        // taskId 16 takes c82.a(), and every other id takes e82.a().
        return if (taskId != 16) e82.a() else c82.a()
    }

    override fun getInterpolation(fraction: Float): Float {
        return Transition.uMHhfTH9yz9mYehXOgdyRO0Ke(fraction)
    }

    @Throws(GeneralSecurityException::class)
    override fun serializeKey(k: CryptoKey, ws: ws2): uc2 {
        // taskId 21 needs an np2 key and 20 needs a ch3; any other id treats the key as qo2. A key
        // of the wrong type throws ClassCastException.
        if (taskId == 21) {
            return pp2.a(k as np2, ws)
        }
        return if (taskId != 20) so2.a(k as qo2, ws) else kh3.a(k as ch3, ws)
    }

    override fun create(container: DependencyContainer): Any {
        return TransportRegistrar.uMHhfTH9yz9mYehXOgdyRO0Ke(container)
    }

    override fun onActivityResult(result: Any?) {
        // Only a Boolean true for the permission key starts updates. A missing key, false or any
        // other value does nothing.
        val grants = result as Map<*, *>
        val permission = ProtectedStrings.permissionKey
        if (grants[permission] == true) {
            LocationManager.requestUpdates(LocationManager.Provider.current(), null, 3)
        }
    }

    override fun then(result: Any?): Task<Any?> {
        // The cast fails on a wrong type. Otherwise an already-completed task holding null is
        // returned, so chained steps continue without waiting.
        val container = result as com.google.firebase.remoteconfig.internal.n2HOjJhRrf9C6
        return Tasks.forResult<Any?>(null)
    }

    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any {
        // Unknown names are skipped, so extra fields do no harm. A repeated name overwrites the
        // value read earlier.
        reader.beginObject()
        var arch: String? = null
        var libraryName: String? = null
        var buildId: String? = null
        while (reader.hasNext()) {
            val nextName = reader.nextName()
            when (nextName) {
                "libraryName" -> {
                    libraryName = reader.nextString()
                    if (libraryName == null) {
                        throw NullPointerException("Null libraryName")
                    }
                }
                "arch" -> {
                    arch = reader.nextString()
                    if (arch == null) {
                        throw NullPointerException("Null arch")
                    }
                }
                "buildId" -> {
                    buildId = reader.nextString()
                    if (buildId == null) {
                        throw NullPointerException("Null buildId")
                    }
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // All three values are required. Note that arch is passed first, ahead of libraryName.
        if (arch != null && libraryName != null && buildId != null) {
            return mJJ9B4sSZaigP7(arch, libraryName, buildId)
        }
        // Missing names are listed in a fixed order. For example, when arch and buildId are absent
        // the message is "Missing required properties: arch buildId".
        val sb = StringBuilder()
        if (arch == null) {
            sb.append(" arch")
        }
        if (libraryName == null) {
            sb.append(" libraryName")
        }
        if (buildId == null) {
            sb.append(" buildId")
        }
        throw IllegalStateException(StringConcat.concat("Missing required properties:", sb))
    }

    @Throws(GeneralSecurityException::class)
    override fun serializeParameters(r: KeyParameters): vc2 {
        // The parameters must be a cb, or the cast throws.
        return db.a(r as cb)
    }

    companion object {
        @JvmStatic
        fun newRequest(str: String): rk {
            // The string goes into a fresh rk through fFV, and that same instance is returned.
            val request = rk()
            request.fFV(str)
            return request
        }

        @JvmStatic
        fun roundedBackground(f: Float, modifier: Modifier, j: Long): Modifier {
            // j is a packed colour value, and f is the corner radius in dp for the rounded
            // background.
            return modifier.background(Color(j.toULong()), RoundedCornerShape(Dp(f)))
        }

        @JvmStatic
        fun topAnchor(str: String, constrainScope: ConstrainScope): HorizontalAnchorable {
            // The decoded string becomes the parameter name reported when constrainScope is null.
            Intrinsics.checkNotNullParameter(constrainScope, SwiftProtect.decode(str))
            return constrainScope.top
        }

        @JvmStatic
        fun timedPair(str: String, j: Long, timeUnit: TimeUnit): l4 {
            // j is converted from timeUnit to milliseconds, so 2 SECONDS becomes 2000.
            return l4.a(str, timeUnit.toMillis(j))
        }

        @JvmStatic
        fun jsonArrayOrEmpty(key: String?, json: JSONObject?): JSONArray {
            // JsonUtils receives a new empty JSONArray as its fallback value, and that array is
            // what comes back when no array can be read.
            return JsonUtils.getJSONArray(json, key, JSONArray())
        }

        @JvmStatic
        fun updateLayoutDirection(composer: Composer, layoutDirection: LayoutDirection, setter: PropertySetter, composer1: Composer, composer2: Composer): SkippableUpdater<Any?> {
            // Three composers are involved, and they may be the same object: the first gets the
            // layout direction, the second has reuse enabled, and the third is wrapped in the
            // returned updater.
            Updater<Any?>(composer).set(layoutDirection, setter)
            composer1.enableReusing()
            return SkippableUpdater<Any?>(composer2)
        }

        @JvmStatic
        fun appendFloatAndChar(sb: StringBuilder, f: Float, c: Char): String {
            // sb is changed in place, and the result includes whatever it already held. For
            // example, "w=" with 1.5f and 'x' gives "w=1.5x".
            sb.append(f)
            sb.append(c)
            return sb.toString()
        }

        @JvmStatic
        fun rowPolicy(i: Int, arrangement: Arrangement, composer: Composer, vertical: Alignment.Vertical, str: String): MeasurePolicy {
            // The decoded value is discarded. The policy always uses arrangement.Start, and i is
            // passed on unchanged.
            SwiftProtect.decode(str)
            return RowKt.rowMeasurePolicy(arrangement.Start, vertical, composer, i)
        }

        @JvmStatic
        fun buildString(i: Int, str: String, str2: String): StringBuilder {
            // For example, 3, "a", "b" gives "a3b". The builder is returned so the caller can keep
            // appending to it.
            return StringBuilder(str).append(i).append(str2)
        }

        @JvmStatic
        fun appendAll(stringBuilder: StringBuilder, i: Int, str: String?, str2: String?, str3: String?) {
            // A null string argument is appended as the text "null".
            stringBuilder.append(i)
            stringBuilder.append(str)
            stringBuilder.append(str2)
            stringBuilder.append(str3)
        }
    }
}
