/*
 * A single function object whose behaviour is chosen by kind. Kinds 0, 1, 2, 7 and any unlisted
 * kind store the incoming Disposable in the shared ref. Kinds 3 and 4 build a new UI state from
 * the list held in ref. Kinds 5 and 6 turn an upload result into an Observable driven by
 * ConditionalEmitter over the same ref. The caller owns ref and must fill it with the type the
 * chosen kind casts to; a wrong type throws ClassCastException.
 */
package com.velrivex.poloniex.websocket.newtradesystem

import app.upload.rx.ConditionalEmitter
import com.velrivex.poloniex.domain.model.KuMexInfo
import com.obvator.poloniex.main.activity.search.ActivitySpotSearchViewModel
import com.obvator.poloniex.main.activity.search.PairBean
import com.obvator.poloniex.main.state.CoinStateViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

// Shared callback for several call sites; kind selects what is done with the argument and ref.
class DispatchFunction(private val ref: Ref.ObjectRef<Any?>,private val kind :Int)  : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(it: Any?): Any? {
        when (kind){
            0->{
                // Keeping the Disposable in ref lets the caller dispose the subscription later
                // through ref.element.
                ref.element = it as Disposable
                return Unit
            }
            1->{
                ref.element = it as Disposable
                return Unit
            }
            2->{
                ref.element = it as Disposable
                return Unit
            }
            3->{
                val state = it as ActivitySpotSearchViewModel.UiState
                // Each KuMexInfo in ref becomes a PairBean whose name and symbol are both its
                // symbol, so a ref holding two entries yields a UiState with two pairs.
                val list = (ref.element as Iterable<KuMexInfo>).map { info ->
                    PairBean(name = info.symbol, symbol = info.symbol, kuMexInfo = info)
                }
                return ActivitySpotSearchViewModel.UiState(list)
            }
            4->{
                val state = it as CoinStateViewModel.UiState
                return state.copy(ref.element as List<Nothing>)
            }
            5->{
                val upLoadResult = it as Boolean
                // Kinds 5 and 6 differ only in the last ConditionalEmitter argument, 1 here versus
                // 0 below.
                return Observable.create(ConditionalEmitter(upLoadResult, ref as Ref.ObjectRef<String>, 1))
            }
            6->{
                val upLoadResult = it as Boolean
                return Observable.create(ConditionalEmitter(upLoadResult, ref as Ref.ObjectRef<String>, 0))
            }
            7->{
                ref.element = it as Disposable
                return Unit
            }
            else->{
                ref.element = it as Disposable
                return Unit
            }
        }
    }
}
