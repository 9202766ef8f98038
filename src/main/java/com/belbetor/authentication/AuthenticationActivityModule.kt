package com.belbetor.authentication

import dagger.Module

/**
 * Stateless module; AuthenticationActivityModule_ViewModelFactoryFactory supplies the view-model
 * factory that it provides.
 */
@Module
class AuthenticationActivityModule
