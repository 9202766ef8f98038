package com.cylabex.sdk.widget

/**
 * One entry of a [TitleBar] menu.
 */
class MenuItem2
