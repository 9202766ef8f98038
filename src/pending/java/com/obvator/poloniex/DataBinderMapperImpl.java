/*
 * Maps nine layout resource ids to their binding classes. layoutIds turns a resource id into a
 * local code from 1 to 9. getDataBinder switches on that code, requires the root view's tag to
 * equal the expected "layout/<name>_0" string and constructs the matching binding. getLayoutId
 * maps a tag string back to a resource id through LayoutIdMap. convertBrIdToString names the two
 * variable ids. collectDependencies returns one base-adapters mapper.
 */
package com.obvator.poloniex;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvator.poloniex.databinding.AllmarketsControllerNtsBinding;
import com.obvator.poloniex.databinding.ControllerNtsMarketBinding;
import com.obvator.poloniex.databinding.OrderhistoryControllerBinding;
import com.obvator.poloniex.databinding.SlideAllmarketsControllerNtsBinding;
import com.obvator.poloniex.databinding.SlideControllerNtsMarketBinding;
import com.obvator.poloniex.databinding.SpotPairSearchControllerBinding;
import com.obvator.poloniex.databinding.TradeNtsControllerBinding;
import com.obvator.poloniex.databinding.TradedetailControllerBinding;
import com.obvator.poloniex.databinding.TranshistroyControllerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
     * mean "not one of these layouts".
     */
    private static final int LAYOUT_ALLMARKETSCONTROLLERNTS = 1;

    private static final int LAYOUT_CONTROLLERNTSMARKET = 2;

    private static final int LAYOUT_ORDERHISTORYCONTROLLER = 3;

    private static final int LAYOUT_SLIDEALLMARKETSCONTROLLERNTS = 4;

    private static final int LAYOUT_SLIDECONTROLLERNTSMARKET = 5;

    private static final int LAYOUT_SPOTPAIRSEARCHCONTROLLER = 6;

    private static final int LAYOUT_TRADENTSCONTROLLER = 7;

    private static final int LAYOUT_TRADEDETAILCONTROLLER = 8;

    private static final int LAYOUT_TRANSHISTROYCONTROLLER = 9;

    /**
     * Capacity 9 matches the nine entries put in the static block.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(9);

    static {
        layoutIds.put(com.obvator.poloniex.R.layout.allmarkets_controller_nts, LAYOUT_ALLMARKETSCONTROLLERNTS);
        layoutIds.put(com.obvator.poloniex.R.layout.controller_nts_market, LAYOUT_CONTROLLERNTSMARKET);
        layoutIds.put(com.obvator.poloniex.R.layout.orderhistory_controller, LAYOUT_ORDERHISTORYCONTROLLER);
        layoutIds.put(com.obvator.poloniex.R.layout.slide_allmarkets_controller_nts, LAYOUT_SLIDEALLMARKETSCONTROLLERNTS);
        layoutIds.put(com.obvator.poloniex.R.layout.slide_controller_nts_market, LAYOUT_SLIDECONTROLLERNTSMARKET);
        layoutIds.put(com.obvator.poloniex.R.layout.spot_pair_search_controller, LAYOUT_SPOTPAIRSEARCHCONTROLLER);
        layoutIds.put(com.obvator.poloniex.R.layout.trade_nts_controller, LAYOUT_TRADENTSCONTROLLER);
        layoutIds.put(com.obvator.poloniex.R.layout.tradedetail_controller, LAYOUT_TRADEDETAILCONTROLLER);
        layoutIds.put(com.obvator.poloniex.R.layout.transhistroy_controller, LAYOUT_TRANSHISTROYCONTROLLER);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // A resource id absent from the table gives 0, skips the whole branch and ends at the null
        // return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A known layout whose root has no tag fails with RuntimeException rather than
            // returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Example: the id of trade_nts_controller maps to 7, so the tag must be exactly
            // "layout/trade_nts_controller_0" to get a TradeNtsControllerBinding; any other tag
            // throws IllegalArgumentException naming the received value. Every case follows this
            // pattern.
            switch(localizedLayoutId) {
                case  LAYOUT_ALLMARKETSCONTROLLERNTS: {
                    if ("layout/allmarkets_controller_nts_0".equals(tag)) {
                        return new AllmarketsControllerNtsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for allmarkets_controller_nts is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTROLLERNTSMARKET: {
                    if ("layout/controller_nts_market_0".equals(tag)) {
                        return new ControllerNtsMarketBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for controller_nts_market is invalid. Received: " + tag);
                }
                case  LAYOUT_ORDERHISTORYCONTROLLER: {
                    if ("layout/orderhistory_controller_0".equals(tag)) {
                        return new OrderhistoryControllerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for orderhistory_controller is invalid. Received: " + tag);
                }
                case  LAYOUT_SLIDEALLMARKETSCONTROLLERNTS: {
                    if ("layout/slide_allmarkets_controller_nts_0".equals(tag)) {
                        return new SlideAllmarketsControllerNtsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for slide_allmarkets_controller_nts is invalid. Received: " + tag);
                }
                case  LAYOUT_SLIDECONTROLLERNTSMARKET: {
                    if ("layout/slide_controller_nts_market_0".equals(tag)) {
                        return new SlideControllerNtsMarketBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for slide_controller_nts_market is invalid. Received: " + tag);
                }
                case  LAYOUT_SPOTPAIRSEARCHCONTROLLER: {
                    if ("layout/spot_pair_search_controller_0".equals(tag)) {
                        return new SpotPairSearchControllerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for spot_pair_search_controller is invalid. Received: " + tag);
                }
                case  LAYOUT_TRADENTSCONTROLLER: {
                    if ("layout/trade_nts_controller_0".equals(tag)) {
                        return new TradeNtsControllerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for trade_nts_controller is invalid. Received: " + tag);
                }
                case  LAYOUT_TRADEDETAILCONTROLLER: {
                    if ("layout/tradedetail_controller_0".equals(tag)) {
                        return new TradedetailControllerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tradedetail_controller is invalid. Received: " + tag);
                }
                // The last case, code 9, is checked against the same spelling that LayoutIdMap
                // uses for this layout, so a tag from getLayoutId passes here.
                case  LAYOUT_TRANSHISTROYCONTROLLER: {
                    if ("layout/transhistroy_controller_0".equals(tag)) {
                        return new TranshistroyControllerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for transhistroy_controller is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // A null or empty array returns null before the lookup, so views[0] is never read out of
        // range.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the others are not inspected.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has no cases, so even a known layout with a tagged first view ends at
            // null here; none of the nine layouts is bound in array form.
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null returns 0 without touching the map. An unknown tag also returns 0, because the null
        // check below avoids unboxing a missing entry.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.ids.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids other than 0 and 1 return null.
        String tmpVal = BrIdMap.names.get(localId);
        return tmpVal;
    }

    /**
     * Holder classes: each map is built by a static initializer on first use of its enclosing
     * class, that is, on the first convertBrIdToString or getLayoutId call, not when the mapper
     * loads.
     */
    private static class BrIdMap {
        static final SparseArray<String> names = new SparseArray<String>(2);

        static {
            names.put(0, "_all");
            names.put(1, "viewmodel");
        }
    }

    private static class LayoutIdMap {
        /**
         * Keys are the same tag strings getDataBinder compares. For example,
         * "layout/orderhistory_controller_0" gives R.layout.orderhistory_controller, which
         * layoutIds maps to 3, which builds an OrderhistoryControllerBinding.
         */
        static final HashMap<String, Integer> ids = new HashMap<String, Integer>(9);

        static {
            ids.put("layout/allmarkets_controller_nts_0", com.obvator.poloniex.R.layout.allmarkets_controller_nts);
            ids.put("layout/controller_nts_market_0", com.obvator.poloniex.R.layout.controller_nts_market);
            ids.put("layout/orderhistory_controller_0", com.obvator.poloniex.R.layout.orderhistory_controller);
            ids.put("layout/slide_allmarkets_controller_nts_0", com.obvator.poloniex.R.layout.slide_allmarkets_controller_nts);
            ids.put("layout/slide_controller_nts_market_0", com.obvator.poloniex.R.layout.slide_controller_nts_market);
            ids.put("layout/spot_pair_search_controller_0", com.obvator.poloniex.R.layout.spot_pair_search_controller);
            ids.put("layout/trade_nts_controller_0", com.obvator.poloniex.R.layout.trade_nts_controller);
            ids.put("layout/tradedetail_controller_0", com.obvator.poloniex.R.layout.tradedetail_controller);
            ids.put("layout/transhistroy_controller_0", com.obvator.poloniex.R.layout.transhistroy_controller);
        }
    }
}
