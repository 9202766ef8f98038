/*
 * Declares a Dagger members-injector type for ViewImagesFragment, with no members of its own.
 */
package com.obvator.poloniex.main.image;

import dagger.MembersInjector;

public abstract class ViewImagesFragment_MembersInjector implements MembersInjector<ViewImagesFragment> {
}
