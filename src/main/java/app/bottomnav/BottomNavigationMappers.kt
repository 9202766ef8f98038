/*
 * Converts upstream values into what the bottom-navigation screen consumes. Session, customer and
 * screen changes are wrapped into BottomNavigationEvent subtypes, a session is reduced to its
 * fully-signed-in flag, and an image is reduced to one colour. Each mapper is a stateless function
 * object, so it can be reused or shared freely.
 */
package app.bottomnav

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.palette.graphics.Palette
import com.velrivex.poloniex.domain.balance.RalvoVoBalanceFetchingResult
import com.velrivex.poloniex.domain.balance.RalvoVoIdentityFetchingResult
import com.velrivex.poloniex.domain.balance.GridBalanceFetchingResult
import com.velrivex.poloniex.domain.balance.NtsContractBalancesFetchingResult
import com.velrivex.poloniex.domain.balance.NtsSpotBalancesFetchingResult
import com.velrivex.poloniex.domain.model.BottomNavigationScreen
import com.velrivex.poloniex.domain.model.Customer
import com.velrivex.poloniex.domain.model.FollowerAccountOverView
import com.velrivex.poloniex.domain.model.GridBalance
import com.velrivex.poloniex.domain.model.KuMexBalance
import com.velrivex.poloniex.domain.model.Optional
import com.velrivex.poloniex.domain.model.Response
import com.velrivex.poloniex.domain.model.Session
import com.velrivex.poloniex.domain.model.SpotAccountOverview
import com.velrivex.poloniex.domain.model.TraderAccountInfo
import com.velrivex.poloniex.domain.model.futurestrading.MyIdentity
import com.velrivex.poloniex.domain.utils.extensions.decimalOrDefault
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationController
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationEvent
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationEvent.CustomerChangedEvent
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationEvent.ScreenChanged
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationEvent.SessionChangedEvent
import com.obvator.poloniex.main.bottomnavigation.BottomNavigationViewModel

class BottomNavigationMappers(
    controller: BottomNavigationController
) : (BottomNavigationViewModel) -> Boolean {

    override fun invoke(viewModel: BottomNavigationViewModel): Boolean {
        return false
    }
}

class SessionChangedEventMapper :
    (Session) -> BottomNavigationEvent {

    override fun invoke(session: Session): BottomNavigationEvent {
        return SessionChangedEvent(session)
    }
}

class CustomerChangedEventMapper :
    (Optional<Customer>) -> BottomNavigationEvent {

    override fun invoke(maybeCustomer: Optional<Customer>): BottomNavigationEvent {
        // orNull unwraps the Optional, so CustomerChangedEvent receives a nullable customer
        // instead of an Optional.
        return CustomerChangedEvent(maybeCustomer.orNull)
    }
}

class SessionMapper : (Session) -> Boolean {

    override fun invoke(session: Session): Boolean {
        // Partial sign-in states map to false, the same as signed-out states.
        return session.isFullySignedIn
    }
}

class ScreenChangeEventMapper :
    (BottomNavigationScreen) -> BottomNavigationEvent {

    override fun invoke(screenChange: BottomNavigationScreen): BottomNavigationEvent {
        return ScreenChanged(screenChange)
    }
}

class ColorsMapper : (Drawable) -> Int {

    override fun invoke(drawable: Drawable): Int {
        // The drawable must be a BitmapDrawable, or the cast throws ClassCastException.
        // Palette.generate() runs synchronously on the calling thread, so large bitmaps can make
        // this call slow.
        val palette = Palette.from((drawable as BitmapDrawable).bitmap).generate()
        val swatches = palette.swatches

        // Colour of the most populated swatch, black when there is none
        return swatches
            .maxByOrNull { it.population }
            ?.rgb ?: Color.BLACK
    }
}
