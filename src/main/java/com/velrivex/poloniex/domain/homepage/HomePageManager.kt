/*
 * Injected singleton that holds the home-page repository and two separate hot streams of
 * HomePageAction.
 */
package com.velrivex.poloniex.domain.homepage

import com.velrivex.poloniex.domain.homepage.datasource.HomePageRepository
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HomePageManager @Inject constructor(private val homePageRepository: HomePageRepository) {

    /**
     * A PublishProcessor passes on only actions emitted after a subscriber attaches; earlier ones
     * are lost.
     */
    private val refreshSubject = PublishProcessor.create<HomePageAction>()

    private val announcementBannerSubject = PublishProcessor.create<HomePageAction>()

}
