/*
 * An RxJava consumer that accepts a value, casts it to the type its kind selects, and then drops
 * it without any further effect. The cast is the only work done. A value of the wrong type throws
 * ClassCastException, and null passes every cast.
 */
package app.consumers;

import com.velrivex.poloniex.domain.customer.CustomerResult;
import com.velrivex.poloniex.domain.model.VoidEntity;

import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultDiscardConsumer implements Consumer {
    public final int kind;

    public ResultDiscardConsumer(int kind, Function1 function) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        // Kinds 0, 2 and 3 expect a CustomerResult, kind 1 a String, and kinds 4, 5 and any other
        // number a VoidEntity. For example, kind 7 lands in default and casts to VoidEntity.
        switch (this.kind) {
            default: {
                VoidEntity voidEntity = (VoidEntity)value;
                Unit unit = Unit.INSTANCE;
                return;
            }
            case 5: {
                VoidEntity voidEntity = (VoidEntity)value;
                Unit unit = Unit.INSTANCE;
                return;
            }
            case 4: {
                VoidEntity voidEntity = (VoidEntity)value;
                Unit unit = Unit.INSTANCE;
                return;
            }
            case 3: {
                CustomerResult customerResult = (CustomerResult)value;
                Unit unit = Unit.INSTANCE;
                return;
            }
            case 2: {
                CustomerResult customerResult = (CustomerResult)value;
                Unit unit = Unit.INSTANCE;
                return;
            }
            case 1: {
                String string = (String)value;
                Unit unit = Unit.INSTANCE;
                return;
            }
            // Case 0 has no body, so it falls out of the switch to the CustomerResult cast below,
            // and it is the only path that reaches it.
            case 0: 
        }
        CustomerResult customerResult = (CustomerResult)value;
        Unit unit = Unit.INSTANCE;
    }
}
