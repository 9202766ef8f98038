/*
 * An RxJava Consumer that hands each emitted value to a Kotlin one-argument function fixed at
 * construction. The integer kind only selects which concrete function type the stored function is
 * cast to before invoke is called: ResultMapper for kinds 5, 8, 10 and 19, and TradeSystemHandler
 * for every other kind, including any outside 0 to 28. The result of invoke is discarded, so the
 * consumer acts only through the function's side effects.
 */
package app.event.consumers;

import app.jsbridge.ResultMapper;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class ForwardingConsumer implements Consumer {
    public final int kind;
    public final Function1 function;

    /**
     * Neither argument is checked here; a null function shows up as a NullPointerException only
     * when accept runs.
     */
    public ForwardingConsumer(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void accept(Object value) {
        // A function whose real type differs from the one its kind names fails here with a
        // ClassCastException when the first value arrives, not at construction, so the caller must
        // pair kind and function correctly.
        switch (this.kind) {
            case 0: ((TradeSystemHandler) this.function).invoke(value); return;
            case 1: ((TradeSystemHandler) this.function).invoke(value); return;
            case 2: ((TradeSystemHandler) this.function).invoke(value); return;
            case 3: ((TradeSystemHandler) this.function).invoke(value); return;
            case 4: ((TradeSystemHandler) this.function).invoke(value); return;
            case 5: ((ResultMapper) this.function).invoke(value); return;
            case 6: ((TradeSystemHandler) this.function).invoke(value); return;
            case 7: ((TradeSystemHandler) this.function).invoke(value); return;
            case 8: ((ResultMapper) this.function).invoke(value); return;
            case 9: ((TradeSystemHandler) this.function).invoke(value); return;
            case 10: ((ResultMapper) this.function).invoke(value); return;
            case 11: ((TradeSystemHandler) this.function).invoke(value); return;
            case 12: ((TradeSystemHandler) this.function).invoke(value); return;
            case 13: ((TradeSystemHandler) this.function).invoke(value); return;
            case 14: ((TradeSystemHandler) this.function).invoke(value); return;
            case 15: ((TradeSystemHandler) this.function).invoke(value); return;
            case 16: ((TradeSystemHandler) this.function).invoke(value); return;
            case 17: ((TradeSystemHandler) this.function).invoke(value); return;
            case 18: ((TradeSystemHandler) this.function).invoke(value); return;
            case 19: ((ResultMapper) this.function).invoke(value); return;
            case 20: ((TradeSystemHandler) this.function).invoke(value); return;
            case 21: ((TradeSystemHandler) this.function).invoke(value); return;
            case 22: ((TradeSystemHandler) this.function).invoke(value); return;
            case 23: ((TradeSystemHandler) this.function).invoke(value); return;
            case 24: ((TradeSystemHandler) this.function).invoke(value); return;
            case 25: ((TradeSystemHandler) this.function).invoke(value); return;
            case 26: ((TradeSystemHandler) this.function).invoke(value); return;
            case 27: ((TradeSystemHandler) this.function).invoke(value); return;
            case 28: ((TradeSystemHandler) this.function).invoke(value); return;
            default: ((TradeSystemHandler) this.function).invoke(value); return;
        }
    }
}
