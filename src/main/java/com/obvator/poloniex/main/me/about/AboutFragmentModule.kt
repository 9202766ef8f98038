package com.obvator.poloniex.main.me.about

import dagger.Module

/**
 * Declares no bindings. The generated factory only receives it as an argument and never reads it.
 */
@Module
class AboutFragmentModule {

}
