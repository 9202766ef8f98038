/*
 * Acts as a callable error handler whose behaviour and target type depend on caseIndex. Cases 0
 * and 1 expect a subscribe fragment and two Strings. Case 0 shows an error toast, and case 1 also
 * stops the subscribe button's loading state. Any other index adapts an Int code and a nullable
 * message for a nullable callback.
 */
package com.obvator.poloniex.main.earn.subscribe

import com.velrivex.design.view.PoloToast
import com.obvator.poloniex.R

class SubscribeErrorHandler(private val target: Any?, private val caseIndex: Int): (Any?, Any?) -> Unit {
  override fun invoke(param1: Any?, param2: Any?) {
    when (caseIndex){
      0 -> {
        val fragment = target as SpotEarnSubscribeFragment
        val code = param1 as String
        val message = param2 as String
        val context = fragment.requireContext()
        // isBlank treats a message of only whitespace as missing; in that case the code must parse
        // as an Int to fill the fallback string.
        val errorMsg = if (message.isBlank()) {
          fragment.getString(
            R.string.something_went_wrong_try_again,
            code.toInt(),
          )
        } else {
          message
        }
        PoloToast.show(
          context,
          errorMsg,
          PoloToast.Duration.AUTO,
          R.drawable.design_ic_toast_error,
        )
      }
      1 -> {
        val fragment = target as SpotEarnSubscribeFragment
        val code = param1 as String
        val message = param2 as String
        // Loading stops before the branch, so the button resets even when the code leads to the
        // success screen.
        fragment.binding.btnSubscribe.stopLoading()
        // This one code is sent to navigateToSuccess instead of being shown as an error.
        if (code == "27035") {
          fragment.navigateToSuccess(code)
        } else {
          val errorMsg = if (message.isNullOrEmpty()) {
            fragment.getString(R.string.contact_customer_support)
          } else {
            message
          }
          // Example: code "500" with an empty message puts "(500)" plus the support text into the
          // subscribe_fail string.
          PoloToast.show(
            fragment.requireContext(),
            fragment.getString(
              R.string.subscribe_fail,
              "($code)$errorMsg"
            ),
            PoloToast.Duration.AUTO,
            R.drawable.design_ic_toast_error,
          )
        }
      }
      else -> {
        // If the callback is null, nothing happens; otherwise the code becomes a String and a null
        // message becomes "".
        val function = target as ((error: String, message: String) -> Unit)?
        val code = param1 as Int
        val message = param2 as String?
        function?.invoke(code.toString(), message ?: "")
      }
    }
  }
}
