/*
 * Routes a view click to one of many widgets, dialogs and holders, picked by the integer action
 * fixed at construction, which also decides the type that target is cast to. Each branch runs that
 * object's handler, such as clearing an input, dismissing a dialog or sheet, or invoking a
 * listener, and all but one then report the click through
 * SensorsDataAutoTrackHelper.trackViewOnClick. An action and target that don't match fail with a
 * ClassCastException only when the view is clicked, so the two must be set together. Codes above 7
 * fall into a nested switch whose default branch takes every code it does not list.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.text.Editable;
import android.view.View;

import com.velrivex.design.view.inputs.MaxInputWidget;
import com.velrivex.design.view.inputs.TextActionInputWidget;
import com.velrivex.design.widgets.BaseBottomSheet;
import com.velrivex.design.widgets.ListViewBottomSheet;
import com.velrivex.design.widgets.PopUp2BottomSheet;
import com.velrivex.design.widgets.PopUpBottomSheet;
import com.obvator.poloniex.main.futures.trade.widget.PercentProgressView;
import com.obvator.poloniex.main.home.announcement.AnnouncementView;
import com.obvator.poloniex.main.markets.newtradesys.discovery.holder.HotPlateHolder;
import com.obvator.poloniex.main.markets.newtradesys.discovery.holder.RealTimeRankHolder;
import com.obvator.poloniex.main.me.cs.dialog.EvaluateCustomerServiceDialog;
import com.obvator.poloniex.main.message.MessageTipsDialog;
import com.obvator.poloniex.main.brilavo.dialog.BrilavoSelectPointDialog;
import com.obvator.poloniex.main.weldania.widget.WeldaNiaCurrencyInvestmentView;
import com.belbetor.common.analytics.DataAnalysis;
import com.belbetor.commonui.dialog.CommonExplainDialog;
import com.belbetor.commonui.utils.BottomSheetDismissListener;
import com.belbetor.securityverify.verify.SecurityVerifyCallback;
import com.belbetor.spotearn.viewholder.SpotEarnBannerViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import markets.discovery.MarketDiscoverySelectionListener;

public final class WidgetClickDispatcher implements View.OnClickListener
{
	/**
	 * Selects the branch in onClick; 0 to 16 are listed, and every other value, negative ones
	 * included, reaches the innermost default.
	 */
	public final int action;
	/**
	 * The object the branch acts on; its runtime type must match the type that the chosen action's
	 * branch casts it to.
	 */
	public final Object target;

	public WidgetClickDispatcher(final Object target, final int action)
	{
		this.action = action;
		this.target = target;
	}

	@Override
	public final void onClick(final View view)
	{
		switch (action)
		{
			case 0:
			{
				final MaxInputWidget widget = (MaxInputWidget) target;
				// static read only forces class initialization
				final int zero = MaxInputWidget.zero;
				// Empties the input's text; any text watchers on the field fire as they would for
				// a normal edit.
				widget.getViewInput().setText("");
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				break;
			}
			case 1:
			{
				// onActionClick is optional; when it is null the click is only tracked.
				final Function0 listener = ((TextActionInputWidget) target).onActionClick;
				if (listener != null)
				{
					listener.invoke();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				break;
			}
			case 2:
			{
				final HotPlateHolder holder = (HotPlateHolder) target;
				// The holder's listener takes a route string, here a fixed plate route with no
				// parameters.
				final MarketDiscoverySelectionListener listener = holder.getOnDetailClick();
				if (listener != null)
				{
					listener.invoke("markets/plate");
				}
				// The analytics event is sent even when no detail listener is set, so the tap is
				// counted either way.
				DataAnalysis.trackEvent("appClick_marketsDiscovery",
						MapsKt.mapOf(new Pair<>("module_name", "plate"), new Pair<>("module_position", "MorePlate")));
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				break;
			}
			case 3:
			{
				final RealTimeRankHolder holder = (RealTimeRankHolder) target;
				final MarketDiscoverySelectionListener listener = holder.getOnDetailClick();
				if (listener != null)
				{
					// The tab index is appended to the route. For example, selectedTab 2 gives
					// "markets/ranking?tabPos=2".
					listener.invoke("markets/ranking?tabPos=" + holder.getSelectedTab());
				}
				DataAnalysis.trackEvent("appClick_marketsDiscovery", MapsKt.mapOf(new Pair<>("module_name", "moreList")));
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				break;
			}
			case 4:
			{
				// The target is held as a Dialog so that dismiss comes from the Android Dialog
				// class.
				final Dialog dialog = (BrilavoSelectPointDialog) target;
				final int zero = BrilavoSelectPointDialog.zero;
				dialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				break;
			}
			case 5:
			{
				final BaseBottomSheet sheet = (BaseBottomSheet) target;
				// The sheet is closed through its Dialog rather than directly, unlike cases 6, 7
				// and 9; getDialog's result is used unchecked, so the sheet must have a dialog
				// when clicked.
				sheet.getDialog().dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				break;
			}
			case 6:
			{
				final ListViewBottomSheet sheet = (ListViewBottomSheet) target;
				sheet.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				break;
			}
			case 7:
			{
				final PopUp2BottomSheet sheet = (PopUp2BottomSheet) target;
				sheet.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				break;
			}
			default:
			{
						// Actions 8 and above, plus any negative code, are handled in this second
						// switch.
						switch (action)
						{
							case 8:
							{
								final SecurityVerifyCallback callback = (SecurityVerifyCallback) target;
								// The callback receives the clicked view itself, not the target.
								callback.invoke(view);
								SensorsDataAutoTrackHelper.trackViewOnClick(view);
								break;
							}
							case 9:
							{
								final PopUpBottomSheet sheet = (PopUpBottomSheet) target;
								sheet.dismiss();
								SensorsDataAutoTrackHelper.trackViewOnClick(view);
								break;
							}
							case 10:
							{
								final BottomSheetDismissListener listener = (BottomSheetDismissListener) target;
								listener.invoke(view);
								SensorsDataAutoTrackHelper.trackViewOnClick(view);
								break;
							}
							case 11:
							{
								final Dialog dialog = (CommonExplainDialog) target;
								final int zero = CommonExplainDialog.zero;
								dialog.dismiss();
								SensorsDataAutoTrackHelper.trackViewOnClick(view);
								break;
							}
							case 12:
							{
								final EvaluateCustomerServiceDialog dialog = (EvaluateCustomerServiceDialog) target;
								// The star rating and typed message are both read before dismiss
								// runs; getConfirmAction is invoked without a null check, so the
								// dialog must have one set.
								final Editable text = dialog.getBinding().etMessage.getText();
								// A null text becomes an empty string, so confirmAction always receives
								// a non-null comment together with the score.
								final String comment = text != null ? text.toString() : null;
								dialog.getConfirmAction().invoke(dialog.getBinding().starView.getRating(), comment != null ? comment : "");
								dialog.dismiss();
								SensorsDataAutoTrackHelper.trackViewOnClick(view);
								break;
							}
							case 13:
							{
								final Dialog dialog = (MessageTipsDialog) target;
								final int zero = MessageTipsDialog.zero;
								dialog.dismiss();
								SensorsDataAutoTrackHelper.trackViewOnClick(view);
								break;
							}
							case 14:
							{
								final Object recv = this.target;
								// Delegates to a static helper on PercentProgressView; unlike
								// every other branch, no trackViewOnClick call follows here.
								PercentProgressView.onTabClicked((PercentProgressView) recv, view);
								break;
							}
							case 15:
							{
								final SpotEarnBannerViewHolder holder = (SpotEarnBannerViewHolder) target;
								// onBannerClicked is invoked without a null check, so the holder
								// must have it set.
								holder.getOnBannerClicked().invoke();
								SensorsDataAutoTrackHelper.trackViewOnClick(view);
								break;
							}
							case 16:
							{
								final Function0 listener = ((AnnouncementView) target).getOnCloseClicked();
								if (listener != null)
								{
									listener.invoke();
								}
								SensorsDataAutoTrackHelper.trackViewOnClick(view);
								break;
							}
							// Catches 17 and any other unlisted action, so every unknown code is
							// treated as a WeldaNiaCurrencyInvestmentView.
							default:
							{
								final WeldaNiaCurrencyInvestmentView investmentView = (WeldaNiaCurrencyInvestmentView) target;
								// The view's currency is passed to this action; a null action only
								// skips the call, and the click is still tracked.
								final Function1 listener = investmentView.getAvailableClickAction();
								if (listener != null)
								{
									listener.invoke(investmentView.getCurrency());
								}
								SensorsDataAutoTrackHelper.trackViewOnClick(view);
								break;
							}
						}

					// Ends the outer default once the inner switch has run its branch.
					break;
			}
		}
	}
}
