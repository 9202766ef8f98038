/*
 * Runs one of seven dismiss reactions chosen by id, and casts target to the owner type that id
 * expects. A mismatched id and target throws ClassCastException only when the popup is dismissed.
 * Ids 0, 1, 2, 3 and 5 reach an Activity through an adapter, controller or fragment, clear
 * FLAG_DIM_BEHIND on its window and set the window alpha back to 1.0. Id 4 resets the place-order
 * fragment's popup state instead. Any other id runs the account-saved popup's listener if it has
 * one.
 */
package app.action;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.bluelinelabs.conductor.Controller;
import com.obvator.poloniex.databinding.FragmentFutureCouponPlaceOrderBinding;
import com.obvator.poloniex.main.content.ContentListController;
import com.obvator.poloniex.main.content.contentDetail.NewsCommentReplyDetailFragment;
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsCommentListAdapter;
import com.obvator.poloniex.main.content.contentDetail.adapter.NewsCommentReplyListAdapter;
import com.obvator.poloniex.main.futures.trial.FutureCouponPlaceOrderFragment;
import com.obvator.poloniex.main.markets.newtradesys.discovery.plate.news.content.ContentListFragment;
import com.belbetor.authentication.login.LoginActionLambda;
import com.belbetor.commonui.popup.AccountSavedPopupWindow;

// On popup dismiss, removes the dim flag and restores full alpha on the owner's window.
public final class WindowAlphaResetListener implements PopupWindow.OnDismissListener {
   /**
    * Fixes the branch and the type target must have: 0 and 1 are list adapters, 2 a controller, 3
    * and 5 fragments, 4 the place-order fragment, and any other value the account-saved popup.
    */
   public final int id;
   /**
    * Held as Object so one listener class can serve every owner type. It is cast only inside the
    * branch that matches id.
    */
   public final Object target;

   public WindowAlphaResetListener(Object target, int id) {
      this.id = id;
      this.target = target;
   }

   @Override
   public final void onDismiss() {
      int currentId = id;
      // Shared by all the branches that restore alpha, and each of them returns before another
      // could reuse it. It is only assigned once the attributes lookup succeeds.
      WindowManager.LayoutParams params = null;
      Object owner = target;
      switch (currentId) {
         case 0: {
            Activity activity = ((NewsCommentListAdapter) owner).getActivity();
            if (activity != null) {
               Window window = activity.getWindow();
               if (window != null) {
                  // Clearing FLAG_DIM_BEHIND lifts the dim applied behind the popup.
                  window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
               }
            }
            // Alpha is changed on the window's current LayoutParams and then passed back through
            // setAttributes, because Android applies edited attributes only when they are set
            // again.
            if (activity != null) {
               Window window = activity.getWindow();
               if (window != null) {
                  Window attributesWindow = activity.getWindow();
                  if (attributesWindow != null) {
                     WindowManager.LayoutParams attributes = attributesWindow.getAttributes();
                     if (attributes != null) {
                        attributes.alpha = 1.0F;
                        params = attributes;
                     }
                  }
                  window.setAttributes(params);
               }
            }
            return;
         }
         case 1: {
            // Same two steps as id 0, with the activity taken from the reply list adapter.
            Activity activity = ((NewsCommentReplyListAdapter) owner).getActivity();
            if (activity != null) {
               Window window = activity.getWindow();
               if (window != null) {
                  window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
               }
            }
            if (activity != null) {
               Window window = activity.getWindow();
               if (window != null) {
                  Window attributesWindow = activity.getWindow();
                  if (attributesWindow != null) {
                     WindowManager.LayoutParams attributes = attributesWindow.getAttributes();
                     if (attributes != null) {
                        attributes.alpha = 1.0F;
                        params = attributes;
                     }
                  }
                  window.setAttributes(params);
               }
            }
            return;
         }
         case 2: {
            Controller controller = (ContentListController) owner;
            // The controller's activity is looked up again for each step. Each step therefore
            // skips on its own if no activity is attached at that moment.
            Activity activity = controller.getActivity();
            if (activity != null) {
               Window window = activity.getWindow();
               if (window != null) {
                  window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
               }
            }
            Activity windowActivity = controller.getActivity();
            if (windowActivity != null) {
               Window window = windowActivity.getWindow();
               if (window != null) {
                  Activity attributesActivity = controller.getActivity();
                  if (attributesActivity != null) {
                     Window attributesWindow = attributesActivity.getWindow();
                     if (attributesWindow != null) {
                        WindowManager.LayoutParams attributes = attributesWindow.getAttributes();
                        if (attributes != null) {
                           attributes.alpha = 1.0F;
                           params = attributes;
                        }
                     }
                  }
                  window.setAttributes(params);
               }
            }
            return;
         }
         case 3: {
            Fragment fragment = (NewsCommentReplyDetailFragment) owner;
            // For a fragment that is not attached, getActivity returns null, so both steps are
            // skipped and the window is left as it is.
            Activity activity = fragment.getActivity();
            if (activity != null) {
               Window window = activity.getWindow();
               if (window != null) {
                  window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
               }
            }
            Activity windowActivity = fragment.getActivity();
            if (windowActivity != null) {
               Window window = windowActivity.getWindow();
               if (window != null) {
                  Activity attributesActivity = fragment.getActivity();
                  if (attributesActivity != null) {
                     Window attributesWindow = attributesActivity.getWindow();
                     if (attributesWindow != null) {
                        WindowManager.LayoutParams attributes = attributesWindow.getAttributes();
                        if (attributes != null) {
                           attributes.alpha = 1.0F;
                           params = attributes;
                        }
                     }
                  }
                  window.setAttributes(params);
               }
            }
            return;
         }
         case 4: {
            FutureCouponPlaceOrderFragment fragment = (FutureCouponPlaceOrderFragment) owner;
            // Marks the popup as no longer showing and sets the symbol selector's direction back
            // to down. This branch leaves the window's dim flag and alpha untouched.
            fragment.popupShowing = false;
            ((FragmentFutureCouponPlaceOrderBinding) fragment.getBinding()).symbolSelectView.setDirectionDown(true);
            return;
         }
         case 5: {
            // Same two steps as id 3, with the activity taken from the content list fragment.
            Fragment fragment = (ContentListFragment) owner;
            Activity activity = fragment.getActivity();
            if (activity != null) {
               Window window = activity.getWindow();
               if (window != null) {
                  window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
               }
            }
            Activity windowActivity = fragment.getActivity();
            if (windowActivity != null) {
               Window window = windowActivity.getWindow();
               if (window != null) {
                  Activity attributesActivity = fragment.getActivity();
                  if (attributesActivity != null) {
                     Window attributesWindow = attributesActivity.getWindow();
                     if (attributesWindow != null) {
                        WindowManager.LayoutParams attributes = attributesWindow.getAttributes();
                        if (attributes != null) {
                           attributes.alpha = 1.0F;
                           params = attributes;
                        }
                     }
                  }
                  window.setAttributes(params);
               }
            }
            return;
         }
         default: {
            // Reached by every id outside 0 to 5, including negative ones. If the popup has no
            // listener, dismissing it does nothing.
            LoginActionLambda dismissAction = ((AccountSavedPopupWindow) owner).getListener();
            if (dismissAction != null) {
               dismissAction.invoke();
            }
            return;
         }
      }
   }
}
