/*
 * Declares a PopUp2BottomSheet subclass that adds no members of its own.
 */
package com.obvator.poloniex.main.withdrawal.settings.dialogs

import com.velrivex.design.widgets.PopUp2BottomSheet

class AddressSelectEmptyBottomSheet protected constructor() : PopUp2BottomSheet(null, null, 0, 0, null)
