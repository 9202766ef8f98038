/*
 * Adapts a Kotlin one-argument callback to GlobalSearchManager, routing an incoming list to spot,
 * futures or account handling by an integer type.
 */
package com.velrivex.poloniex.domain.globalsearch;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchResultRouter implements Function1 {
   public final int type;
   public final GlobalSearchManager manager;

   public SearchResultRouter(GlobalSearchManager manager, int type) {
      this.type = type;
      this.manager = manager;
   }

   // Forwards the received list to the subject selected by type
   @Override
   public final Object invoke(Object o) {
      int selectedType = type;
      // A non-List argument throws ClassCastException. Type 0 goes to spot, 1 goes to futures, and
      // any other value goes to account data.
      List list = (List) o;
      switch (selectedType) {
         case 0:
            manager.onSpotListLoaded(list);
            return Unit.INSTANCE;
         case 1:
            manager.onFuturesListLoaded(list);
            return Unit.INSTANCE;
         default:
            manager.onAccountDataLoaded(list);
            return Unit.INSTANCE;
      }
   }
}
