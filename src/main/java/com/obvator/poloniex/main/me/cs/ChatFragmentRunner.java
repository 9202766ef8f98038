package com.obvator.poloniex.main.me.cs;

/**
 * Lets scrollToLatestMessage be passed to anything that accepts a Runnable.
 */
public final class ChatFragmentRunner implements Runnable {
    public final ChatFragment fragment;

    public ChatFragmentRunner(ChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    @Override
    public final void run() {
        fragment.scrollToLatestMessage();
    }
}
