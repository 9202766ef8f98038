/*
 * Collects the view model's button state and switches between the add layout and the edit layout,
 * setting the edit controls from that state.
 */
package com.obvator.poloniex.main.withdrawal.settings

import android.view.View
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapNotNull

suspend fun WithdrawalSettingsFragment.collectButtonState() {
        // Null button states are dropped, so the layout keeps whatever state was last applied.
        viewModel.state
            .mapNotNull { it.addressAddButtonShownState }
            .collect { buttonState ->
                applyButtonState(buttonState)
            }
    }

/**
 * 按钮状态
 */
private fun WithdrawalSettingsFragment.applyButtonState(buttonState: WithdrawalSettingsVM.ButtonState) = with(binding) {
    if (buttonState.addButtonShown) {
        addButtonLayout.visibility = View.VISIBLE
        editButtonLayout.visibility = View.GONE
    } else {
        addButtonLayout.visibility = View.GONE
        editButtonLayout.visibility = View.VISIBLE

        // The primary and secondary buttons are set disabled every time the edit layout is
        // applied, while the delete button follows the state.
        primaryButton.isEnabled = false
        secondaryButton.isEnabled = false
        deleteButton.isEnabled = buttonState.deleteButtonEnable
        selectAllCheckBox.isChecked = buttonState.allSelected
    }
}
