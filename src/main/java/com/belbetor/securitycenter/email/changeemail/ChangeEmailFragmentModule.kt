package com.belbetor.securitycenter.email.changeemail

import dagger.Module

/**
 * Has no members; the ViewModel factory binding is built by
 * ChangeEmailFragmentModule_ViewModelFactoryFactory.
 */
@Module
class ChangeEmailFragmentModule
