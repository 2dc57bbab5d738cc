/*
 * Bundles several unrelated single-method interfaces into one class, and the constructor's kind
 * picks the branch wherever it matters. Most methods pass their arguments straight to a static
 * helper and return its result. Only get, createKey and provide read kind. The companion holds
 * stateless string, size and list helpers. buildPrivateKey reads lookups from the key's nested
 * fields to choose a curve and build a private key, then wraps the key together with the same
 * provider it used.
 */
package ads.identity

import ads_mobile_sdk.aj0
import ads_mobile_sdk.bg0
import ads_mobile_sdk.d82
import ads_mobile_sdk.e82
import ads_mobile_sdk.ei0
import ads_mobile_sdk.fg0
import ads_mobile_sdk.gh0
import ads_mobile_sdk.hh0
import ads_mobile_sdk.hh3
import ads_mobile_sdk.kh0
import ads_mobile_sdk.kh3
import ads_mobile_sdk.l9
import ads_mobile_sdk.nf0
import ads_mobile_sdk.pp2
import ads_mobile_sdk.pu
import ads_mobile_sdk.qa
import ads_mobile_sdk.so2
import ads_mobile_sdk.sp2
import ads_mobile_sdk.t9
import ads_mobile_sdk.tf0
import ads_mobile_sdk.uc2
import ads_mobile_sdk.vc2
import ads_mobile_sdk.vh3
import ads_mobile_sdk.vo2
import ads_mobile_sdk.ws2

import androidx.compose.foundation.text.selection.BaseTextPreparedSelection
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.datastore.preferences.protobuf.CodedOutputStream

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.ellaria.protect.SwiftProtect

import crypto.CryptoKey
import crypto.KeyParameters
import crypto.KeyParser
import crypto.KeySerializer
import crypto.ParametersParser
import crypto.ParametersSerializer
import crypto.PrimitiveBuilder
import crypto.SecureSupplier
import dependency.DependencyContainer
import dependency.DependencyFactory
import dependency.DependencyKey
import platform.LibraryVersion
import platform.VersionPublisher
import platform.VersionRegistry
import callback.ErrorCallback

import ads.signal.ConstraintBlock

import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.interfaces.ECPrivateKey
import java.security.spec.ECParameterSpec
import java.security.spec.ECPrivateKeySpec

