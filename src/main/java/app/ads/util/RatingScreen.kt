/*
 * Shows a five-star rating popup built with Jetpack Compose. RatingScreen keeps one
 * RatingStateHolder per composition, seeded from the remote integer and a stored preference flag.
 * While that holder is neither rated nor dismissed, it attaches a RatingListener to the lifecycle.
 * For a ComponentActivity with style.trackContext set, it also adds a back callback that closes
 * the popup. The popup is visible when the caller's showPopup state or the holder's own showPopup
 * state is true, and RatingContent lays out the title, stars, optional feedback field and
 * GradientRatingBar, whose click submits through the holder.
 */
package app.ads.util

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.analytics.AnalyticsTracker
import app.context.MainApplication
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.brivono.track.find.gps.R
import com.brivono.track.find.gps.composable.commonClickEffect
import com.brivono.track.find.gps.main.rating.ratingbar.ListRenderer
import com.brivono.track.find.gps.main.rating.ratingbar.model.RatingInterval
import com.brivono.track.find.gps.utils.PrefsHelper
import com.brivono.track.find.gps.utils.compose.Direction
import com.ellaria.protect.SwiftProtect
import app.compose.unit.ComposeRouteHolder
import app.compose.unit.LocalIndicationHolder
import app.compose.unit.ShowPopupByDirection
import app.ui.styles.hintColor
import app.ui.styles.textColor
import com.brivono.track.find.gps.main.rating.ratingbar.model.RatingStyles

/**
 * Preference key read in RatingScreen to mark the popup as already shown when the stored boolean
 * is true.
 */
val ratingTag = SwiftProtect.decode("")

/**
 * The two presets differ only in the two loaded flags given to RatingStyle; defaultStyle is
 * RatingScreen's default argument.
 */
val defaultStyle = RatingStyle(
    isInterstitialLoaded = false,
    isNativeLoaded = false
)

val emphasizedStyle = RatingStyle(
    isInterstitialLoaded = true,
    isNativeLoaded = true
)

@Composable
fun RatingScreen(
    showPopup: MutableState<Boolean>,
    style: RatingStyle = defaultStyle,
) {
    SwiftProtect.decode("")
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val isPreview = LocalInspectionMode.current
    // remember runs this seeding only once per composition, and it is skipped in preview so the
    // editor never calls MainApplication or PrefsHelper; remoteEnabled becomes true for any
    // non-zero remote int, so 0 gives false and 3 gives true.
    val holderState = remember {
        mutableStateOf(RatingStateHolder().apply {
            if (!isPreview) {
                MainApplication.getInstance()
                flags().remoteEnabled.value = MainApplication.getRemoteInt() != 0
                if (PrefsHelper.getBoolean(ratingTag, false)) {
                    flags().alreadyShown.value = true
                }
            }
        })
    }

    // Once the holder reports rated or dismissed, this block leaves composition and its
    // DisposableEffects dispose, which removes both the lifecycle observer and the back callback.
    if (!(holderState.value.isRated.value || holderState.value.isDismissed.value)) {
        // Both are remembered so the same Handler on the main looper and the same listener, which
        // is handed holderState, survive recompositions.
        val handler = remember { Handler(Looper.getMainLooper()) }
        val listener = remember {
            RatingListener(style, handler, holderState)
        }

        // Keyed on lifecycleOwner, so if the owner changes the observer is removed from the old
        // lifecycle before being added to the new one.
        DisposableEffect(lifecycleOwner) {
            lifecycleOwner.lifecycle.addObserver(listener)
            onDispose { lifecycleOwner.lifecycle.removeObserver(listener) }
        }

        if (context is ComponentActivity && style.trackContext) {
            SwiftProtect.decode("")
            SwiftProtect.decode("")
            val popupShown = holderState.value.showPopup.value || showPopup.value
            // The callback's enabled flag is fixed when it is built, so keying on popupShown
            // disposes it and registers a fresh one on every visibility change; while the popup is
            // closed the callback is disabled and back presses fall through to other handlers.
            DisposableEffect(context, popupShown) {
                val backCallback = object : OnBackPressedCallback(popupShown) {
                    override fun handleOnBackPressed() {
                        holderState.value.showPopup.value = false
                        showPopup.value = false
                    }
                }
                // Registering with lifecycleOwner lets the dispatcher drop the callback when that
                // lifecycle is destroyed, while onDispose removes it earlier on any key change.
                context.onBackPressedDispatcher.addCallback(lifecycleOwner, backCallback)
                onDispose { backCallback.remove() }
            }
        }
    }
    val holder = holderState.value

    val context2 = LocalContext.current

    // remember keeps the first MutableState passed in, so if a caller later passes a different
    // state object, localPopup still points at the first one while the back callback and
    // RatingContent use the current parameter.
    val localPopup = remember { showPopup }
    val holderg = remember { ComposeRouteHolder(true, true, Direction.CENTER) }
    // Either flag opens the popup, so caller false with holder true still shows it.
    val isActuallyShowed = localPopup.value || holder.showPopup.value

    val currentHolder = holder
    if (isActuallyShowed) {
        // Closing the popup clears the caller's flag and then calls holder.dismiss with the
        // current context.
        ShowPopupByDirection(holderg, {
            localPopup.value = false
            holder.dismiss(context2)
        }) {
            CompositionLocalProvider(
                LocalIndication provides LocalIndicationHolder
            ) {
                RatingContent(currentHolder, showPopup)
            }
        }
        // This write runs during composition, so it repeats on every recomposition while the popup
        // is visible and the holder is not dismissed.
        if (!isPreview && !holder.isDismissed.value) {
            SwiftProtect.decode("")
            SwiftProtect.decode("")
            PrefsHelper.putBoolean(SwiftProtect.decode(""), true)
        }
        if (!isPreview) {
            // holder.message is attached only when the holder, not the caller, opened the popup;
            // an empty message sends the event with no parameters, and like the write above the
            // event fires on each recomposition while visible.
            val msg = if (localPopup.value) "" else holder.message
            val prm = mutableMapOf<String, Any>()
            if (msg.isNotEmpty()) {
                prm[SwiftProtect.decode("")] = msg
            }
            AnalyticsTracker.getInstance().trackEvent(SwiftProtect.decode(""), prm)
        }
    }


}

