package com.obvator.poloniex.main.htxauth

import dagger.Module

/**
 * Has no members; the factory receives an instance but builds HumanMachineCheckUtil without using
 * it.
 */
@Module
class HTXBindNewLoginModule
