/*
 * Declares a Dagger members-injector type for ViewImageFragment, with no members of its own.
 */
package com.obvator.poloniex.main.image;

import dagger.MembersInjector;

public abstract class ViewImageFragment_MembersInjector implements MembersInjector<ViewImageFragment> {
}
