/*
 * Maps a tap to a trade-type switch on the container: branch 0 calls switchType with true, and any
 * other value calls it with false. Returning Unit lets it serve where a no-argument Kotlin
 * callback is expected.
 */
package app.widget.listeners;

import com.obvator.poloniex.widget.TradeTypeContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TradeTypeContainerAction implements Function0 {
    public final int branch;
    public final TradeTypeContainer container;

    public TradeTypeContainerAction(TradeTypeContainer tradeTypeContainer, int i) {
        this.branch = i;
        this.container = tradeTypeContainer;
    }

    @Override
    public final Object invoke() {
        // reading the static field makes sure the container class is initialised
        int classInit = TradeTypeContainer.CLASS_INIT;
        switch (this.branch) {
            case 0:
                // The boolean argument is the only thing that differs between the branches.
                this.container.switchType(true);
                return Unit.INSTANCE;
            default:
                this.container.switchType(false);
                return Unit.INSTANCE;
        }
    }
}
