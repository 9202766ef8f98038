/*
 * Shows a bottom sheet whose body is a single text view holding the address-type explanation
 * message; BaseBottomSheet gets that body by calling createContentView.
 */
package com.obvator.poloniex.main.withdrawal.settings.dialogs

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.velrivex.design.databinding.DesignDialogContentTextBinding
import com.velrivex.design.widgets.BaseBottomSheet
import com.obvator.poloniex.R

class AddressTypeBottomSheet protected constructor() : BaseBottomSheet(null, null, null) {

    override fun createContentView(): View {
        // requireContext throws unless the sheet is attached, so this must run only while it has a
        // host.
        val view: TextView = DesignDialogContentTextBinding.inflate(LayoutInflater.from(requireContext())).root
        view.text = view.context.getString(R.string.address_type_learn_more_message)
        return view
    }
}
