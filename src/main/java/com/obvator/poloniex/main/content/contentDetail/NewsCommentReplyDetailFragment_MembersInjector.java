/*
 * Implements MembersInjector for NewsCommentReplyDetailFragment; injectMembers has an empty body,
 * so no field is set.
 */
package com.obvator.poloniex.main.content.contentDetail;

import dagger.MembersInjector;

public final class NewsCommentReplyDetailFragment_MembersInjector implements MembersInjector<NewsCommentReplyDetailFragment> {
  @Override
  public void injectMembers(NewsCommentReplyDetailFragment instance) {
  }
}
