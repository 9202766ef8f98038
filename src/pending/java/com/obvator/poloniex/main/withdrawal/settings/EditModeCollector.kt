/*
 * Watches the edit-mode flag in the view model state and reflects each change on screen, then
 * reports the mode back to the view model. The screen changes are the title text, the edit icon
 * and the address adapter's selection mode.
 */
package com.obvator.poloniex.main.withdrawal.settings

import com.obvator.poloniex.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

suspend fun WithdrawalSettingsFragment.collectEditMode() {
        viewModel.state
            .map { it.editMode }
            .distinctUntilChanged()
            .collectLatest { editModeVisible ->
                applyEditMode(editModeVisible)
            }
    }

/**
 * 编辑模式切换效果
 */
private fun WithdrawalSettingsFragment.applyEditMode(editModeVisible: Boolean) = with(binding) {
    if (editModeVisible) {
        titleText.setText(R.string.edit_address)
        editIcon.setImageResource(R.drawable.ic_whitelist_add)
    } else {
        titleText.setText(R.string.withdrawal_settings)
        editIcon.setImageResource(R.drawable.ic_whitelist_edit)
    }
    val adapter = addressAdapter
    // Selections are cleared and the list redrawn only when the adapter's mode actually flips, so
    // switching modes always starts with nothing selected.
    if (editModeVisible!= adapter.isSelectmode) {
        adapter.isSelectmode = editModeVisible
        adapter.items.forEach {
            it.isSelected = false
        }
        adapter.notifyDataSetChanged()
    }

    viewModel.notifyProcessMode(editModeVisible, addressAdapter.visibleItems)
}