class KeyManagerAdapter(@JvmField val kind: Int) :
    Continuation<Any?, Any?>,
    DoubleFunction,
    TextInclusionStrategy,
    Interpolator,
    DependencyFactory,
    PrimitiveBuilder,
    KeyParser,
    KeySerializer,
    ParametersParser,
    ParametersSerializer,
    SecureSupplier,
    ErrorCallback {
    override fun parseKeyFormat(p0: vc2): KeyParameters = vh3.a(p0)
    override fun deriveKey(p0: uc2, p1: ws2): CryptoKey = qa.a(p0, p1)
    /**
     * Any key that is not a tf0 fails the cast with ClassCastException before any lookup runs.
     */
    override fun buildPrivateKey(p0: CryptoKey): Any {
        val key = p0 as tf0
        val constructor: Provider? = pu.a()
        // Each of the three fg0 tables maps one nested field of key.a.a to the type it is cast to
        // here, so a field with no matching entry fails at the cast.
        val hashType = fg0.i.a(key.a.a.c) as aj0
        val encoding = fg0.j.a(key.a.a.a) as hh0
        val ordinal = fg0.k.a(key.a.a.b) as gh0
        // Ordinals 0, 1 and 2 pick kh0.a, kh0.b and kh0.c. For example, ordinal 3 throws with the
        // message "curve not implemented:" followed by the value.
        val curve: ECParameterSpec = when (ordinal.ordinal) {
            0 -> kh0.a
            1 -> kh0.b
            2 -> kh0.c
            else -> throw NoSuchAlgorithmException("curve not implemented:" + ordinal)
        }
        // A non-null provider from pu.a() is used for the standard "EC" KeyFactory, and otherwise
        // ei0 supplies the factory. An invalid scalar or curve makes generatePrivate throw
        // InvalidKeySpecException.
        val generatePrivate = (if (constructor != null) {
            KeyFactory.getInstance("EC", constructor)
        } else {
            ei0.g.a.a("EC") as KeyFactory
        }).generatePrivate(ECPrivateKeySpec(key.b.a, curve)) as ECPrivateKey
        // The same provider is passed on so that later work on the wrapped key can use the same
        // source. The flag is bg0.b only when key.a.a.d equals nf0.d.
        return bg0(
            generatePrivate,
            hashType,
            encoding,
            key.a.c.a(),
            if (key.a.a.d == nf0.d) bg0.b else bg0.a,
            constructor
        )
    }

    /**
     * Kind 13 returns d82.e(), and every other kind returns e82.i().
     */
    override fun get(): Any = if (kind == 13) d82.e() else e82.i()
    override fun getInterpolation(p0: Float): Float = Transition.d0Fbf9hNugwtR0I8XTx5ZjNN0zW(p0)
    /**
     * Kind 18 expects an sp2 and kind 20 a vo2, and any other kind expects an l9. A key of the
     * wrong type throws ClassCastException.
     */
    override fun createKey(p0: CryptoKey, p1: ws2): uc2 = when (kind) {
        18 -> pp2.a(p0 as sp2, p1)
        20 -> so2.a(p0 as vo2, p1)
        else -> t9.a(p0 as l9, p1)
    }

    override fun invoke(p0: Double): Double = ColorSpaces.mvgO1trTo6O0rHrkJ08qedIf(p0)
    override fun isIncluded(p0: Rect, p1: Rect): Boolean = TextInclusionStrategy.Companion.mvgO1trTo6O0rHrkJ08qedIf(p0, p1)
    override fun provide(container: DependencyContainer): Any? = when (kind) {
        9 -> {
            val set = container.getAll(DependencyKey.of(LibraryVersion::class.java))
            // lazily create the shared registry, double-checked under its class lock
            var registry = VersionRegistry.instance
            if (registry == null) {
                synchronized(VersionRegistry::class.java) {
                    registry = VersionRegistry.instance
                    if (registry == null) {
                        registry = VersionRegistry()
                        VersionRegistry.instance = registry
                    }
                }
            }
            // Each call with kind 9 builds a new publisher over every registered LibraryVersion,
            // but all of them share one registry instance.
            VersionPublisher(set, registry)
        }
        else -> FirebaseInstallationsRegistrar.mvgO1trTo6O0rHrkJ08qedIf(container)
    }

    /**
     * The task is never read, so the result is 403 whether the task succeeded or failed.
     */
    override fun then(p0: Task<Any?>): Any = 403
    /**
     * The exception is dropped, so nothing propagates from this callback.
     */
    override fun onError(p0: Exception): Unit = Unit
    override fun toProto(p0: KeyParameters): vc2 = kh3.a(p0 as hh3)
    /**
     * This appends to the caller's builder, so the builder keeps the new text and the result
     * includes its earlier contents. For example, "x" with true and "y" gives "xtruey", and a null
     * s adds "null".
     */
    companion object { @JvmStatic fun concatBoolString(sb: StringBuilder, p0: Boolean, s: String?): String = sb.append(p0).append(s).toString()
        // Resets the cached x position before reading the text length.
        @JvmStatic fun textLength(p0: BaseTextPreparedSelection<*>): Int = p0.state.resetCachedX().let { p0.`getText$foundation_release`().length }
        // Puts p0 between the two strings, so (5, "a", "b") gives "a5b". A null p2 renders as
        // "null".
        @JvmStatic fun concatLong(p0: Long, p1: String, p2: String?): String = "${p1}${p0}${p2}"
        @JvmStatic fun concatThree(p0: String, p1: String?, p2: String?): String = "$p0$p1$p2"
        // Returns the result of the modifier update, and s is decoded only after the update.
        @JvmStatic fun setModifier(p0: ComposeUiNode.Companion, p1: Composer, p2: Modifier, s: String)  = Updater.set_impl_2(p1, p2, p0.SetModifier).also { SwiftProtect.decode(s) }
        // The returned builder holds p4 alone, or "null" when p4 is null.
        @JvmStatic fun checkedAppend(p0: CharSequence, p1: String, p2: ConstraintBlock, p3: String, p4: CharSequence?): StringBuilder = StringBuilder().append(p4)
        // Adds the varint size of p0 to the other three ints. For example, p0 = 300 needs 2 bytes,
        // so (300, 1, 2, 3) gives 8.
        @JvmStatic fun computeSize(p0: Int, p1: Int, p2: Int, p3: Int): Int = CodedOutputStream.computeUInt32SizeNoTag(p0) + p1 + p2 + p3
        // p0 counts from the end starting at 1, so p0 = 1 on a list of size 3 reads index 2. A p0
        // of 0 or above the size throws IndexOutOfBoundsException.
        @JvmStatic fun getFromEnd(p0: Int, p1: List<*>): Any? = p1[p1.size - p0]
        // Null arguments are appended as "null".
        @JvmStatic fun concatStrings(p0: String?, p1: String?): StringBuilder = StringBuilder().append(p0).append(p1) }
}
