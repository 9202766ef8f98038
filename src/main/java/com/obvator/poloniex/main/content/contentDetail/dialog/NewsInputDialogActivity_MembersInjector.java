/*
 * A MembersInjector for NewsInputDialogActivity whose injectMembers does no work on the passed
 * instance.
 */
package com.obvator.poloniex.main.content.contentDetail.dialog;

import dagger.MembersInjector;

public final class NewsInputDialogActivity_MembersInjector implements MembersInjector<NewsInputDialogActivity> {
  @Override
  public void injectMembers(NewsInputDialogActivity instance) {
  }
}
