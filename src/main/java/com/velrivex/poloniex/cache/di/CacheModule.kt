package com.velrivex.poloniex.cache.di

import dagger.Module

/**
 * Dagger module for the local cache stores; it declares no members of its own.
 */
@Module
class CacheModule
