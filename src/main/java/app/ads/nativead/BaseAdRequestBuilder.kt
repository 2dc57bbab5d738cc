/*
 * Self-typed base builder holding request state; withExtras stores a Bundle and returns the
 * subclass type through build().
 */
package app.ads.nativead

import android.os.Build
import android.os.Bundle
import com.google.android.gms.common.annotation.KeepForSdk

@KeepForSdk
abstract class BaseAdRequestBuilder<T : BaseAdRequestBuilder<T>> internal constructor(private val adUnitId: String?) {
	private val keywords: MutableSet<String?> = LinkedHashSet<String?>()
	private val contentUrls: MutableSet<String?> = HashSet<String?>()
	private val customTargeting = mutableMapOf<String?, Any?>()
	private val pluginExtras = mutableMapOf<String?, Any?>()
	private val testDevices: MutableSet<String?> = HashSet<String?>()

	private var extras = Bundle()

	@Suppress("UNCHECKED_CAST")
	fun withExtras(extras: Bundle): T {
		// On API 26 and above the Bundle is deep-copied, so the caller's later changes don't reach
		// it; older versions keep the caller's instance.
		this.extras = if (Build.VERSION.SDK_INT >= 26) extras.deepCopy() else extras
		// The cast holds only if each subclass binds T to itself.
		return build() as T
	}

	abstract fun build(): BaseAdRequestBuilder<*>
}
