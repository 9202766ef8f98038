/*
 * Builds the logged-out home row, in which the super panel, the login text and the register text
 * all invoke loginAction. At construction, a Lottie arrow animation plays once and an exposure
 * event is tracked. Each time the animation ends, a runnable is posted to a main-thread handler
 * that calls delayedHideTask 5000 ms later. onShow clears every pending runnable before replaying
 * the animation, so showing the row again restarts the countdown instead of stacking hide calls.
 * create checks every required child view before building the binding.
 */
package com.obvator.poloniex.main.home.nologin

import android.animation.Animator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.HolderHomeNoLoginBinding
import com.obvator.poloniex.main.futures.trade.inflateLayout
import com.obvator.poloniex.main.futures.trade.singletonLinkedMap
import com.obvator.poloniex.main.home.BaseHomeHolder
import com.belbetor.common.analytics.DataAnalysis

class NoLoginHolder(val binding: HolderHomeNoLoginBinding) : BaseHomeHolder(binding.root) {
    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread. It is owned by this
     * holder alone, which is why onShow can clear it with removeCallbacksAndMessages(null).
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Read when the delayed runnable fires, not when it is posted, so a task assigned during the
     * 5000 ms wait still runs. If it is null then, nothing happens.
     */
    var delayedHideTask: (() -> Unit)? = null
    var loginAction: (() -> Unit)? = null

    init {
        binding.lottieView.apply {
            setAnimation("home_super_arrow.json")
            // With no repeats, onAnimationEnd fires after every single play, and each play
            // schedules exactly one hide.
            repeatCount = 0
            addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Each end posts a new runnable, and only onShow removes it. For example, if
                    // the animation ends at t, the task runs at t+5000; calling onShow before then
                    // cancels it, and the replay schedules a fresh one.
                    this@NoLoginHolder.handler.postDelayed({
                        delayedHideTask?.invoke()
                    }, 5000L)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            playAnimation()
        }
        binding.tvLogin.setOnClickListener {
            loginAction?.invoke()
        }
        binding.tvRegister.setOnClickListener {
            loginAction?.invoke()
        }
        binding.clSuper.setOnClickListener {
            loginAction?.invoke()
        }
        // Sent from init, so it fires once per holder construction, not on each onShow.
        DataAnalysis.trackEvent("app_homepage_exposure", singletonLinkedMap("button_name", "super_banner"))
    }

    override fun onShow() {
        // This must come before playAnimation; otherwise a hide posted by the previous play could
        // fire while the replayed arrow is showing.
        handler.removeCallbacksAndMessages(null)
        binding.lottieView.playAnimation()
    }

    companion object {
        fun create(parent: ViewGroup): NoLoginHolder {
            val view = parent.inflateLayout(R.layout.holder_home_no_login, parent, false)
            // Each required child is looked up in turn; the last id tried names the missing view.
            var missingId = R.id.cl_super
            val clSuper = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_super)
            if (clSuper != null) {
                missingId = R.id.iv
                // The iv, tv_gift and tv_logo views are checked for presence only and are not
                // stored in the binding.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.iv) != null) {
                    missingId = R.id.lottie_view
                    val lottieView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottie_view)
                    if (lottieView != null) {
                        missingId = R.id.shadow
                        val shadow = ViewBindings.findChildViewById<View>(view, R.id.shadow)
                        if (shadow != null) {
                            missingId = R.id.tv_gift
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_gift) != null) {
                                missingId = R.id.tv_login
                                val tvLogin = ViewBindings.findChildViewById<TextView>(view, R.id.tv_login)
                                if (tvLogin != null) {
                                    missingId = R.id.tv_logo
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tv_logo) != null) {
                                        missingId = R.id.tv_register
                                        val tvRegister = ViewBindings.findChildViewById<TextView>(view, R.id.tv_register)
                                        if (tvRegister != null) {
                                            val binding = HolderHomeNoLoginBinding(
                                                view as ConstraintLayout,
                                                clSuper,
                                                lottieView,
                                                shadow,
                                                tvLogin,
                                                tvRegister,
                                            )
                                            // All click listeners and the first animation play are
                                            // set up in init, so the holder is live as soon as it
                                            // is constructed.
                                            return NoLoginHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
    }
}
