/*
 * Hosts EarnAssetDetailsFragment inside this controller's view. createView inflates the container
 * layout and keeps its binding. initView adds the fragment, built from the product id and order id
 * in args, to the activity's fragment manager, and onViewDetached removes it again. The fragment
 * belongs to the activity's manager rather than to this view, so that removal is what ends it with
 * the controller.
 */
package com.obvator.poloniex.main.earn.assetdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.commit
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.FragmentWalletEarnDetailContainerControllerBinding
import com.obvator.poloniex.main.BaseActivity
import com.obvator.poloniex.main.BaseController
import com.belbetor.spotearn.assetdetails.EarnAssetDetailsFragment

class EarnAssetDetailsController : BaseController<FragmentWalletEarnDetailContainerControllerBinding> {

    constructor() : super()

    constructor(args: Bundle) : super(args)

    override val screenName: String get() = "EarnAssetDetailsController Controller"

    override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
        val root = inflater.inflate(
            R.layout.fragment_wallet_earn_detail_container_controller, container, false
        )
        binding = FragmentWalletEarnDetailContainerControllerBinding.bind(root)

        return root
    }

    override fun initView(view: View) {
        super.initView(view)
        (activity as? BaseActivity)?.let {
            it.supportFragmentManager?.commit {
                setReorderingAllowed(true)
                // A missing product id becomes an empty string, while a missing order id stays
                // null.
                val currency = args.getString(PRODUCT_ID, "")
                val orderId = args.getString(ORDER_ID)
                add(
                    R.id.fragment_wallet_earn_detail_container,
                    EarnAssetDetailsFragment.newInstance(currency, orderId)
                )
            }
        }
    }

    override fun onViewAttached(view: View) {
        super.onViewAttached(view)

    }

    override fun onViewDetached(view: View) {

        // Any failure here, such as a null binding, is swallowed so detaching still reaches super;
        // passing true lets the commit go through after state is saved.
        runCatching {
            val fragment = binding!!.fragmentWalletEarnDetailContainer.getFragment<EarnAssetDetailsFragment>()
            fragment.parentFragmentManager.commit(true) {
                remove(fragment)
            }
        }

        super.onViewDetached(view)
    }

    companion object {
        private const val PRODUCT_ID = "PRODUCT_ID"
        private const val ORDER_ID = "ORDER_ID"
    }
}
