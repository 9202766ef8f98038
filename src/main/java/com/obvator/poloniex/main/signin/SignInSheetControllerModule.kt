/*
 * Declares a Dagger module that has no provider or binding methods.
 */
package com.obvator.poloniex.main.signin

import dagger.Module

@Module
class SignInSheetControllerModule
