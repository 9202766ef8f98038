/*
 * Calls binding.i.b() and then passes an error code and message to the buy fragment's default
 * error handler. Both type branches do the same.
 */
package com.obvator.poloniex.main.otc

class OtcBuyFragmentErrorHandler(val fragment: OtcBuyFragment, private val type: Int) : (Any?, Any?) -> Unit{

    override fun invoke(it: Any?, any: Any?) {
        when(type){
            0 -> {
                // Both arguments must be Strings, or the cast throws ClassCastException.
                val code = it as String
                val message = any as String
                fragment.binding.i.b()
                fragment.defaultOnError.invoke(code, message)
            }
            else -> {
                val code = it as String
                val message = any as String
                fragment.binding.i.b()
                fragment.defaultOnError.invoke(code, message)
            }
        }
    }
}
