/*
 * Wraps a Material bottom sheet that shows the preference confirmation layout; everything is set
 * up in the constructor, so callers only create it and call show.
 */
package com.obvator.poloniex.main.preference

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cylabex.utils.extensions.core.onClick
import com.obvator.poloniex.databinding.PreferenceBottomSheetBinding

class PreferenceBottomSheetDialog(
    private val context: Context
) {

    private val binding = PreferenceBottomSheetBinding.inflate(LayoutInflater.from(context))
    private val dialog: BottomSheetDialog = BottomSheetDialog(context)

    init {
        // The content view must be set before the lookup below, because the sheet container is
        // searched for inside the dialog's view hierarchy.
        dialog.setContentView(binding.root)

        // The lookup can return null, and the safe call then skips recoloring instead of failing.
        val sheet: View? = dialog.findViewById(com.ixrerex.nv.R.id.design_bottom_sheet)
        sheet?.setBackgroundColor(ContextCompat.getColor(dialog.context, android.R.color.transparent))

        // Closing dismisses the same dialog instance, so a later show call displays it again.
        binding.viewCloseBtn.onClick {
            dialog.dismiss()
        }
    }

    fun show() {
        dialog.show()
    }

}