/**
 * Full-width 44dp pill with a blue gradient whose click submits the rating through the holder and
 * clears the caller's flag; showSweep both drives commonClickEffect and gates the looping Lottie
 * overlay.
 */
@Composable
fun GradientRatingBar(holder: RatingStateHolder, showPopup: MutableState<Boolean>) {
    val showSweep = holder.showSweep.value
    // derivedStateOf is remembered, so it captures the holder from the first composition and
    // recomputes the alpha only when the states RatingFraction reads change.
    val flashAlpha by remember { derivedStateOf { RatingFraction(holder) } }

    val context = LocalContext.current

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(44.dp)
            .alpha(flashAlpha)
            .commonClickEffect(showSweep) {
                holder.submitRating(context)
                showPopup.value = false
            }
            .clip(RoundedCornerShape(22.dp))
            .background(
                Brush.horizontalGradient(
                    listOf(Color(0xFF0FC1FF), Color(0xFF0326FA))
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.az),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )
        // The composition is requested even when showSweep is false, so it is already loading when
        // the sweep turns on.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.rating_sweep_effect))
        if (showSweep) {
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(6.3636365f)
                    .clip(RoundedCornerShape(22.dp))
                    .align(Alignment.Center),
                iterations = LottieConstants.IterateForever
            )
        }
    }
}


/**
 * Every edit is written straight into textState, so the caller's state always holds the current
 * feedback text.
 */
@Composable
fun FeedbackField(textState: MutableState<String>) {
    val text = textState.value
    val tSt = TextStyle(color = textColor, fontSize = 14.sp)
    BasicTextField(
        value = text,
        onValueChange = {
            textState.value = it
        },
        textStyle = tSt,
        cursorBrush = SolidColor(textColor),
        decorationBox = { innerTextField ->
            if (textState.value.isEmpty()) {
                Text(
                    text = stringResource(R.string.ax),
                    color = hintColor,
                    fontSize = 14.sp
                )
            }
            innerTextField()
        },
        modifier = Modifier
            .padding(top = 12.dp)
            .padding(horizontal = 12.dp)
            .fillMaxWidth()
            .height(76.dp)
            .border(1.dp, Color(441274448), RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 7.dp)
    )

}

/**
 * White rounded card holding the title, the star bar, the feedback section for ratings below five,
 * and the submit button.
 */
@Composable
fun RatingContent(
    holder: RatingStateHolder,
    showPopup: MutableState<Boolean>
) {
    val isPreview = LocalInspectionMode.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 24.dp)
            .clip(RoundedCornerShape(20.dp))
            .background(Color.White)
            .padding(top = 32.dp, bottom = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.av),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            style = TextStyle(
                color = textColor,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        )

        // These are the holder's own state objects, so star taps and typed feedback land in the
        // holder rather than in local copies.
        val ratingState = remember { holder.ratingValue }
        val feedbackText = remember { holder.feedbackText }
        // Preview forces three stars so the feedback section shows in the editor.
        if (isPreview) {
            ratingState.floatValue = 3f
        }
        ListRenderer.RatingBar(
            selectedDrawable = painterResource(R.drawable.vz),
            unSelectedDrawable = painterResource(R.drawable.vy),
            spaceBetween = 12.dp,
            rating = ratingState.floatValue,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 40.dp),
            onValueChange = { ratingState.floatValue = it },
            numOfStars = 5,
            ratingBarColors = RatingStyles.Default,
            ratingInterval = RatingInterval.Full
        )
        Spacer(Modifier.height(32.dp))

        // Only ratings from 1 up to, but not including, 5 show the prompt and field, so 4f shows
        // them while 5f or an unset 0f hides them.
        if (ratingState.floatValue >= 1f && ratingState.floatValue < 5f) {
            Text(
                text = stringResource(R.string.au),
                style = TextStyle(
                    color = textColor,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 2.dp)
                    .padding(top = 12.dp)
            )

            FeedbackField(
                feedbackText
            )
            Spacer(Modifier.height(22.dp))
        }
        // The submit button is always shown, whatever the rating.
        GradientRatingBar(
            holder,
            showPopup
        )
    }
}
