/*
 * Calls arrive through invoke, and the kind given at construction picks one branch. One branch
 * uses the fragment's error callback and its activity. The other uses the fragment's view model,
 * its appealItems and its state.
 */
package com.obvator.poloniex.main.otc.appeal

import kotlinx.coroutines.flow.update

/**
 * Kind 0 reports a load error and leaves the screen; any other kind selects
 * the appeal item at the given index.
 */
class OtcAppealFirstHandler(fragment: OtcAppealFirstFragment, kind: Int) :
    (String, Any) -> Unit {

    private val kind: Int
    private val fragment: OtcAppealFirstFragment

    init {
        this.kind = kind
        this.fragment = fragment
    }

    override fun invoke(event_parameter: String, msg: Any) {
        when (kind){
            0 ->{
                val fragment = fragment
                val event: String = event_parameter
                // msg must be a String here, or the cast throws.
                fragment.defaultOnError.invoke(event, msg as String)
                fragment.getActivity()?.onBackPressed()

            }
            else ->{
                val fragment = fragment
                // msg must be an Int within appealItems' bounds, or the cast or the lookup on the
                // next lines throws.
                val cursor = msg as Int

                val viewmodel = fragment.viewModel
                val appealitem = viewmodel.appealItems[cursor]
                viewmodel.mutableState.update {
                    it.copy(otcAppealItem = appealitem)
                }
            }
        }
    }
}
