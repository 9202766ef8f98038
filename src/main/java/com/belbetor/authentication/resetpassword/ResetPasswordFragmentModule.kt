package com.belbetor.authentication.resetpassword

import dagger.Module

@Module
class ResetPasswordFragmentModule
