/*
 * Shows a launch screen whose skip button counts down and which dismisses itself when a 3000 ms
 * timer ends or the button is tapped, whichever comes first. Binding resets the counter, starts
 * the timer, shows the cached image for the stored source if its file exists, and makes that image
 * clickable when a link is stored. Dismissal cancels the timer and notifies a WelcomeActivity
 * host. Creating the view stamps the start of today in preferences, and binding asks
 * WelcomeManager to refresh the stored image data and cache for later launches.
 */
package com.obvator.poloniex.main.welcome

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.RouterTransaction
import com.bumptech.glide.Glide
import com.cylabex.utils.extensions.core.debouncedOnClick
import com.cylabex.utils.view.throttleClick
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.WelcomeBinding
import com.obvator.poloniex.main.BaseController
import com.obvator.poloniex.main.WelcomeActivity
import com.obvator.poloniex.prefs.getLaunchImageLink
import com.obvator.poloniex.prefs.getLaunchImageSrc
import javax.inject.Inject

class WelcomeController : BaseController<WelcomeBinding>() {
    init {
        // RETAIN_DETACH keeps this view when the controller detaches, so the countdown is reset
        // and restarted in onBindView instead of relying on a fresh controller.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
    }

    companion object {

    }
    @Inject
    lateinit var welcomeManager: WelcomeManager
    /**
     * Starts at 3 to match the 3000 ms timer. It is set back to 3 in onBindView before each
     * start of the timer.
     */
    private var secondsLeft = 3

    private val countdownTimer: CountDownTimer = object : CountDownTimer(3000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Each tick takes one off the counter and redraws the label.
            secondsLeft--
            updateSkipText()
        }

        override fun onFinish() {
            // When the full 3000 ms pass without a skip, the screen ends itself.
            dismissWelcome()
        }
    }

    override val title: String
        get() = "Welcome Controller"

    override fun showsActionBar(): Boolean = false

    private fun dismissWelcome() {
        // Cancelling first stops onFinish from calling this a second time after a skip tap.
        countdownTimer.cancel()
        val activity = activity
        // Any other host gets no callback, so only the timer is stopped.
        if (activity is WelcomeActivity) {
            activity.onWelcomeFinished()
        }
    }

    private fun updateSkipText() {
        val activity = activity
        // Without an attached activity there is no string resource to read, so the label is left
        // as it is.
        if (activity != null) {
            // The skip string is followed by the count and "s"; a count of 2 gives the skip text
            // plus " 2s".
            binding.skipBtn.text = activity.getString(R.string.skip) + " " + secondsLeft + "s"
        }
    }

    override fun onBindView(view: View) {
        super.onBindView(view)
        secondsLeft = 3
        updateSkipText()
        countdownTimer.start()
        binding.skipBtn.debouncedOnClick {
            dismissWelcome()
        }
        // The image is shown only if an earlier run already downloaded it; otherwise the screen
        // stays without it, and fetchLaunchImage below fills the cache for later.
        val imageLink = sharedPreferences.getLaunchImageSrc()
        if (!imageLink.isNullOrBlank()) {
            val destination = WelcomeManager.getCacheFile(imageLink)
            if (destination.exists()) {
                Glide.with(activity!!)
                        .load(destination)
                        .into(binding.viewAdImage)
            }
        }

        val actionLink = sharedPreferences.getLaunchImageLink()
        if (!actionLink.isNullOrBlank()) {
            // A tap passes a transaction for ImageController with the stored link to router.U,
            // then stops the countdown and pops this controller so the timer cannot also dismiss
            // the screen.
            binding.viewAdImage.throttleClick {
                router.U(RouterTransaction.with(ImageController(actionLink!!))
                        .h(com.bluelinelabs.conductor.i.c_2())
                        .f(com.bluelinelabs.conductor.i.c_2()))
                countdownTimer.cancel()
                router.popController(this@WelcomeController)
            }
        }

        welcomeManager.fetchLaunchImage()
    }

    override fun i0(view: View) {
        super.i0(view)
    }

    override fun s0(view: View) {
        super.s0(view)
        // Stopping the timer here keeps onFinish from calling dismissWelcome once s0 has run.
        countdownTimer.cancel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        binding = WelcomeBinding.inflate(inflater, container, false)
        // Each inflation records the start of today, which canShowLaunchImage compares against.
        WelcomeManager.saveFetchTime(sharedPreferences, System.currentTimeMillis())
        return binding.root
    }
}
