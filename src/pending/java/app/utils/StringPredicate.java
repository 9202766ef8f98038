/*
 * A Predicate on strings that delegates to u0.a when kind is 0 and to u0.b otherwise. A non-String
 * argument throws ClassCastException.
 */
package app.utils;

import com.geetest.gtc4.u0;

import java.util.function.Predicate;

public final class StringPredicate implements Predicate {
    public final int kind;

    public StringPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object value) {
        return this.kind != 0 ? u0.b((String)value) : u0.a((String)value);
    }
}
