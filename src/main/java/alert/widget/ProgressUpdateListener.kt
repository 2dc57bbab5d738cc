/*
 * Copies each animation frame's value into the splash screen's progress state. The animator must
 * produce Float values, or the cast fails.
 */
package alert.widget

import android.animation.ValueAnimator

class ProgressUpdateListener(val progressScreen: SplashActivity) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        progressScreen.progress.floatValue = animation.animatedValue as Float
    }
}
