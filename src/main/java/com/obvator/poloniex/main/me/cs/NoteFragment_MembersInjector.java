/*
 * Dagger member injector for NoteFragment; injectMembers returns without touching the instance.
 */
package com.obvator.poloniex.main.me.cs;

import dagger.MembersInjector;

public final class NoteFragment_MembersInjector implements MembersInjector<NoteFragment> {
  @Override
  public void injectMembers(NoteFragment instance) {
  }
}
