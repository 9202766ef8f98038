package com.obvator.poloniex.main.withdrawal2.addressbook.edit

/**
 * State reducer that copies the UiState with a new ButtonState built from the four flags; the edit
 * buttons' container is always shown.
 */
class ButtonStateUpdate(
        private val addWhitelistButtonEnable: Boolean,
        private val removeWhitelistButtonEnable: Boolean,
        private val deleteButtonEnable: Boolean,
        private val allItemSelect: Boolean
) : (AddressBookEditViewModel.UiState) -> AddressBookEditViewModel.UiState {
    override fun invoke(state: AddressBookEditViewModel.UiState): AddressBookEditViewModel.UiState {
        return state.copy(
                addressAddButtonShown = AddressBookEditViewModel.ButtonState(
                        showEditContainer = true,
                        addWhitelistButtonEnable = addWhitelistButtonEnable,
                        removeWhitelistButtonEnable = removeWhitelistButtonEnable,
                        deleteButtonEnable = deleteButtonEnable,
                        allItemSelect = allItemSelect
                )
        )
    }
}
