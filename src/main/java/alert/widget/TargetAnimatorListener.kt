/*
 * Forwards each animated Float value to a target chosen by kind, either a SplashActivity's
 * progress state or an AlphaView's view alpha.
 */
package alert.widget

import android.animation.ValueAnimator
import animations.AlphaView

class TargetAnimatorListener(
    val target: Any,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Kind 0 drives the progress state, any other kind fades a view
        when (kind) {
            // The target must be a SplashActivity for kind 0 and an AlphaView for any other kind.
            // A mismatch throws ClassCastException on the first frame.
            0 -> {
                val target = target as SplashActivity
                target.progress.floatValue = animation.animatedValue as Float
            }

            else -> {
                val target = target as AlphaView
                target.view.alpha = animation.animatedValue as Float
            }
        }
    }
}
