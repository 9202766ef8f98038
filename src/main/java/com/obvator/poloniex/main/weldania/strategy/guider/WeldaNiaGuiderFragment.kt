/*
 * Shows one page of a four-page guide as an animation chosen by page index and theme. create
 * stores the index in the fragment's arguments, and setUpViews reads it back and picks a light or
 * dark animation file. On the last page, once the animation ends, it sets the host activity's next
 * button to the start string. Only page 0 is asked to play from here.
 */
package com.obvator.poloniex.main.weldania.strategy.guider

import android.animation.Animator
import android.content.SharedPreferences
import android.os.Bundle
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWeldaNiaGuideBinding
import com.obvator.poloniex.extensions.isDarkThemeEnabled
import com.obvator.poloniex.main.weldania.dialog.WeldaNiaNewerGuiderDialogActivity
import com.obvator.poloniex.main.weldania.strategy.viewmodel.WeldaNiaStrategyViewModel
import com.belbetor.common.BaseFragment
import javax.inject.Inject

class WeldaNiaGuiderFragment
    : BaseFragment<FragmentWeldaNiaGuideBinding, WeldaNiaStrategyViewModel>(FragmentWeldaNiaGuideBinding::inflate) {

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    // Stays -1 when the fragment has no arguments; that value falls to the fourth animation file
    // in the when below.
    private var position = -1

    override fun setUpViews() {
        arguments?.let { bundle ->
            this.position = bundle.getInt(PARAM_POSITION)
        }
        // Indexes 0 to 2 pick the first three files, and any other index, such as -1 or 5, picks
        // the fourth, each with a dark variant when the dark theme is enabled.
        var fileName = when (position) {
            0 -> if (sharedPreferences.isDarkThemeEnabled()) "spot_grid_guider1_dark.json" else "spot_grid_guider1.json"
            1 -> if (sharedPreferences.isDarkThemeEnabled()) "spot_grid_guider2_dark.json" else "spot_grid_guider2.json"
            2 -> if (sharedPreferences.isDarkThemeEnabled()) "spot_grid_guider3_dark.json" else "spot_grid_guider3.json"
            else -> if (sharedPreferences.isDarkThemeEnabled()) "spot_grid_guider4_dark.json" else "spot_grid_guider4.json"
        }
        if (position == 0) {
            binding.animation.playAnimation()
        }
        binding.animation.setAnimation(fileName)
        // Listener is registered on the drawable's value animator
        binding.animation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // Only index 3 changes the button text; on other pages this callback does nothing.
                if (position == 3) {
                    // The type check skips the text change when the fragment sits in any other
                    // activity.
                    if (activity is WeldaNiaNewerGuiderDialogActivity) {
                        (activity as WeldaNiaNewerGuiderDialogActivity).let {
                            with(it.binding.tvNext) {
                                SdkHelpers.setTextRes(it.binding.root, R.string.start, this)
                            }
                        }
                    }
                }
            }

            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    override fun observeData() {

    }

    companion object {
        private const val PARAM_POSITION = "PARAM_POSITION"

        /**
         * Build pages through this, not the constructor, so the index travels in arguments and is
         * restored when the fragment is recreated.
         */
        fun create(position: Int): WeldaNiaGuiderFragment {
            val fragment = WeldaNiaGuiderFragment()
            val bundle = Bundle().apply {
                putInt(PARAM_POSITION, position)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
