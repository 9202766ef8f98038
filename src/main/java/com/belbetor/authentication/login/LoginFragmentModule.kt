package com.belbetor.authentication.login

import dagger.Module

/**
 * Declares no bindings; the factories in this package take it only as their module argument.
 */
@Module
class LoginFragmentModule{

}
