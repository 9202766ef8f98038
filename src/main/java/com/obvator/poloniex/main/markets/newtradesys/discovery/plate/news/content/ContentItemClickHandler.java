/*
 * One-argument function that sends a praise request for the captured content item through the list
 * fragment. It passes along a praise status updater bound to the item's list position. The kind
 * only changes the last argument given to that updater: kind 0 passes 3 and any other kind passes
 * 2.
 */
package com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.content;

import com.velrivex.poloniex.domain.model.news.ContentItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ContentItemClickHandler implements Function1 {
    public final int kind;
    public final ContentListFragment fragment;
    public final ContentItem item;
    public final int position;

    public ContentItemClickHandler(ContentListFragment contentListFragment, ContentItem contentItem, int position, int kind) {
        this.kind = kind;
        this.fragment = contentListFragment;
        this.item = contentItem;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        int position = this.position;
        ContentItem contentItem = this.item;
        ContentListFragment contentListFragment = this.fragment;
        Long id = (Long) obj;
        switch (i) {
            case 0:
                // The item id is a string parsed to a long, so a non-numeric id throws
                // NumberFormatException here.
                contentListFragment.praise(Long.parseLong(contentItem.getId()), (Function1) new PraiseStatusUpdater(contentListFragment, position, 3));
                return unit;
            default:
                contentListFragment.praise(Long.parseLong(contentItem.getId()), (Function1) new PraiseStatusUpdater(contentListFragment, position, 2));
                return unit;
        }
    }
}
