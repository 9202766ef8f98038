/*
 * Handles an error code and message for WeldaNiaDetailDetailsFragment: for every kind, it hides
 * the fragment's loading view and then passes both values to the fragment's defaultOnError.
 */
package com.obvator.poloniex.main.weldania.detail

class DefaultErrorHandler(
    val fragment: WeldaNiaDetailDetailsFragment,
    val kind: Int,
) : Function2<String, String, Unit> {
    override operator fun invoke(code: String, msg: String) {
        when (kind) {
            0 -> {
                with(fragment) {
                    binding.loading.hideLoading()
                    defaultOnError(code, msg)
                }
                return
            }
            else -> {
                with(fragment) {
                    binding.loading.hideLoading()
                    defaultOnError(code, msg)
                }
                return
            }
        }
    }
}
