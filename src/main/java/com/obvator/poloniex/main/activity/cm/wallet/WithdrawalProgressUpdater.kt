/*
 * Moves a withdrawal progress bar along with a running integer animation, and sets the target
 * number as text once an animated frame lands exactly on it.
 */
package com.obvator.poloniex.main.activity.cm.wallet

import android.animation.ValueAnimator
import com.obvator.poloniex.widget.WithdrawalProgressBar

class WithdrawalProgressUpdater(val progressBar: WithdrawalProgressBar, val targetProgress: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Int
        progressBar.setProgress(progress)
        if (targetProgress == progress) {
            progressBar.setShowText("$targetProgress")
        }
    }
}
