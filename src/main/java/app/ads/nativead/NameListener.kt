/*
 * Listener for a name string; the default ignores it.
 */
package app.ads.nativead

import com.google.android.gms.common.annotation.KeepForSdk

@KeepForSdk
interface NameListener {
	fun onName(name: String) {}
}
