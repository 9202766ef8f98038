/*
 * A Kotlin no-argument function that defers a call to one of four static DefaultScopeProvider
 * methods, chosen by kind. It passes the stored provider and returns whatever that method returns.
 */
package app.scope;

import com.ixrerex.core.scope.DefaultScopeProvider;

import kotlin.jvm.functions.Function0;

public final class ScopeProviderInvoker implements Function0 {

    public final int kind;
    public final DefaultScopeProvider provider;

    @Override
    public final Object invoke() {
        // Kind 0 calls d, kind 1 calls c, kind 2 calls a, and any other value, including
        // negatives, calls b.
        switch (kind) {
            case 0:
                return DefaultScopeProvider.d(provider);
            case 1:
                return DefaultScopeProvider.c(provider);
            case 2:
                return DefaultScopeProvider.a(provider);
            default:
                return DefaultScopeProvider.b(provider);
        }
    }

    public ScopeProviderInvoker(DefaultScopeProvider defaultScopeProvider, int i) {
        kind = i;
        provider = defaultScopeProvider;
    }
}
