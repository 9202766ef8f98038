/*
 * RxJava Consumer that passes each received value, unchanged, to a SearchTraderInputAction through
 * its invoke. The FuturesCTSearchTraderFragment.fragmentId read inside accept has no effect on
 * what is passed.
 */
package com.obvator.poloniex.main.futures.ralvovo.follower;

import io.reactivex.functions.Consumer;

public final class ResultConsumer implements Consumer {
    public final SearchTraderInputAction callback;

    public ResultConsumer(SearchTraderInputAction searchTraderInputAction) {
        this.callback = searchTraderInputAction;
    }

    @Override
    public final void accept(Object value) {
        SearchTraderInputAction searchTraderInputAction = this.callback;
        int fragmentId = FuturesCTSearchTraderFragment.fragmentId;
        searchTraderInputAction.invoke(value);
    }
}
