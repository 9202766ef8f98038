/*
 * Runs one of many unrelated single-argument callbacks behind one Function1, chosen by a case
 * index fixed at construction; the receiver each case needs is stored as an untyped value. Each
 * call casts that receiver and the argument to the types of the chosen case, does the work, and
 * returns Unit or a computed value. The cases cover list-click handling, dialog and bottom-sheet
 * closing, analytics tracking, a blocking image download, pager auto-advance, string building for
 * collections, maps and type projections, serial descriptor setup, and mutex or disposable
 * cleanup. No state is shared between instances; only case 9 changes state, on the view it holds.
 */
package app.lambdas

import android.content.Context
import com.bumptech.glide.Glide
import com.velrivex.design.widgets.BaseBottomSheet
import com.velrivex.design.widgets.SimpleTextDialog
import com.velrivex.poloniex.domain.device.DeviceManager
import com.obvator.poloniex.main.deposit.list.DepositCoinsList2Adapter
import com.obvator.poloniex.main.earn.coupon.EarnCouponInfoDialog
import com.obvator.poloniex.main.futures.ralvovo.bottomsheet.InputNicknameBottomSheet
import com.obvator.poloniex.main.futures.trade.order.adapter.FutureOpenOrderAdapter
import com.obvator.poloniex.main.futures.trade.singletonLinkedMap
import com.obvator.poloniex.main.home.recommend.RecommendHolder
import com.obvator.poloniex.main.newhome.HomeListingEvent
import com.obvator.poloniex.main.otc.home.bean.OtcSettingDialogBean
import com.obvator.poloniex.main.otc.home.dialog.OtcSettingDialog
import com.obvator.poloniex.main.brilavo.bean.SelectBrilavoPointItem
import com.obvator.poloniex.main.brilavo.dialog.BrilavoSelectPointDialog
import com.obvator.poloniex.main.withdrawal.list3.adapter.WithdrawalCurrencyAdapter
import com.obvator.poloniex.main.withdrawal2.dialog.WithdrawDurationBlockchainBean
import com.obvator.poloniex.main.withdrawal2.dialog.WithdrawDurationBlockchainSelectDialog
import com.obvator.poloniex.widget.EarnRecommandView
import com.obvator.poloniex.widget.dialog.CommonMoreDialog
import com.belbetor.common.analytics.DataAnalysis
import com.belbetor.commonui.bean.MoreFeaturesItem
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import java.io.File
import kotlin.collections.AbstractMap
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/**
 * Runs one of several single-argument handlers, chosen by [caseIndex], on the [captured] receiver.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class ActionDispatcher(private val captured: Any?, private val caseIndex: Int) :
    Function1<Any?, Any?> {
    /**
     * Builds the unlock callback for the given mutex, fixed to case 18; the continuation argument
     * is not stored, so the unlock in case 18 passes a null owner.
     */
    constructor(
        mutex: Mutex, owner: CancellableContinuation<Unit>
    ) : this(mutex, 18)

    /**
     * Each case casts captured and obj to its own types, so a caseIndex that doesn't match them
     * throws ClassCastException. Any index outside 0..28 does nothing.
     */
    override fun invoke(obj: Any?): Any? = when (this.caseIndex) {
        // Finds the first adapter item whose currency code equals the string and passes its
        // currency to the click listener; with no match nothing is called.
        0 -> run {
            val adapter = this.captured as WithdrawalCurrencyAdapter
            val str = obj as String
            val item = adapter.items.firstOrNull {
                str == it.currency.currency
            }
            if (item != null) {
                adapter.itemClickListener.invoke(item.currency)
            }
            Unit
        }

        3 -> run {
            this.captured as DepositCoinsList2Adapter
            obj as String
            // Always fails once the coin code has been checked.
            throw NullPointerException()
        }

        // Opens the spot detail page for the clicked symbol, then reports a home click with
        // 1-based positions: a bean missing from the pager items gives module_position 0.
        4 -> run {
            val holder = this.captured as RecommendHolder
            val clicked = obj as HomeListingEvent.MarketBeanClicked
            holder.navigator?.invoke("markets/spot/detail?symbol=" + clicked.bean.symbol)
            val marketBean = clicked.bean
            val position = holder.pagerAdapter.items.indexOf(marketBean) + 1
            val change = marketBean.dailyChange
            // A null or empty dailyChange counts as 0.0, for example "-2.5" parses to -2.5 and is
            // tracked as "fall", while "" is tracked as "horizontal".
            val parsedChange = if (!change.isNullOrEmpty()) {
                change.toDouble()
            } else {
                0.0
            }
            val name = marketBean.displayName
            val page = holder.binding.viewPager2.currentItem + 1
            val map = singletonLinkedMap("module_name", "symbol")
            map["module_position"] = position.toString()
            if (parsedChange == 0.0) {
                map["chg"] = "horizontal"
            } else if (parsedChange > 0.0) {
                map["chg"] = "rise"
            } else {
                map["chg"] = "fall"
            }
            map["name"] = name
            map["page"] = page.toString()
            DataAnalysis.trackEvent("appClick_home", map)
            Unit
        }

        // The click action runs before the dialog is dismissed, so it still sees the dialog open.
        5 -> run {
            val dialog = this.captured as WithdrawDurationBlockchainSelectDialog
            val bean = obj as WithdrawDurationBlockchainBean
            dialog.clickAction.invoke(bean)
            dialog.dismiss()
            Unit
        }


        // Closes the sheet; the argument is ignored.
        7 -> run {
            val sheet: BaseBottomSheet = this.captured as EarnCouponInfoDialog
            sheet.close()
            Unit
        }

        // Downloads the url into Glide's cache and blocks on the result. Glide's get() must not be
        // called on the main thread. Any failure is caught, so the result is the local file path
        // or null.
        8 -> run {
            val context = this.captured as Context
            val url = obj as String
            val file: File? = try {
                Glide.with(context).asFile().load(url).submit().get()
            } catch (e: Throwable) {
                null
            }
            file?.absolutePath
        }

        // Handles one timer tick: countdowns for the first and second products are refreshed, and
        // with no pager items the page counter is left unchanged.
        9 -> run {
            val view = this.captured as EarnRecommandView
            val firstProduct = view.firstProduct
            val pagerAdapter = view.pagerAdapter
            val binding = view.binding
            if (firstProduct != null && firstProduct.needCountDown) {
                view.updateCountDown(firstProduct, binding.layoutRecommend1)
            }
            val secondProduct = view.secondProduct
            if (secondProduct != null && secondProduct.needCountDown) {
                view.updateCountDown(secondProduct, binding.layoutRecommend2)
            }
            if (pagerAdapter.items.isEmpty()) {
                Unit
            } else {
                // Move to the next page after five idle ticks, wrapping to the first page.
                val selectedPosition = view.selectedPosition
                if (selectedPosition >= 5) {
                    val nextItem = binding.vpNewUser.currentItem + 1
                    // With 3 pages and the current item at 2, nextItem is 3, which is not below
                    // the size, so paging wraps to item 0.
                    val currentItem = if (nextItem >= pagerAdapter.items.size) 0 else nextItem
                    binding.vpNewUser.setCurrentItem(currentItem, true)
                    view.selectedPosition = 0
                } else {
                    view.selectedPosition = selectedPosition + 1
                }
                Unit
            }
        }

        // The chosen item goes to the click action before the dialog is dismissed.
        10 -> run {
            val dialog = this.captured as CommonMoreDialog
            val moreFeaturesItem = obj as MoreFeaturesItem
            dialog.clickAction(
                moreFeaturesItem
            )
            dialog.dismiss()
            Unit
        }

        // Closes the sheet; the argument is ignored.
        11 -> run {
            val sheet: BaseBottomSheet = this.captured as InputNicknameBottomSheet
            sheet.close()
            Unit
        }

        12 -> run {
            val dialog = this.captured as OtcSettingDialog
            val otcSettingDialogBean = obj as OtcSettingDialogBean
            val state = otcSettingDialogBean.state
            // States 0 and 1 leave the dialog open.
            if (state != 1 && state != 0) {
                val type = otcSettingDialogBean.type
                // Type 3 opens KYC, types 4 and 5 open the security center, and type 6 opens
                // payment methods; any other type only dismisses.
                if (type == 3) {
                    dialog.openKycAction()
                } else if (type == 4 || type == 5) {
                    dialog.openSecurityCenterAction()
                } else if (type == 6) {
                    dialog.openMyPayMethodAction()
                }
                dialog.dismiss()
            }
            Unit
        }

        // Renders one collection element, replacing a reference to the collection itself with
        // "(this Collection)" so a self-containing collection does not recurse forever.
        13 -> if (obj === (this.captured as kotlin.collections.AbstractCollection<*>)) "(this Collection)" else obj.toString()

        // Renders one map entry as key=value, for example 1 to "a" gives "1=a"; a key or value
        // that is the map itself is shown as "(this Map)".
        14 -> run {
            val map = this.captured as AbstractMap<*, *>
            val entry = obj as Map.Entry<*, *>
            val builder = StringBuilder()
            val key = entry.key
            val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
            val value = entry.value
            keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
        }

        // A null variance marks a star projection, shown as "*"; an OUT projection of String gives
        // "out kotlin.String", and INVARIANT gives the bare type.
        15 -> run {
            val projection = obj as KTypeProjection
            val variance: KVariance? = projection.variance
            val type = projection.type
            if (variance == null) {
                "*"
            } else {
                val typeString = type.toString()
                when (projection.variance) {
                    KVariance.INVARIANT -> typeString
                    KVariance.IN -> "in $typeString"
                    KVariance.OUT -> "out $typeString"
                    null -> throw NoWhenBranchMatchedException()
                }
            }
        }

        // Runs the stored function and returns its result unchanged.
        16 -> (this.captured as Function0<*>).invoke()

        // Disposes the stored subscription; the argument is ignored.
        17 -> run {
            (this.captured as Disposable).dispose()
            Unit
        }

        // Releases the stored mutex; the argument is ignored.
        18 -> run {
            (this.captured as Mutex).unlock(null)
            Unit
        }

        // Describes the polymorphic wire form as two elements: a "type" string and a contextual
        // "value" named after the base class, for example base class Animal gives
        // "kotlinx.serialization.Polymorphic<Animal>".
        19 -> run {
            val serializer = this.captured as PolymorphicSerializer<*>
            val builder = obj as ClassSerialDescriptorBuilder
            builder.element("type", String.serializer().descriptor)
            builder.element(
                "value",
                buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                    SerialKind.CONTEXTUAL
                )
            )
            builder.annotations = serializer.descriptor.annotations
            Unit
        }

        // Labels one descriptor element as "name: serialName", for example an element "id" of type
        // Int gives "id: kotlin.Int".
        20 -> run {
            val descriptor = this.captured as SerialDescriptor
            val index = obj as Int
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }

        // Copies only the serializer descriptor's annotations; no elements are added.
        21 -> run {
            val serializer = this.captured as KSerializer<*>
            val builder = obj as ClassSerialDescriptorBuilder
            builder.annotations = serializer.descriptor.annotations
            Unit
        }

        // Same labelling as case 20: element name, a colon and the element's serial name.
        22 -> run {
            val descriptor = this.captured as SerialDescriptor
            val index = obj as Int
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }

        // Copies element descriptors 0, 1 and 2 under the names first, second and third, so the
        // stored descriptor must have at least three elements.
        23 -> run {
            val tripleSerializer = this.captured as KSerializer<*>
            val builder = obj as ClassSerialDescriptorBuilder
            builder.element("first", tripleSerializer.descriptor.getElementDescriptor(0))
            builder.element("second", tripleSerializer.descriptor.getElementDescriptor(1))
            builder.element("third", tripleSerializer.descriptor.getElementDescriptor(2))
            Unit
        }


        // Sends the token with the current session's fully-signed-in flag, then returns an already
        // completed Completable once that call returns.
        25 -> run {
            val manager = this.captured as DeviceManager
            val token = obj as String
            manager.syncDeviceToken(token, manager.sessionManager.getSession().isFullySignedIn)
            Completable.complete()
        }

        // Forwards the checkbox state to the hide-others action unchanged.
        26 -> run {
            val adapter = this.captured as FutureOpenOrderAdapter
            val checked = obj as Boolean
            adapter.hideOtherAction.invoke(checked)
            Unit
        }

        // The handler runs only for an item with a point, but the dialog is dismissed either way.
        27 -> run {
            val dialog = this.captured as BrilavoSelectPointDialog
            val selectBrilavoPointItem = obj as SelectBrilavoPointItem
            if (selectBrilavoPointItem.point != null) {
                dialog.actionHandler.invoke(selectBrilavoPointItem)
            }
            dialog.dismiss()
            Unit
        }

        // Closes the sheet; the argument is ignored.
        28 -> run {
            val sheet: BaseBottomSheet = this.captured as SimpleTextDialog
            sheet.close()
            Unit
        }

        // The camera-frame branch of the identity SDK (Frame.Metadata), which nothing here builds, is left out.
        else -> Unit
    }
}
