/*
 * A click action for a picture message in the OTC chat adapter that hands the chat's content to
 * the adapter's callback field. Both branches of kind forward the same content in the same way,
 * and the action always returns Unit.
 */
package com.obvator.poloniex.main.otc.chat;

import com.velrivex.poloniex.domain.model.otc.OtcChat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PicClickAction implements Function0 {
    public final int kind;
    public final OtcChatAdapter adapter;
    public final com.velrivex.poloniex.domain.model.otc.OtcChat chat;

    public PicClickAction(@org.jetbrains.annotations.NotNull OtcChatAdapter adapter, @org.jetbrains.annotations.NotNull com.velrivex.poloniex.domain.model.otc.OtcChat chat, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.chat = chat;
    }

    @Override
    public final Object invoke() {
        // kind 0: received picture, otherwise: sent picture
        if (kind == 0) {
            int DEFAULT_TYPE = OtcChatAdapter.PicReceivedViewHolder.DEFAULT_TYPE;
            OtcChatFragmentCallback otcChatFragmentCallback = this.adapter.callback;
            // The adapter's callback may be unset; the click is then ignored instead of throwing.
            if (otcChatFragmentCallback != null) {
                // The content is forwarded as is, with no check that it is non-empty.
                otcChatFragmentCallback.invoke(chat.getChatContent());
            }
        } else {
            int DEFAULT_TYPE = OtcChatAdapter.PicSendViewHolder.DEFAULT_TYPE;
            OtcChatFragmentCallback otcChatFragmentCallback = this.adapter.callback;
            // Same null guard as the received branch, so a sent picture with no callback also does
            // nothing.
            if (otcChatFragmentCallback != null) {
                otcChatFragmentCallback.invoke(chat.getChatContent());
            }
        }
        return Unit.INSTANCE;
    }
}
