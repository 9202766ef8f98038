/*
 * Provides small predicates and logging callbacks for Rx streams, chosen by kind. Kinds 1 and 3
 * keep screens whose curstomHandle is false. Kind 2 and unlisted kinds test isFullySignedIn, kind
 * 4 tests its negation, kind 5 passes a Boolean through, and kind 7 tests Optional presence. Kinds
 * 0, 6 and 8 log or record data and return Unit.
 */
package com.obvator.poloniex.main

import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.RouterScreen
import com.velrivex.poloniex.domain.model.Session
import com.belbetor.common.analytics.DataAnalysis
import timber.log.Timber

/**
 * Callbacks for Rx streams; [kind] selects the callback.
 */
class MainCallbacks(val kind: Int) : (Any)-> Any{
    override fun invoke(it: Any): Any = when(kind){
        0-> {
            val throwable = it as Throwable
            // Only the message is logged, without the stack trace, and a null message logs "".
            // Kind 6 passes the throwable itself.
            Timber.e(
                throwable.message ?: ""
            )
            Unit
        }
        1-> {
            val screen = (it as RouterScreen)
            !screen.curstomHandle
        }
        2->{
            val session = it as Session
            session.isFullySignedIn
        }
        3-> {
            val screen = (it as RouterScreen)
            !screen.curstomHandle
        }
        4->{
            val session = (it as Session)
            !session.isFullySignedIn
        }
        5->{
            val value = it as Boolean
            value
        }
        6->{
            val throwable = it as Throwable
            Timber.e(
                throwable,
                "getIpPopupConfig failed"
            )
            Unit
        }
        7->{
            val optional = it as Optional<*>
            optional.isPresent
        }
        8->{
            val session = it as Session

            // The analytics login fields are reset only when the session is not fully signed in; a
            // signed-in session leaves them untouched.
            if (!session.isFullySignedIn) {
                DataAnalysis.putParam(false, "isLogin")
                DataAnalysis.putParam(null, "polo_id")
                DataAnalysis.putParam(null, "kyc_level")
                DataAnalysis.putParam(null, "kyc_country")
            }
            Unit
        }
        else-> {
            val session = it as Session
            session.isFullySignedIn
        }
    }
}
