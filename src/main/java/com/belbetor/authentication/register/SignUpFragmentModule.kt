package com.belbetor.authentication.register

import dagger.Module

/**
 * Has no members; the sign-up factories only pass it along as their instance argument.
 */
@Module
class SignUpFragmentModule
