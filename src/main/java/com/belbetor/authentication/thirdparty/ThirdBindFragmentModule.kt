package com.belbetor.authentication.thirdparty

import dagger.Module

/**
 * Has no members of its own. The factories named after it construct its bindings.
 */
@Module
class ThirdBindFragmentModule
