/*
 * Supplies a PasskeyActionProvider that declares nothing, leaving everything to the interface.
 */
package com.obvator.poloniex.di

import com.belbetor.passkey.PasskeyActionProvider

class PasskeyActionProviderImpl : PasskeyActionProvider {
}
