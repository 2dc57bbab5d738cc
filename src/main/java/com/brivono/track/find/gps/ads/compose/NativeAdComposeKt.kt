/*
 * Supplies Compose building blocks for native ad slots: loading placeholders that loop a Lottie
 * animation, remember functions that own a PageHolder state and start one load per key, and a
 * composable that hosts the loaded ad's Android view. The remember functions pass their state to
 * loadExpressAds, whose callback swaps in a new PageHolder. Because callers read state.value
 * during composition, that swap recomposes NativeAdContent with the result. Loading is skipped in
 * preview and outside an Activity.
 */
@file:JvmName("NativeAdComposeKt")

package com.brivono.track.find.gps.ads.compose

import adlayout.NativeAdLayout
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.ads.nativeres.NativeLayoutStyle
import androidx.compose.runtime.MutableState
import com.brivono.track.find.gps.ads.SwiftAdsControl
import com.ellaria.tune.ads.NativeAdExtras

@Composable
fun NativeAdHomeLoading(modifier: Modifier) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clipToBounds(),
    ) {
        // The drawable sits under the animation, so the slot has a backdrop while the composition
        // is still loading or null.
        Image(
            painter = painterResource(R.drawable.jn),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.ad_native_home_loading),
        )
        LottieAnimation(
            composition = composition,
            modifier = Modifier.fillMaxSize(),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Crop,
        )
    }
}

@Composable
fun rememberNativeAd(
    context: Context = LocalContext.current,

    adUnitId: String,

    key: String? = null,

    style: NativeLayoutStyle = NativeLayoutStyle.SMALL_NATIVE

): PageHolder {
    // An explicit key lets two slots share one ad unit without sharing state; with key null and
    // adUnitId "x", cacheKey is "x".
    val cacheKey = key ?: adUnitId

    // The lifecycle owner is part of the key as well, so a new owner or a new key starts again
    // from an empty PageHolder.
    val state = remember(cacheKey, LocalLifecycleOwner.current) {
        mutableStateOf(PageHolder())
    }

    // Ads are loaded only inside a real Activity, never in preview.
    if (LocalInspectionMode.current || context !is Activity) {
        return state.value
    }

    // Runs the load once per cacheKey; recompositions with the same key don't start another load.
    LaunchedEffect(cacheKey) {
        context.loadExpressAds(adUnitId, style, state)
    }

    // Reading value here subscribes this caller, so the callback's later assignment triggers
    // recomposition.
    return state.value
}

@Composable
fun rememberNativeAdWithHolder(
    adUnitId: String,

    holder: NativeAdLayout
): PageHolder {
    val context = LocalContext.current

    // Keyed the same way as rememberNativeAd, but the caller's layout holder is passed as the
    // extras instead of a style.
    val state = remember(adUnitId, LocalLifecycleOwner.current) {
        mutableStateOf(PageHolder())
    }

    if (LocalInspectionMode.current || context !is Activity) {
        return state.value
    }

    LaunchedEffect(adUnitId) {
        context.loadExpressAds(adUnitId, holder, state)
    }

    return state.value
}

@Composable
fun NativeAdViewHost(view: View) {
    // The factory runs once per placement and update does nothing, so a different view passed
    // later is not swapped in.
    AndroidView(
        factory = { view },
        modifier = Modifier.fillMaxSize(),
        update = { },
    )
}

@Composable
fun NativeAdContent(
    holder: PageHolder,
    modifier: Modifier,
    fallback: @Composable () -> Unit
) {
    // Empty or failed holders render nothing at all, not even the fallback; the fallback only
    // covers a loaded value whose createView returns null.
    if (holder.isEmpty() || holder.isFailed()) {
        return
    }
    Box(
        modifier = modifier,
    ) {
        val view = holder.value?.createView()
        if (view == null) {
            fallback.invoke()
        } else {
            NativeAdViewHost(view = view)
        }
    }
}

@Composable
fun NativeAdSmallLoading(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0x33000000))
            .clipToBounds(),
    ) {
        val composition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.ad_native_small_loading),
        )
        LottieAnimation(
            composition = composition,
            modifier = Modifier.fillMaxSize(),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Crop,
        )
    }
}

/** Loads the scene's native ad into the slot; a disabled scene leaves the slot empty. */
fun Activity.loadExpressAds(sceneName: String, extras: NativeAdExtras, state: MutableState<PageHolder>) {
    // sceneName receives the ad unit id from the remember functions; when the scene is disabled,
    // the slot keeps its initial empty PageHolder.
    if (!SwiftAdsControl.isAdEnabled(sceneName)) return
    SwiftAdsControl.loadNativeAd(this, sceneName, extras) { ad ->
        state.value = PageHolder(ad, failed = ad == null)
    }
}
