/*
 * Dialog button listener that dismisses whichever dialog reported the click.
 */
package com.cylabex.kumex.trade

import android.content.DialogInterface

private object DismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

}
