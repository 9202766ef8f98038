package com.obvator.poloniex.main.futures.ralvovo.follower

/*
    0 - search keyword changed
    else - trader selected
*/

class SearchTraderInputAction(
    private val fragment: FuturesCTSearchTraderFragment,
    private val type: Int
) : (Any) -> Unit {
    override fun invoke(t: Any) {
        when(type){
            0 -> {
                t as CharSequence
                // Trimmed so leading or trailing spaces do not change the query.
                // search reloads the list from the start for the new keyword.
                fragment.viewModel.search(t.toString().trim())
            }
            else -> {
                t as String
                fragment.openTraderCenter(t)
            }
        }
    }
}
