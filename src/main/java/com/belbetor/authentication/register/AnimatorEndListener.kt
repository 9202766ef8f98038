/*
 * Waits 1500 ms after any animation ends, then starts the fragment's reward animation again; the
 * start, cancel and repeat callbacks do nothing.
 */
package com.belbetor.authentication.register

import android.animation.Animator

class AnimatorEndListener(private val fragment: SignUpFragment) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {

    }

    override fun onAnimationEnd(animation: Animator?) {
        fragment.binding.llReward.postDelayed({
            // The check runs when the delayed call fires, so a fragment that is no longer resumed
            // skips the restart.
            if (fragment.isResumed) (fragment.rewardAnim.start())
        }, 1500)
    }

    override fun onAnimationCancel(animation: Animator?) {

    }

    override fun onAnimationRepeat(animation: Animator?) {

    }

}
