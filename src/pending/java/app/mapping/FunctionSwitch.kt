/*
 * Adapts a Kotlin mapper into an RxJava Function whose behaviour depends on an integer type.
 * Nothing is checked at construction. A type paired with the wrong kind of mapper surfaces only
 * when apply runs, as a ClassCastException from the mapper cast or from the result cast. Case 2 is
 * the only one that delegates the whole call to XApiWithdrawalAddressService.applyMapper. Every
 * other case invokes the mapper directly.
 */
package app.mapping

import app.bottomnav.BottomNavigationMappers
import app.dispatch5.SwitchFunction
import com.velrivex.poloniex.apix.withdrawal.settings.XApiWithdrawalAddressService
import com.velrivex.poloniex.domain.balance.RalvoVoBalanceFetchingResult
import com.velrivex.poloniex.domain.balance.RalvoVoIdentityFetchingResult
import com.velrivex.poloniex.domain.balance.GridBalanceFetchingResult
import com.velrivex.poloniex.domain.balance.NtsContractBalancesFetchingResult
import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.utils.download.DownloadInfo
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationEvent
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

// Applies the wrapped mapper and casts its result to the type expected by the selected case.
class FunctionSwitch(
  val type: Int,
  val function: Function1<*, *>
) : Function<Any, Any?> {
  /**
   * Any type above 21, or below 0, falls to the else branch, which expects a
   * RalvoVoBalanceFetchingResult, the same as cases 11, 20 and 21.
   */
  override fun apply(t: Any): Any? = when(type){
    // Result casts target nullable types, so a null result passes through unchanged. A non-null
    // value of any other type throws.
    0 -> (function as SwitchFunction).invoke(t) as DownloadInfo?
    1 -> (function as SwitchFunction).invoke(t) as ObservableSource<*>?
    2 -> XApiWithdrawalAddressService.applyMapper(function as SwitchFunction, t)
    // Cases 3 and 7 onward require a BottomNavigationMappers. Several pairs, such as 12 and 13 or
    // 17 and 18, cast to the same result type, so they differ only in the mapper supplied with
    // them.
    3 -> (function as BottomNavigationMappers).invoke(t) as Boolean?
    4 -> (function as SwitchFunction).invoke(t) as BottomNavigationScreen?
    5 -> (function as SwitchFunction).invoke(t) as BottomNavigationScreen?
    6 -> (function as SwitchFunction).invoke(t) as Boolean?
    7 -> (function as BottomNavigationMappers).invoke(t) as BottomNavigationEvent.CustomerChangedEvent?
    8 -> (function as BottomNavigationMappers).invoke(t) as BottomNavigationEvent.SessionChangedEvent?
    9 -> (function as BottomNavigationMappers).invoke(t) as BottomNavigationEvent.ScreenChanged?
    10 -> (function as BottomNavigationMappers).invoke(t) as Int?
    11 -> (function as BottomNavigationMappers).invoke(t) as RalvoVoBalanceFetchingResult?
    12 -> (function as BottomNavigationMappers).invoke(t) as NtsContractBalancesFetchingResult?
    13 -> (function as BottomNavigationMappers).invoke(t) as NtsContractBalancesFetchingResult?
    14 -> (function as BottomNavigationMappers).invoke(t) as NtsSpotBalancesFetchingResult?
    15 -> (function as BottomNavigationMappers).invoke(t) as NtsSpotBalancesFetchingResult?
    16 -> (function as BottomNavigationMappers).invoke(t) as GridBalanceFetchingResult?
    17 -> (function as BottomNavigationMappers).invoke(t) as RalvoVoIdentityFetchingResult?
    18 -> (function as BottomNavigationMappers).invoke(t) as RalvoVoIdentityFetchingResult?
    19 -> (function as BottomNavigationMappers).invoke(t) as GridBalanceFetchingResult?
    20 -> (function as BottomNavigationMappers).invoke(t) as RalvoVoBalanceFetchingResult?
    21 -> (function as BottomNavigationMappers).invoke(t) as RalvoVoBalanceFetchingResult?
    else -> (function as BottomNavigationMappers).invoke(t) as RalvoVoBalanceFetchingResult?
  }
}
