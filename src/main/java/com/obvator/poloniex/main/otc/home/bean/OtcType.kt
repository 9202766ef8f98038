/*
 * Marks one of two OTC sections, C2C or Orders. Neither subclass holds any state.
 */
package com.obvator.poloniex.main.otc.home.bean

sealed class OtcType {
    class C2C : OtcType()

    class Orders : OtcType()
}
