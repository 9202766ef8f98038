/*
 * A callback picked by action code: 0 returns a new PoloLoadingDialog for the fragment's context,
 * and any other code hides the keyboard, goes back and returns Unit, which is why the result type
 * is Any.
 */
package com.obvator.poloniex.main.image

import com.velrivex.design.utils.ViewUtils
import com.velrivex.design.widgets.PoloLoadingDialog

class VideoLoadingOrCloseAction(private val fragment: VideoFragment, private val action: Int) : Function0<Any> {
    override fun invoke(): Any {
        return when (action) {
            0 -> {
                PoloLoadingDialog(fragment.requireContext(), true)
            }
            else -> {
                fragment.activity?.apply {
                    ViewUtils.hideKeyboard(this)
                    onBackPressed()
                }
                Unit
            }
        }
    }
}
