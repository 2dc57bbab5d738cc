/*
 * Defines the contract of a platform ad: its identity, the raw SDK object, a string-keyed info
 * map, its value in micros and a listener, with sub-interfaces for full-screen, native-view and
 * fragment display.
 */
package com.ellaria.tune.ads

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment

/**
 * A platform ad as an adapter loads it, with its info map; BaseAd wraps it for the loader.
 */
interface AdContent {
    fun getPlatform(): String
    fun getAdUnit(): String
    fun getUuid(): String
    fun getAd(): Any?
    fun getInfo(key: String): Any?
    fun putInfo(info: Any, key: String)
    fun getInfos(): Map<String, Any?>
    fun getValueMicros(): Long
    fun setListener(callback: AdCallback?)

    /**
     * A missing entry or one that is not a String yields the empty string.
     */
    fun getAdsType(): String = getInfo(AdKeys.adsType) as? String ?: ""

    /**
     * Only a stored Long counts; an Int value, or no value, gives 0.
     */
    fun getElapsedTime(): Long = getInfo(AdKeys.elapsedTime) as? Long ?: 0L
}

/** A full-screen platform ad (interstitial, app open, rewarded). */
interface BannerUnit : AdContent {
    fun show(activity: Activity)
}

/** A native platform ad that renders its own view. */
interface AdRenderer : AdContent {
    fun createView(): View
}

/** A banner platform ad shown in a fragment. */
interface AdHost : AdContent {
    fun createFragment(activity: Activity): Fragment
}

/**
 * Every event has an empty default, so a listener overrides only the events it needs.
 */
interface AdCallback {
    fun onAdShown() {}
    fun onAdClicked() {}
    fun onAdClosed() {}
    fun onAdImpression() {}
}
