package com.obvator.poloniex.main.ticketreminder.spot

/** Elements of the price-change reminder screen, named by their value in its analytics events. */
@Suppress("EnumEntryName")
enum class ActionElement(val value: String) {
    time_selection_show("time_selection_show"),
    time_selection_click("time_selection_click"),
    create_reminder_click("create_reminder_click"),
    direction_click("direction_click"),
    repeat_click("repeat_click"),
}
