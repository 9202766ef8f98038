/*
 * Shows a bottom sheet holding a SignInView. The left button starts signup and the right button
 * starts login, and each button then dismisses the sheet. The dialog is built in full when this
 * object is constructed: the view's listener is set to this object, the view becomes the content,
 * and the sheet container's background is made transparent. Calling show only displays that
 * dialog.
 */
package com.obvator.poloniex.main.signin

import android.content.Context
import android.view.View
import com.velrivex.design.widgets.ExpandableBottomSheetDialog
import com.obvator.poloniex.R
import com.obvator.poloniex.main.futures.trade.position.PositionDismissListener
import com.obvator.poloniex.main.futures.trade.setBackgroundColorFromDialog
import com.obvator.poloniex.main.register.SignupLauncher
import com.obvator.poloniex.main.register.launchSignup

class SignInBottomSheetDialog(private val context: Context) : SignInView.Listener {

    /**
     * The dialog is built before init runs, so the dismiss listener in init always finds it ready.
     */
    private val dialog: ExpandableBottomSheetDialog = context.let { context ->
        SignInView(context)
            .also {
                it.listener = this
            }
            .let { view ->
                ExpandableBottomSheetDialog(context)
                    .also {
                        it.setContentView(view)
                        // If the dialog has no design_bottom_sheet view, the background is left
                        // unchanged.
                        it.findViewById<View>(R.id.design_bottom_sheet)
                            ?.let { sheet ->
                                it.setBackgroundColorFromDialog(
                                    resId = android.R.color.transparent,
                                    view = sheet,
                                )
                            }
                    }
            }
    }

    init {
        // The listener is set once, so it covers every dismissal, including the ones the two
        // buttons trigger.
        dialog.setOnDismissListener(PositionDismissListener(this, 4))
    }

    override fun onLeftButtonClick() {
        launchSignup(SignupLauncher.Native(context))
        // The sheet is dismissed after signup is launched, not before.
        dialog.dismiss()
    }

    override fun onRightButtonClick() {
        launchLogin(LoginLauncher.Native(context = context))
        dialog.dismiss()
    }

    fun show() = dialog.show()

    /**
     * This interface is empty, and the dialog reports to no outside listener.
     */
    interface Listener {}
}
