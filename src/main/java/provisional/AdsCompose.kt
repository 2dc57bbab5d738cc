// PROVISIONAL (location area): minimal stand-in for a class another area owns, so the location files compile
// on this branch. The lead drops this file when the owner's class is merged.
package com.brivono.track.find.gps.ads.compose

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.brivono.track.find.gps.ads.nativeres.NativeLayoutStyle

object ClipContentHelper {
    @Composable
    fun rememberNativeAd(route: String, nativeTemplate: NativeLayoutStyle): Any? = null

    @Composable
    fun NativeAdContent(content: Any?, modifier: Modifier, clipLambda: @Composable () -> Unit) {}
}

class ContentCallback(private val activity: Activity, private val action: Int) : () -> Unit {
    override fun invoke() = activity.finish()
}

@Composable
fun ClipContent(modifier: Modifier) {}

@Composable
fun NativeDialogPage(placement: String) {}
