/*
 * Packs a session, an Optional customer value and a testnet-endpoint flag into one Triple,
 * unchanged, as an RxJava three-source combiner.
 */
package app.session

import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.Session
import io.reactivex.functions.Function3

class SessionCustomerCombiner : Function3<Session, Optional, Boolean, Triple<Session, Optional, Boolean>> {
  override fun apply(
    session: Session,
    customer: Optional,
    preferTestnetEndpoint: Boolean
  ): Triple<Session, Optional, Boolean> = Triple(session, customer, preferTestnetEndpoint)
}
