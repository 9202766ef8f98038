/*
 * Receives the position and label chosen in the delegation type dialog.
 */
package com.cylabex.kumex.trade

import android.widget.TextView
import com.cylabex.kumex.R
import io.reactivex.functions.BiConsumer

class TogglePositionConsumer(
    private val action: OpenContractCheckAction
) : BiConsumer<Int, String> {
    /**
     * Writes the label into tv_toggle_list before selecting the position.
     */
    override fun accept(position: Int, label: String) {
        (action.handler.fragment.findCachedViewById(R.id.tv_toggle_list) as TextView).text =
            label
        // When getDelegationList returns null, only the label changes.
        action.handler.fragment.getDelegationList()?.selectPosition(position)
    }
}
