/*
 * Dispatches follower detail actions by id and returns Any. Id 0 builds the pager adapter, id 1
 * goes back, and every other id toggles amount masking, swaps the eye icon and calls
 * updateOverview.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import com.obvator.poloniex.R

class FollowerDetailAction(private val fragment: FuturesCTFollowerDetailFragment, private val actionId: Int) : () -> Any {

    override fun invoke(): Any {
        return fragment.run {
            when (actionId) {
                //init adapter
                0 -> {
                    // Each call with id 0 builds a new PagerAdapter, and callers must cast the Any
                    // result to use it.
                    PagerAdapter(childFragmentManager, lifecycle)
                }
                //back
                1 -> {
                    activity?.onBackPressed()
                    Unit
                }
                // toggle amount visibility
                else -> {
                    maskAmounts = !maskAmounts
                    binding.eyeIcon.setImageResource(if (maskAmounts) R.drawable.ic_earn_account_eye_close else R.drawable.ic_earn_account_eye)
                    updateOverview()
                    Unit
                }
            }
        }
    }

}
