package com.obvator.poloniex.main.ticketreminder.spot

import android.widget.CompoundButton

/** Whether the button shows its selected look (status background and text colour). */
var CompoundButton.hasSelectedStatusBgAndTextColor: Boolean
    get() = isSelected
    set(value) {
        isSelected = value
    }
