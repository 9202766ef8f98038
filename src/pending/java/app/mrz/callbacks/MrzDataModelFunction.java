/*
 * Adapts one of six static MrzDataModel methods to Kotlin's Function1 so it can be passed as a
 * one-argument callback. The bound model goes in as the first argument and the callback's value as
 * the second.
 */
package app.mrz.callbacks;

import com.ixrerex.core.models.MrzDataModel;

import kotlin.jvm.functions.Function1;

// Forwards a String to one of the MrzDataModel callbacks, chosen by id.
public final class MrzDataModelFunction implements Function1 {
   public final int id;
   public final MrzDataModel model;

   public MrzDataModelFunction(MrzDataModel model, int id) {
      this.id = id;
      this.model = model;
   }

   @Override
   public final Object invoke(Object value) {
      // Ids 0 to 4 map to a through e, and any other id falls to f. value must be a String or
      // null, or the cast throws ClassCastException.
      switch (id) {
         case 0:
            return MrzDataModel.a(model, (String) value);
         case 1:
            return MrzDataModel.b(model, (String) value);
         case 2:
            return MrzDataModel.c(model, (String) value);
         case 3:
            return MrzDataModel.d(model, (String) value);
         case 4:
            return MrzDataModel.e(model, (String) value);
         default:
            return MrzDataModel.f(model, (String) value);
      }
   }
}
