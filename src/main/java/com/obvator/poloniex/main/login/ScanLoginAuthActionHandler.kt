package com.obvator.poloniex.main.login

/**
 * The argument to invoke is ignored; only the action fixed at construction decides what happens.
 */
class ScanLoginAuthActionHandler(private val fragment: ScanLoginAuthFragment, private val action: Int, ) : (Any?) -> Unit {
        // 0 verifies the scanned QR code, 1 navigates back, any other action closes the activity.
        override fun invoke(value: Any?) {
            when(action){
                0-> fragment.viewModel.verifyQrCode()
                1 -> {
                    fragment.activity?.onBackPressed()
                }
                else -> {
                    fragment.activity?.finish()
                }
            }
            
        }
    }
