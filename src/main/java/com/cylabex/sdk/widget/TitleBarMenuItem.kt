package com.cylabex.sdk.widget

/**
 * One entry of a [TitleBar] menu.
 */
class TitleBarMenuItem
