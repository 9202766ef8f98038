/*
 * Handles article results for ContentListVM: mode 0 logs a Throwable and posts an empty list to
 * errorEvent; any other mode converts each ArticleItem with toContentItem and returns the list.
 */
package com.obvator.poloniex.main.content

import com.velrivex.poloniex.domain.model.news.ArticleItem
import timber.log.Timber

class ArticleListMapper(val viewModel: ContentListVM,val mode:Int) : Function1<Any,Any> {
    override fun invoke(value: Any): Any {
        when(mode){
            0->{
                val throwable = value as Throwable
                // on error, log it and show an empty list
                Timber.i(throwable)

                viewModel.errorEvent.value = listOf()
                return Unit
            }

            else->{
                val articles = value as List<ArticleItem>
                // Order is kept, so an empty input gives an empty list.
                val mappedContents = articles.map { ContentListVM.toContentItem(it) }

                return mappedContents
            }
        }
    }
}
