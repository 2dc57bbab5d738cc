/*
 * Gathers unrelated helpers and interface implementations behind one class. A companion holds
 * static helpers for string building, Compose layout and vector paths. The instance methods choose
 * their behavior from kind. constructPrimitive turns a typed key into an HMAC, an sh3 result or an
 * RSA signer, while serializeKey, parseParameters and serializeParameters pass keys and parameters
 * to per-type converters. get also branches on kind, whereas invoke, create and parse ignore it
 * and forward to a single call. No state exists beyond the immutable kind, so methods may be
 * called in any order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.node

import ads.signal.FipsSupport
import ads.signal.HmacPrimitive
import ads.signal.Key
import ads.signal.KeySerializer
import ads.signal.Parameters
import ads.signal.ParametersParser
import ads.signal.ParametersSerializer
import ads.signal.PrimitiveConstructor
import ads.signal.SignatureVerifier
import ads.signal.ThrowingSupplier
import ads_mobile_sdk.ap2
import ads_mobile_sdk.bx0
import ads_mobile_sdk.c82
import ads_mobile_sdk.c9
import ads_mobile_sdk.cp2
import ads_mobile_sdk.e82
import ads_mobile_sdk.ei0
import ads_mobile_sdk.gd3
import ads_mobile_sdk.h9
import ads_mobile_sdk.ko2
import ads_mobile_sdk.lx0
import ads_mobile_sdk.ph3
import ads_mobile_sdk.pu
import ads_mobile_sdk.qo2
import ads_mobile_sdk.sh3
import ads_mobile_sdk.tf0
import ads_mobile_sdk.tg0
import ads_mobile_sdk.tp
import ads_mobile_sdk.uc2
import ads_mobile_sdk.vc2
import ads_mobile_sdk.vf0
import ads_mobile_sdk.wg0
import ads_mobile_sdk.ws2
import ads_mobile_sdk.yo2
import android.util.JsonReader
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.snapshots.unsupported
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.ComposeUiNode
import com.applovin.impl.sdk.o
import com.applovin.mediation.MaxAdListener
import com.google.android.libraries.places.internal.zzael
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.mbridge.msdk.foundation.tools.p0
import components.ComponentContainer
import components.ComponentFactory
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.Provider
import java.security.interfaces.RSAPrivateCrtKey
import java.security.spec.RSAPrivateCrtKeySpec
import kotlin.KotlinNothingValueException
import kotlin.YM4O6r6cSNqjSTxP7N0kgS
import kotlin.jvm.internal.LTFa41mXa0mnJ
import kotlin.jvm.internal.Ref
import text.StringOps

// kind selects which of the merged implementations each method runs
class PrimitiveDispatcher(@JvmField val kind: Int) : JsonTransform.ObjectParser, DoubleFunction,
    ComponentFactory, ParametersParser, PrimitiveConstructor, ThrowingSupplier,
    KeySerializer, ParametersSerializer {

    companion object {
        @JvmStatic
        fun concatChecked(count: Int, text: String?, suffix: String?, message: String?): String {
            // The text is first prepared with count and then combined with suffix. The combined
            // value is passed with message to LTFa41mXa0mnJ before it is returned.
            val result = StringOps.combine(StringOps.prepare(count, text), suffix)
            LTFa41mXa0mnJ.Xh4pVywKOu8Dv8HtW6nZXxGIUL(result, message)
            return result
        }

        @JvmStatic
        fun applyMeasurePolicyAndLocals(
            companion: ComposeUiNode.Companion,
            composer: Composer,
            policy: MeasurePolicy,
            localsComposer: Composer,
            map: CompositionLocalMap
        ): ComposeUiNode.(Int) -> Unit {
            // The policy is written through the first composer and the resolved locals through the
            // second. The composite key hash setter is returned rather than applied, so the caller
            // must still invoke it with the hash.
            Updater<ComposeUiNode>(composer).set(policy, companion.SetMeasurePolicy)
            Updater<ComposeUiNode>(localsComposer).set(map, companion.SetResolvedCompositionLocals)
            return companion.SetCompositeKeyHash
        }

        @JvmStatic
        fun joinTwoInts(first: Int, second: Int, prefix: String, middle: String?): String {
            // Example: first 3, second 4, prefix "w=" and middle "x" give "w=3x4". A null middle
            // appends the text "null".
            return StringBuilder(prefix).append(first).append(middle).append(second).toString()
        }

        @JvmStatic
        fun forwardJoined(prefix: String, suffix: String?, tag: String?) {
            // A null suffix is appended as "null" before the joined text goes to p0.a with tag.
            p0.a(tag, StringBuilder(prefix).append(suffix).toString())
        }

        @JvmStatic
        fun newObjectRef(result: Any?): Ref.ObjectRef<Any?> {
            // result is only handed to xG9jSaTr9C913rbjOqTitk1o. The returned ObjectRef is new,
            // and its element starts null rather than holding result.
            YM4O6r6cSNqjSTxP7N0kgS.xG9jSaTr9C913rbjOqTitk1o(result)
            return Ref.ObjectRef()
        }

        // The first argument is the builder's initial capacity, not appended text.
        @JvmStatic
        fun concatWithCapacity(capacity: Int, first: String?, second: String?): String {
            return StringBuilder(capacity).append(first).append(second).toString()
        }

        @JvmStatic
        fun lineToTwiceAndClose(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float): List<PathNode> {
            // Two segments are added from the current point, and close then returns to the subpath
            // start, so after a prior moveTo this outlines a triangle. nodes lists every command
            // in the builder, not just these three.
            builder.lineTo(x1, y1)
            builder.lineTo(x2, y2)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun appendThree(builder: StringBuilder, first: String?, second: String?, third: String?): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            return builder.toString()
        }

        @JvmStatic
        fun computedSum(value: Int, first: Int, second: Int): Int {
            // The two additions are plain Int arithmetic and wrap silently on overflow.
            return zzael.zzA(value) + first + second
        }

        @JvmStatic
        fun offsetForWidth(placeable: Placeable, available: Int, divisor: Int): Int {
            // Example: available 100, width 40 and divisor 2 give 30. Division truncates toward
            // zero, a width larger than available gives a negative offset, and a divisor of 0
            // throws ArithmeticException.
            return (available - placeable.width) / divisor
        }

        @JvmStatic
        fun appendAndChar(c: Char, text: String?, builder: StringBuilder): String {
            builder.append(text)
            // The char goes after the text, and the returned string includes anything already in
            // the builder.
            builder.append(c)
            return builder.toString()
        }

        @JvmStatic
        fun appendColor(value: Long, suffix: String?, builder: StringBuilder) {
            // The Long's bits are read as an unsigned packed Color, so the text shows the color's
            // components and color space rather than the raw number.
            builder.append(Color(value.toULong()).toString())
            builder.append(suffix)
        }

        @JvmStatic
        fun appendListenerAndReport(builder: StringBuilder, listener: MaxAdListener?, reporter: o, tag: String?) {
            // The listener is appended through its toString, or as "null" when null. The whole
            // builder, including earlier content, then goes to reporter.a.
            builder.append(listener)
            reporter.a(tag, builder.toString())
        }

        @JvmStatic
        fun builderWithLong(value: Long, prefix: String, suffix: String?): StringBuilder {
            return StringBuilder(prefix).append(value).append(suffix)
        }

        @JvmStatic
        fun appendFour(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
        }

        @Suppress("UNREACHABLE_CODE")
        @JvmStatic
        fun unsupportedOperation(): KotlinNothingValueException {
            unsupported()
            return KotlinNothingValueException()
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun parseParameters(serialization: vc2): Parameters {
        return tp.a(serialization)
    }

    @Throws(GeneralSecurityException::class)
    override fun constructPrimitive(key: Key): Any {
        when (kind) {
            19 -> {
                // Any other key type fails here with ClassCastException before any HMAC work.
                key as bx0
                val hmac = HmacPrimitive()
                // When FipsSupport reports incompatibility, the instance built above is discarded
                // and this exception propagates to the caller.
                if (!FipsSupport.isCompatible()) {
                    throw GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.")
                }
                return hmac
            }
            24 -> return sh3.a(key as ph3)
            else -> {
                val rsaKey = key as qo2
                // When gd3.b() holds and gd3.a() is at most 21, no provider is used. Otherwise
                // pu.a() supplies one. A null provider from either branch sends the key factory to
                // ei0, and the same provider choice is reused for the verifier and the signer.
                val provider: Provider? = if (gd3.b() && gd3.a() <= 21) null else pu.a()
                val factory = if (provider != null) KeyFactory.getInstance("RSA", provider)
                else ei0.g.a.a("RSA") as KeyFactory
                // Modulus and public exponent come from the public half. The remaining six CRT
                // values come from fields b through g, each read through its a accessor.
                val publicKey = rsaKey.a
                val modulus = publicKey.b
                val publicExponent = publicKey.a.b
                val privateExponent = rsaKey.b.a
                val primeP = rsaKey.c.a
                val primeQ = rsaKey.d.a
                val primeExponentP = rsaKey.e.a
                val primeExponentQ = rsaKey.f.a
                val crtCoefficient = rsaKey.g.a
                val privateKey = factory.generatePrivate(
                    RSAPrivateCrtKeySpec(
                        modulus, publicExponent,
                        privateExponent, primeP, primeQ, primeExponentP, primeExponentQ, crtCoefficient
                    )
                ) as RSAPrivateCrtKey
                // The verifier is built only from the public half and is handed to the signer
                // below.
                val verifier: SignatureVerifier = if (provider != null) ap2.a(rsaKey.a, provider) else cp2.a(rsaKey.a)
                val signerPublicKey = rsaKey.a
                val hashType = signerPublicKey.a.d
                val outputPrefix = signerPublicKey.c.a()
                // yo2.h is chosen only when the public key's c field equals ko2.d; every other
                // value gets yo2.g.
                val messageSuffix = if (rsaKey.a.a.c.equals(ko2.d)) yo2.h else yo2.g
                val signer = yo2(privateKey, hashType, outputPrefix, messageSuffix, verifier, provider)
                signer.a(yo2.i)
                return signer
            }
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun get(): Any {
        return when (kind) {
            // Only kind 16 reaches c82; every other kind calls e82.c().
            16 -> c82.f()
            else -> e82.c()
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun serializeKey(key: Key, access: ws2): uc2 {
        return when (kind) {
            // Kinds 22 and 26 expect bx0 and tf0 keys. Every other kind falls through to tg0, so a
            // key of the wrong type throws ClassCastException.
            22 -> lx0.a(key as bx0, access)
            26 -> vf0.a(key as tf0, access)
            else -> wg0.a(key as tg0, access)
        }
    }

    override fun invoke(double: Double): Double {
        return Rgb.h59eD9kZsh3(double)
    }

    override fun create(container: ComponentContainer): Any {
        return FirebaseSessionsRegistrar.PXyzU5Ecare0(container)
    }

    override fun parse(reader: JsonReader): Any {
        return JsonTransform.parseObject(reader)
    }

    @Throws(GeneralSecurityException::class)
    override fun serializeParameters(parameters: Parameters): vc2 {
        // Parameters that are not c9 fail the cast with ClassCastException before h9 is called.
        return h9.a(parameters as c9)
    }
}
