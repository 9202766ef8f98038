/*
 * Supplies MessageManager objects through the Dagger Factory interface. One shared factory
 * instance serves every caller of create, and each get call builds a fresh manager with no
 * dependencies.
 */
package com.velrivex.poloniex.domain.notification;

import dagger.internal.Factory;

public final class MessageManager_Factory implements Factory<MessageManager>{

    private static final MessageManager_Factory INSTANCE = new MessageManager_Factory();

    public static MessageManager_Factory create() {
        return INSTANCE;
    }

    public static MessageManager newMessageManager() {
        return new MessageManager();
    }

    public static MessageManager provideInstance() {
        return new MessageManager();
    }

    @Override
    public MessageManager get() {
        return provideInstance();
    }
}
