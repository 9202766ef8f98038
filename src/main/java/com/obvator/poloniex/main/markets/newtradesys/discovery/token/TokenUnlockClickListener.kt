/*
 * Turns a click on the token unlock screen into one of three actions, picked by the integer given
 * at construction, so one listener class can serve several views of the same fragment. Any action
 * other than 0 or 1 captures the activity's content as a bitmap and passes it to a
 * HomeEventHandler built with 22, along with a Handler on the main looper.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.token

import android.os.Handler
import android.os.Looper
import android.view.View
import com.obvator.poloniex.R
import com.obvator.poloniex.extensions.captureActivityContent
import com.obvator.poloniex.main.futures.ralvovo.trader.TraderListProvider
import com.obvator.poloniex.main.home.HomeEventHandler
import com.obvator.poloniex.widget.dialog.CommonDialog

// Handles the token unlock screen's clicks; action 0 shows the big-unlock info dialog, 1 goes back.
class TokenUnlockClickListener(private val fragment: TokenUnlockFragment, private val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Strings are read through requireContext, which throws if the fragment has been
                // detached by the time the click arrives.
                CommonDialog(
                    fragment.requireContext(),
                    fragment.requireContext().getString(R.string.only_show_big_token_unlock),
                    fragment.requireContext().getString(R.string.big_token_unlock_desc),
                    null,
                    TraderListProvider(20),
                ).show()
            }
            1 -> {
                // activity is nullable here, so a click after detach does nothing instead of
                // throwing.
                fragment.activity?.onBackPressed()
            }
            else -> {
                // Nothing happens if the fragment has no activity. The capture and the handler
                // call both run only while it is attached.
                fragment.activity?.let { activity ->
                    activity.captureActivityContent(
                        { bitmap -> HomeEventHandler(22)(bitmap) },
                        Handler(
                            Looper.getMainLooper()
                        )
                    )
                }

            }
        }
    }
}
