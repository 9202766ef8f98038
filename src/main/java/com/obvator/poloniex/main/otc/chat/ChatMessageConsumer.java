/*
 * An RxJava consumer that passes every item it receives, untyped and unchanged, to the
 * OtcChatFragmentCallback given at construction.
 */
package com.obvator.poloniex.main.otc.chat;

import io.reactivex.functions.Consumer;

/**
 * Forwards each emitted item to the callback.
 */
public final class ChatMessageConsumer implements Consumer {

    public final OtcChatFragmentCallback callback;

    public ChatMessageConsumer(OtcChatFragmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object chat) {
        OtcChatFragment.Companion companion = OtcChatFragment.Companion;

        callback.invoke(chat);
    }
}
