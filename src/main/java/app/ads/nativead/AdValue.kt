/*
 * Holds an ad's paid amount with its precision type and currency code.
 */
package app.ads.nativead

import com.google.android.libraries.ads.mobile.sdk.common.PrecisionType

class AdValue internal constructor(val precisionType: PrecisionType, val value: Long, val currencyCode: String) {

	override fun equals(other: Any?): Boolean {
		// Any non-AdValue, including null, is unequal.
		if (other !is AdValue) return false
		return (precisionType == other.precisionType
			&& value == other.value
			&& currencyCode == other.currencyCode)
	}
}
