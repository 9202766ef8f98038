package com.velrivex.poloniex.domain.welcome;

import dagger.internal.Factory;

/**
 * A factory for constructing WelcomeManagers.
 *
 */
public final class WelcomeManager_Factory implements Factory<WelcomeManager>
{
    /**
     * The factory has no state, so create() always hands out this one shared instance.
     */
    private static final WelcomeManager_Factory INSTANCE = new WelcomeManager_Factory();

    /**
     * @return The singleton factory to instantiate WelcomeManagers
     */
    public static WelcomeManager_Factory create()
    {
        return INSTANCE;
    }

    /**
     * Constructs a WelcomeManager.
     * @return A new WelcomeManager
     */
    public static WelcomeManager newWelcomeManager()
    {
        return new WelcomeManager();
    }

    /**
     * Generates a WelcomeManager.
     * @return The generated WelcomeManager instance
     */
    public static WelcomeManager provideInstance()
    {
        // Builds a new WelcomeManager on every call. Nothing is cached here, so each injection
        // gets its own instance.
        return new WelcomeManager();
    }

    /**
     * Generates a WelcomeManager.
     * @return The generated WelcomeManager instance
     * @see #provideInstance()
     */
    @Override
    public WelcomeManager get()
    {
        return provideInstance();
    }
}
