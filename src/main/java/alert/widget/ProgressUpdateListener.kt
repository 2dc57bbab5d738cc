package alert.widget

import android.animation.ValueAnimator

class ProgressUpdateListener(val progressScreen: AlertState) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        progressScreen.progressState.floatValue = animation.animatedValue as Float
    }
}
