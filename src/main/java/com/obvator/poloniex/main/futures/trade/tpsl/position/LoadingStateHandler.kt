package com.obvator.poloniex.main.futures.trade.tpsl.position

// Only true shows the dialog; false and null both dismiss it
internal fun handleLoadingState(
    loading: Boolean?,
    fragment: AllPositionTpSlFragment
) {
    when(loading){
        true->{
            fragment.loadingDialog.value.show()
        }
        else->{
            // Reached for false and null alike, including a first value before any show.
            fragment.loadingDialog.value.dismiss()

        }

    }
}
