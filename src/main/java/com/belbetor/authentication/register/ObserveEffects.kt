/*
 * Collects one-off view model effects: a referral toggle rotates the show button and sets the
 * referral input's visibility, and a pre-sign-up response goes to the success or error handler.
 */
package com.belbetor.authentication.register

import com.velrivex.design.utils.setViewVisibility

//region observe effects
internal suspend fun SignUpFragment.observeEffects() {
    viewModel.effectFlow.collect {
        if (it is SignUpEffect.ReferralCodeInputShow) {
            // A zero duration applies the rotation at once; showing turns the button to 180
            // degrees and hiding turns it back to 0.
            val duration = if (it.animate) 300L else 0L
            val angle = if (it.show) 180F else 0F
            binding.referralCodeShowButton.animate()
                .setDuration(duration)
                .rotation(angle)
                .start()

            val referralCodeGroup = binding.referralCodeInputContainer
            referralCodeGroup.setViewVisibility(it.show, true)
        } else if (it is SignUpEffect.PreSignUpResponseEffect) {
            it.response
                .onSuccess(SignUpResponseHandler(this, 1))
                .onFailure(SignUpErrorHandler(this, 0))
        }
    }
}
//endregion
