/*
 * Reacts to a delete result. When the first flag is true, it calls actionCallback, leaves the
 * screen through the activity's back press if the second flag is also true, and then shows the
 * success toast.
 */
package com.obvator.poloniex.main.content.contentDetail

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R

internal fun NewsCommentReplyDetailFragment.handleDeleteResult(
    result: Pair<Boolean, Boolean>
) {
    if (result.first) {
        actionCallback?.invoke()
        if (result.second) {
            // The toast below is shown after this back press, through binding.root's context,
            // whenever the deletion succeeded.
            activity?.onBackPressed()
        }
        PoloToast.show(
            binding.root.context,
            binding.root.context.getString(R.string.deleted_successfully),
            PoloToast.Duration.SHORT,
            R.drawable.design_svg_polotoast_positive
        )
    }
}
