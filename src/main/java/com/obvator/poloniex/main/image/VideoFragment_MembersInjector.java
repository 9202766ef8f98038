/*
 * Declares a Dagger members-injector type for VideoFragment, with no members of its own.
 */
package com.obvator.poloniex.main.image;

import dagger.MembersInjector;

public abstract class VideoFragment_MembersInjector implements MembersInjector<VideoFragment> {
}
