package com.obvator.poloniex.main.withdrawal2.addressbook.edit

/**
 * State reducer that copies the UiState with a new ButtonState built from the four flags. enable
 * is always set to true.
 */
class ButtonStateUpdate(
        private val submitEnabled: Boolean,
        private val cancelEnabled: Boolean,
        private val deleteEnabled: Boolean,
        private val whitelistEnabled: Boolean
) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        val state = p1 as AddressBookEditViewModel.UiState
        return state.copy(
                buttonState = AddressBookEditViewModel.ButtonState(
                        enable = true,
                        submitEnabled = submitEnabled,
                        cancelEnabled = cancelEnabled,
                        deleteEnabled = deleteEnabled,
                        whitelistEnabled = whitelistEnabled
                )
        )
    }
}
