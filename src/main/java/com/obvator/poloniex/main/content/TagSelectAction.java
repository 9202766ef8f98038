/*
 * Deferred action that delivers value to target, whose type depends on variant: variant 0 sets the
 * selected-tab event of a ContentListContainerController's view model, while any other variant
 * passes value to an AccountSavedPopupWindow's callback, doing nothing if that callback is null. A
 * target of the other type fails the cast with ClassCastException.
 */
package com.obvator.poloniex.main.content;

import com.belbetor.authentication.login.AccountAction;
import com.belbetor.commonui.popup.AccountSavedPopupWindow;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TagSelectAction implements Function0 {
  public final int variant;

  public final Object target;

  public final int value;

  public TagSelectAction(Object target, int value, int variant) {
    this.variant = variant;
    this.target = target;
    this.value = value;
  }

  @Override
  public final Object invoke() {
    switch (variant) {
      case 0: {
        ContentListContainerController controller = (ContentListContainerController) target;
        controller.getViewModel().getSelectedTabEvent().setValue(value);
        return Unit.INSTANCE;
      }
      default: {
        AccountAction accountAction = ((AccountSavedPopupWindow) target).getCallback();
        if (accountAction != null) {
          accountAction.invoke(value);
        }
        return Unit.INSTANCE;
      }
    }
  }
}
