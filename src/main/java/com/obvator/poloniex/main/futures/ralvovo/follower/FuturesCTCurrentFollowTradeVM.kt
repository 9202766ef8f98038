/*
 * An injectable view model that adds no state or methods beyond BaseViewModel.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower

import android.app.Application
import com.obvator.poloniex.main.mvvmbase.BaseViewModel
import javax.inject.Inject

class FuturesCTCurrentFollowTradeVM @Inject constructor(application: Application, ) :
    BaseViewModel(application) {


}
