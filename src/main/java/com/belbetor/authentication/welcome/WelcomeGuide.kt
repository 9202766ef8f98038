package com.belbetor.authentication.welcome

import javax.inject.Inject
import javax.inject.Singleton

/**
 * A single shared instance from injection, with no state or behaviour.
 */
@Singleton
class WelcomeGuide @Inject constructor() {

}
