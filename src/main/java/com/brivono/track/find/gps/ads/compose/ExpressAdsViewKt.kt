/*
 * Shows banner ads in Compose. rememberExpressAd keeps one AdState per position and lifecycle
 * owner and, outside preview with an Activity context, launches loadExpressAds, which either marks
 * the state closed or stores the loaded ad and a failure flag. The two slot composables read that
 * state. They render nothing once it is closed or failed, and otherwise show the ad's fragment
 * through FragmentAdView or a looping Lottie placeholder until a fragment exists.
 * findAncestorByClassName walks a view's parent chain for a class-name match.
 */
@file:JvmName("ExpressAdsViewKt")

package com.brivono.track.find.gps.ads.compose

import android.app.Activity
import android.view.ViewParent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Divider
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.brivono.track.find.gps.R
import com.ellaria.protect.SwiftProtect
import androidx.compose.runtime.MutableState
import com.brivono.track.find.gps.ads.SwiftAdsControl
import com.ellaria.tune.ads.AdsManager
import com.ellaria.tune.ads.internal.HostAd

@Composable
fun ExpressAdWithDivider(
    activity: Activity,
    modifier: Modifier,
    ifc: AdState,
    manager: FragmentManager
) {
    SwiftProtect.decode("")
    // Returning before the Column means a closed or failed slot takes no space at all.
    if (ifc.isClosed()) return
    if (ifc.hasError.value) return

    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(80.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // The value stays null until loadExpressAds stores a result, so the placeholder shows
        // while loading.
        val fragment = ifc.value?.createFragment(activity)
        if (fragment != null) {
            FragmentAdView(Modifier.fillMaxWidth(), fragment, manager)
        } else {
            AdLoadingPlaceholder(Modifier.fillMaxWidth().height(56.dp))
        }
        // The transparent divider acts as a spacer: the 56dp placeholder plus this 24dp fills the
        // 80dp column height exactly.
        Divider(thickness = 24.dp, color = Color.Transparent)
    }
}

@Composable
fun ExpressAdWithRatio(
    activity: Activity,
    modifier: Modifier,
    ifc: AdState,
    manager: FragmentManager
) {
    SwiftProtect.decode("")
    val closed = ifc.isClosed()
    if (ifc.hasError.value) return
    if (closed) return
    Column(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(6f/1f),
        verticalArrangement = Arrangement.Top
    ) {
        val fragment = ifc.value?.createFragment(activity)
        if (fragment != null) {
            FragmentAdView(Modifier.fillMaxWidth(), fragment, manager)
        } else {
            AdLoadingPlaceholder(Modifier.fillMaxSize())
        }
    }
}

@Composable
fun FragmentAdView(modifier: Modifier, fragment: Fragment, manager: FragmentManager) {
    AndroidView(
        factory = AreaNameLiveData(manager, fragment),
        modifier = Modifier.fillMaxWidth(),
        update = AdBase(),
    )
}

@Composable
fun AdLoadingPlaceholder(modifier: Modifier) {
    Box(
        modifier = modifier
            .background(Color(0x33000000))
            .clipToBounds()
    ) {
        // The composition is null until the raw resource is parsed; meanwhile only the translucent
        // black background shows.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.ad_banner_loading))
        LottieAnimation(
            composition = composition,
            modifier = Modifier.fillMaxSize(),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Remembers the ad state for the given position and, outside preview mode, starts loading it.
 */
@Composable
fun rememberExpressAd( pos: String): AdState {
    SwiftProtect.decode("")
    val owner = LocalLifecycleOwner.current
    // Keying on both position and owner gives a fresh state when either changes, instead of
    // reusing a closed or failed one.
    val state = remember(pos, owner) { mutableStateOf(AdState()) } // 对每个广告都使用一个独立的 AdState 对象
    SwiftProtect.decode("")
    val isPreview = LocalInspectionMode.current
    if (isPreview.not()) {
        val ctx = LocalContext.current
        if (ctx is Activity) {
            // The load restarts only when the position changes and is cancelled when this call
            // leaves composition.
            LaunchedEffect(pos) {
                loadExpressAds(ctx, pos, state)
            }
        }
    }
    return state.value
}

fun findAncestorByClassName(parent: ViewParent?): ViewParent? {
    // Recursion ends either on the first parent whose simple class name equals the decoded string
    // or at the top of the chain, returning null.
    return if (null != parent && parent.javaClass.simpleName == SwiftProtect.decode("") ) {
        parent
    } else {
        if (parent != null) findAncestorByClassName(parent.parent) else null
    }
}

/** Loads the scene's banner into the slot; a disabled scene leaves the slot empty. */
suspend fun loadExpressAds(activity: Activity, sceneName: String, state: MutableState<AdState>) {
    if (!SwiftAdsControl.isAdEnabled(sceneName)) {
        // A disabled scene is marked closed without any load, so both slot composables skip
        // rendering.
        state.value.closed.value = true
        return
    }
    val loader = AdsManager.getAdLoader<HostAd>(activity, SwiftAdsControl.resolveSceneGroup(sceneName))
    val result = loader.loadAd()
    // On failure getOrNull stores null and hasError becomes true, which makes the slots return
    // early rather than show the placeholder forever.
    state.value.value = result.getOrNull()
    state.value.hasError.value = result.isFailure
}
