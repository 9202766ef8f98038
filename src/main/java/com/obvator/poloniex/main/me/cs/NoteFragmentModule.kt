package com.obvator.poloniex.main.me.cs

import dagger.Module

/**
 * Has no members; the view model factory provider takes its instance but reads nothing from it.
 */
@Module
class NoteFragmentModule
