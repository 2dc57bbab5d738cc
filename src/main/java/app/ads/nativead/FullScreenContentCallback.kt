package app.ads.nativead

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError

/**
 * Every method has an empty default, so implementers override only the events they need.
 */
interface FullScreenContentCallback {
	/**
	 * Called when an ad has been clicked.
	 */
	fun onAdClicked() {}

	/**
	 * Called when paid event occurs.
	 */
	fun onPaidEvent(value: AdValue) {}

	/**
	 * Called when the ad is shown.
	 */
	fun onAdShowedFullScreenContent() {}

	/**
	 * Called when impression has been recorded.
	 */
	fun onAdImpression() {}

	/**
	 * Called on failure to show ad.
	 */
	fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {}

	/**
	 * Called when ad is dismissed.
	 */
	fun onAdDismissedFullScreenContent() {}

}
