package com.obvator.poloniex.main.content.contentDetail.dialog

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.view.isVisible
import com.jallelor.sdk.SdkHelpers
import com.obvator.poloniex.databinding.DialogControllerNewsInputBinding

class NewsInputEditorActionListener(val activity: NewsInputDialogActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Done is consumed only when SdkHelpers.textLength of the input is positive or an image preview is
        // visible. In that case the panel is shown.
        if (actionId == EditorInfo.IME_ACTION_DONE && (SdkHelpers.textLength((activity.binding as DialogControllerNewsInputBinding).etInput) > 0 || (activity.binding as DialogControllerNewsInputBinding).imagePreview.isVisible)) {
            activity.setPanelVisible(true)
            return true
        }
        // Returning false leaves every other action to the default IME handling.
        return false
    }
}
