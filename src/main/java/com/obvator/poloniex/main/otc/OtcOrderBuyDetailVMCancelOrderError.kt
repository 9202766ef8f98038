/*
 * Passes a failure's code and message to onError if one is given: ApiException supplies its own,
 * others get "-1", and null messages become empty strings.
 */
package com.obvator.poloniex.main.otc

import com.velrivex.poloniex.apipolo.exception.ApiException

inline fun reportOrderError(t : Throwable,  noinline onError: ((errorCode: String, errorMsg: String)->Unit)?) {
    if (onError != null) {
        if(t is ApiException){
            onError.invoke(t.errorCode, t.errorMsg ?: "")
        }else{
            onError.invoke("-1", t.localizedMessage ?: "")
        }
    }
}
