/*
 * Switches the customer service screen between two layouts for each Boolean from a flow. It does
 * this by setting view visibility, texts and click listeners on the fragment's binding. Each
 * emission installs a new listener object on the button it shows.
 */
package com.obvator.poloniex.main.me.cs

import android.view.View
import com.obvator.poloniex.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class BooleanCollector(
    private val scope: CoroutineScope,
    private val fragment: CustomerServiceFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // True means contact is possible: the contact entry is shown with the welcome message, and
        // the bottom button is hidden.
        if (value) {
            fragment.binding.contactCustomerService.visibility = View.VISIBLE
            fragment.binding.tvTopMessage.text = fragment.getString(R.string.top_message_welcom)
            fragment.binding.btnBottom.visibility = View.GONE
            fragment.binding.contactCustomerService.setOnClickListener(ContactCustomerServiceClickListener(fragment))
        } else {
            // False means the service is busy: the contact entry is hidden, and the note and
            // bottom button are shown. The bottom button is relabelled to lead to the note.
            fragment.binding.tvNote.visibility = View.VISIBLE
            fragment.binding.contactCustomerService.visibility = View.GONE
            fragment.binding.btnBottom.visibility = View.VISIBLE
            fragment.binding.tvTopMessage.text = fragment.requireContext().getString(R.string.top_message_customer_busy)
            fragment.binding.btnBottom.text = fragment.requireContext().getString(R.string.go_to_note)
            fragment.binding.btnBottom.setOnClickListener(GoToNoteClickListener(fragment))
        }
    }
}
