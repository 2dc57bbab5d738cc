/*
 * Keeps the rating popup's Compose state and can open the popup automatically. RatingListener,
 * attached to a screen's lifecycle, posts a one-second delayed show on resume when the style
 * allows it, the remote switch is on and the popup has not been shown. It removes that post again
 * on pause. The submit button's opacity reads showSweep through RatingFraction, and submitting
 * hands the holder to RateAndShareAction.
 */
package app.ads.util

import android.content.Context
import android.os.Handler
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * How a rating popup behaves: [isInterstitialLoaded] lets it open by itself once its screen resumes; [trackContext]
 * makes the screen's back key close the popup instead of reaching the screen.
 */
class RatingStyle(
    val isInterstitialLoaded: Boolean,
    val isNativeLoaded: Boolean,
    val trackContext: Boolean = false,
)

/** The rating popup's state: the stars and feedback given, and whether it was rated or dismissed. */
class RatingStateHolder {
    val ratingValue = mutableFloatStateOf(0f)
    val feedbackText = mutableStateOf("")
    val showPopup = mutableStateOf(false)
    val isRated = mutableStateOf(false)
    val isDismissed = mutableStateOf(false)
    /**
     * Derived from the stars, so it updates by itself: 0 stars gives false, and 1 star or more
     * gives true.
     */
    val showSweep = derivedStateOf { ratingValue.floatValue >= 1f }
    var message = ""
    /**
     * Reached only through flags(), so all callers share this holder's single Flags instance.
     */
    private val flags = Flags()

    class Flags {
        val remoteEnabled = mutableStateOf(false)
        val alreadyShown = mutableStateOf(false)
    }

    fun flags() = flags

    fun dismiss(context: Context) {
        showPopup.value = false
        // Recorded separately from closing, so a dismissed popup can be told apart from a rated
        // one.
        isDismissed.value = true
    }

    /** Five stars open the app's store page; fewer thank the user for the feedback (RateAndShareAction's first case). */
    fun submitRating(context: Context) {
        RateAndShareAction(this, context, showPopup, 0).invoke()
    }
}

/** The submit button's opacity: dimmed until a star is chosen. */
fun RatingFraction(holder: RatingStateHolder): Float = if (holder.showSweep.value) 1f else 0.5f

/** Opens the popup by itself a moment after its screen resumes, once, where the style and the remote switch allow. */
class RatingListener(
    val style: RatingStyle,
    val handler: Handler,
    val holderState: MutableState<RatingStateHolder>,
) : DefaultLifecycleObserver {
    /**
     * Kept as one Runnable so that removeCallbacks in onPause can find and drop the pending post.
     */
    private val show = Runnable {
        val holder = holderState.value
        // Records that the popup was opened automatically.
        holder.message = SOURCE_AUTO
        holder.showPopup.value = true
    }

    override fun onResume(owner: LifecycleOwner) {
        val flags = holderState.value.flags()
        // Only the interstitial flag of the style takes part; isNativeLoaded and trackContext play
        // no role here.
        if (style.isInterstitialLoaded && flags.remoteEnabled.value && !flags.alreadyShown.value) {
            handler.postDelayed(show, DELAY_MS)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Leaving before the delay ends cancels the show; the next resume posts it again if the
        // conditions still hold.
        handler.removeCallbacks(show)
    }

    companion object {
        const val DELAY_MS = 1_000L
        const val SOURCE_AUTO = "auto"
    }
}
