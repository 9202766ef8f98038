/*
 * Adapts a Kotlin function value into an RxJava Function, so the wrapped function can be handed to
 * operators such as map or flatMap. Each call forwards the argument to function1 and casts the
 * result to the type its ordinal expects. Ordinals 0 and 1 expect a MultiActionFunction, 2 to 17 a
 * MappingFunction, and 18 and every other value an EntityMapper. The delegate's own ordinal
 * decides what it computes, while this class's ordinal only picks the casts, so the two must be
 * paired consistently or a cast throws.
 */
package app.consumers

import com.velrivex.design.view.SearchView
import com.velrivex.design.view.SmallSearchView
import com.velrivex.poloniex.apipolo.okhttp.EntityMapper
import com.velrivex.poloniex.domain.balance.FutureGridBalanceFetchingResult
import com.velrivex.poloniex.domain.crossmargin.EnableCrossMarginResult
import com.velrivex.poloniex.domain.model.AccountSaved
import com.velrivex.poloniex.domain.model.Result
import com.velrivex.poloniex.domain.model.Results
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.Optional

/**
 * function1 is typed Function1<*, *> and cannot be called as is, so each branch first casts it to
 * a concrete class, which throws when the wrong kind of delegate was given.
 */
class ResultMapper(@JvmField val ordinal: Int, @JvmField val function1: Function1<*, *>) : Function<Any, Any?> {
  override fun apply(t: Any): Any? {
         return when(ordinal){
             0->{
                 function1 as MultiActionFunction
                 // The nullable casts let a null result through, and RxJava 2 operators such as
                 // map then reject it as a null mapper value.
                 function1.invoke(t) as EnableCrossMarginResult?
             }
             1->{
                 function1 as MultiActionFunction
                 // Generic casts such as SingleSource<*> or List<*> check only the outer type and
                 // do not verify the element type.
                 function1.invoke(t) as SingleSource<*>?
             }
             2->{
                 function1 as MappingFunction
                 function1.invoke(t) as SingleSource<*>?
             }
             3->{
                 function1 as MappingFunction
                 function1.invoke(t) as List<*>?
             }
             4-> {
                 function1 as MappingFunction
                 function1.invoke(t) as FutureGridBalanceFetchingResult?
             }
             5-> {
                 function1 as MappingFunction
                 function1.invoke(t) as FutureGridBalanceFetchingResult?
             }
             6-> {
                 function1 as MappingFunction
                 function1.invoke(t) as List<*>?
             }
             7-> {
                 function1 as MappingFunction
                 function1.invoke(t) as List<*>?
             }
             8-> {
                 function1 as MappingFunction
                 function1.invoke(t) as List<*>?
             }
             9-> {
                 function1 as MappingFunction
                 function1.invoke(t) as List<*>?
             }
             10-> {
                 function1 as MappingFunction
                 function1.invoke(t) as List<*>?
             }
             11-> {
                 function1 as MappingFunction
                 SearchView.defaultMode
                 return function1.invoke(t) as CharSequence?
             }
             12-> {
                 function1 as MappingFunction
                 SmallSearchView.DEFAULT_FLAGS
                 return function1.invoke(t) as CharSequence?
             }
             13-> {
                 function1 as MappingFunction
                 // Result in 13 and 14 and Results in 15 and 16 are different types, so the
                 // delegate must return the one this ordinal expects.
                 return function1.invoke(t) as Result<*>?
             }
             14-> {
                 function1 as MappingFunction
                 return function1.invoke(t) as Result<*>?
             }
             15-> {
                 function1 as MappingFunction
                 function1.invoke(t) as Results<*>?
             }
             16-> {
                 function1 as MappingFunction
                 return function1.invoke(t) as Results<*>?
             }
             17-> {
                 function1 as MappingFunction
                 // When the delegate throws, as MappingFunction's final branch does for codes
                 // other than "200", the exception leaves apply unchanged.
                 return function1.invoke(t) as Optional<*>?
             }
             18-> {
                 function1 as EntityMapper
                 return function1.invoke(t) as ObservableSource<*>?
             }
             19-> {
                 function1 as EntityMapper
                 // This branch returns the delegate's result with no cast, so any type is
                 // accepted.
                 return function1.invoke(t)
             }
             20-> {
                 function1 as EntityMapper
                 return function1.invoke(t) as ObservableSource<*>?
             }
             21-> {
                 function1 as EntityMapper
                 function1.invoke(t) as AccountSaved?
             }
             22-> {
                 function1 as EntityMapper
                 function1.invoke(t) as List<*>?
             }
             23-> {
                 function1 as EntityMapper
                 function1.invoke(t) as List<*>?
             }
             24-> {
                 function1 as EntityMapper
                 function1.invoke(t) as List<*>?
             }
             25-> {
                 function1 as EntityMapper
                 function1.invoke(t) as List<*>?
             }
             26-> {
                 function1 as EntityMapper
                 function1.invoke(t) as List<*>?
             }
             27-> {
                 function1 as EntityMapper
                 function1.invoke(t) as List<*>?
             }
             28-> {
                 function1 as EntityMapper
                 function1.invoke(t) as List<*>?
             }
             else->{
                 // Every ordinal not listed, including negative ones, casts the delegate to
                 // EntityMapper and expects a List.
                 function1 as EntityMapper
                 function1.invoke(t) as List<*>?
             }
         }
    }
}
