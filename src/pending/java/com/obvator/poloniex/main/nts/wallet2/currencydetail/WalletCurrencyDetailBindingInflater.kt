/*
 * Inflates the wallet currency detail layout and builds its view binding by looking up each
 * required child view by ID. inflate always inflates detached, attaches the root by hand if asked,
 * and then hands the root to bind, so both entry points share the same checks and the same
 * failure. bind runs its lookups in a fixed order, nesting each one in the success branch of the
 * one before. The first missing view stores its ID in idx, and control unwinds to a single throw
 * that names that resource. The binding object is built only when every lookup has succeeded.
 */
package com.obvator.poloniex.main.nts.wallet2.currencydetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.ActivityWalletCurrencyDetailBinding

/**
 * Stateless holder of the two entry points. Every binding it returns has passed all the
 * required-view checks in bind.
 */
object WalletCurrencyDetailBindingInflater {
  /**
   * Inflates the layout and returns its binding. If attachToParent is true, parent must be
   * non-null, or parent!! throws NullPointerException before bind runs. If it is false, parent may
   * be null and the root stays detached.
   */
  fun inflate(
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attachToParent: Boolean,
  ): ActivityWalletCurrencyDetailBinding {
    // Passing false here makes inflate return the layout's own root rather than parent, which is
    // the view bind needs. A non-null parent still supplies the root's layout params.
    val root = inflater.inflate(R.layout.activity_wallet_currency_detail, parent, false)
    // Attaching happens by hand after inflation, so root is the inflated view whether or not it
    // ends up in parent.
    if (attachToParent) {
      parent!!.addView(root)
    }
    // Exceptions from bind propagate unchanged. If attachToParent was true, root has already been
    // added to parent by the time bind throws.
    return bind(root)
  }

  /**
   * Builds the binding from an already inflated root. Each lookup sits inside the non-null branch
   * of the previous one, so the first null ends the search. That else branch sets idx, and the
   * method throws instead of returning.
   */
  fun bind(root: View): ActivityWalletCurrencyDetailBinding {
    // ID of the first required view that is missing from the layout
    val idx: Int
    // First link of the chain. The order of these checks decides which ID the error names: if
    // iv_coin and tv_name are both absent, only iv_coin is reported, because its check comes first
    // and tv_name is never looked up.
    val activityList = ViewBindings.findChildViewById<android.widget.ImageView>(root,
        R.id.activity_list)
    if (activityList != null) {
      val available = ViewBindings.findChildViewById<android.widget.TextView>(root,
          R.id.available)
      if (available != null) {
        val balance = ViewBindings.findChildViewById<android.widget.TextView>(root,
            R.id.balance)
        if (balance != null) {
          // Requested as a ConstraintLayout; the type argument names the class the binding expects
          // for this ID.
          val clTopContainer = ViewBindings.findChildViewById<androidx.constraintlayout.widget.ConstraintLayout>(root,
              R.id.cl_top_container)
          if (clTopContainer != null) {
            val content = ViewBindings.findChildViewById<androidx.constraintlayout.widget.ConstraintLayout>(root,
                R.id.content)
            if (content != null) {
              val content2 = ViewBindings.findChildViewById<androidx.constraintlayout.widget.ConstraintLayout>(root,
                  R.id.content2)
              if (content2 != null) {
                val earn = ViewBindings.findChildViewById<android.widget.TextView>(root,
                    R.id.earn)
                if (earn != null) {
                  // group_debt becomes binding.groupDebt, the Group that debtVisibilityCollector
                  // shows for true and hides for false. A layout without it fails here rather than
                  // later in that collector.
                  val groupDebt = ViewBindings.findChildViewById<androidx.constraintlayout.widget.Group>(root,
                      R.id.group_debt)
                  if (groupDebt != null) {
                    val groupEarn = ViewBindings.findChildViewById<androidx.constraintlayout.widget.Group>(root,
                        R.id.group_earn)
                    if (groupEarn != null) {
                      val groupTrade = ViewBindings.findChildViewById<androidx.constraintlayout.widget.Group>(root,
                          R.id.group_trade)
                      if (groupTrade != null) {
                        // iv_coin is requested as a Material ShapeableImageView, unlike the plain
                        // ImageView lookups around it.
                        val ivCoin = ViewBindings.findChildViewById<com.google.android.material.imageview.ShapeableImageView>(root,
                            R.id.iv_coin)
                        if (ivCoin != null) {
                          val ivEarn = ViewBindings.findChildViewById<android.widget.ImageView>(root,
                              R.id.iv_earn)
                          if (ivEarn != null) {
                            val ivFinish = ViewBindings.findChildViewById<android.widget.ImageView>(root,
                                R.id.iv_finish)
                            if (ivFinish != null) {
                              // Like the other iv_ lookups apart from iv_coin, iv_mode_close is
                              // requested as a plain ImageView.
                              val ivModeClose = ViewBindings.findChildViewById<android.widget.ImageView>(root,
                                  R.id.iv_mode_close)
                              if (ivModeClose != null) {
                                val ivTrade = ViewBindings.findChildViewById<android.widget.ImageView>(root,
                                    R.id.iv_trade)
                                if (ivTrade != null) {
                                  // layout_demo is requested as a FlexboxLayout, so this binding
                                  // needs the flexbox library on the classpath.
                                  val layoutDemo = ViewBindings.findChildViewById<com.google.android.flexbox.FlexboxLayout>(root,
                                      R.id.layout_demo)
                                  if (layoutDemo != null) {
                                    // line_h_1, line_h_2, line_v_1 and line_v_2 are requested as
                                    // plain View, so any view class in the layout passes these
                                    // four checks.
                                    val lineH1 = ViewBindings.findChildViewById<android.view.View>(root,
                                        R.id.line_h_1)
                                    if (lineH1 != null) {
                                      val lineH2 = ViewBindings.findChildViewById<android.view.View>(root,
                                          R.id.line_h_2)
                                      if (lineH2 != null) {
                                        val lineV1 = ViewBindings.findChildViewById<android.view.View>(root,
                                            R.id.line_v_1)
                                        if (lineV1 != null) {
                                          val lineV2 = ViewBindings.findChildViewById<android.view.View>(root,
                                              R.id.line_v_2)
                                          if (lineV2 != null) {
                                            val llBottom = ViewBindings.findChildViewById<android.widget.LinearLayout>(root,
                                                R.id.ll_bottom)
                                            if (llBottom != null) {
                                              val llDepositDisable = ViewBindings.findChildViewById<android.widget.LinearLayout>(root,
                                                  R.id.ll_deposit_disable)
                                              if (llDepositDisable != null) {
                                                // refresh is requested as the design package's
                                                // pull-to-refresh layout. As with every other check,
                                                // a null here only records the ID and falls through
                                                // to the throw.
                                                val refresh = ViewBindings.findChildViewById<com.velrivex.design.view.PullToRefreshLayout>(root,
                                                    R.id.refresh)
                                                if (refresh != null) {
                                                  // rv_earn and rv_trade are the two RecyclerViews.
                                                  // The binding only stores them; no adapter or layout
                                                  // manager is set here.
                                                  val rvEarn = ViewBindings.findChildViewById<androidx.recyclerview.widget.RecyclerView>(root,
                                                      R.id.rv_earn)
                                                  if (rvEarn != null) {
                                                    val rvTrade = ViewBindings.findChildViewById<androidx.recyclerview.widget.RecyclerView>(root,
                                                        R.id.rv_trade)
                                                    if (rvTrade != null) {
                                                      val stateInUse = ViewBindings.findChildViewById<android.widget.TextView>(root,
                                                          R.id.state_in_use)
                                                      if (stateInUse != null) {
                                                        val tagDebt = ViewBindings.findChildViewById<android.widget.TextView>(root,
                                                            R.id.tag_debt)
                                                        if (tagDebt != null) {
                                                          val trade = ViewBindings.findChildViewById<android.widget.TextView>(root,
                                                              R.id.trade)
                                                          if (trade != null) {
                                                            val transferable = ViewBindings.findChildViewById<android.widget.TextView>(root,
                                                                R.id.transferable)
                                                            if (transferable != null) {
                                                              // All remaining lookups are TextViews with tv_ IDs,
                                                              // and each one is passed straight to the binding
                                                              // constructor.
                                                              val tvAvailable = ViewBindings.findChildViewById<android.widget.TextView>(root,
                                                                  R.id.tv_available)
                                                              if (tvAvailable != null) {
                                                                val tvBalance = ViewBindings.findChildViewById<android.widget.TextView>(root,
                                                                    R.id.tv_balance)
                                                                if (tvBalance != null) {
                                                                  val tvCode = ViewBindings.findChildViewById<android.widget.TextView>(root,
                                                                      R.id.tv_code)
                                                                  if (tvCode != null) {
                                                                    val tvFait = ViewBindings.findChildViewById<android.widget.TextView>(root,
                                                                        R.id.tv_fait)
                                                                    if (tvFait != null) {
                                                                      val tvName = ViewBindings.findChildViewById<android.widget.TextView>(root,
                                                                          R.id.tv_name)
                                                                      if (tvName != null) {
                                                                        val tvRecharge = ViewBindings.findChildViewById<android.widget.TextView>(root,
                                                                            R.id.tv_recharge)
                                                                        if (tvRecharge != null) {
                                                                          val tvRepay = ViewBindings.findChildViewById<android.widget.TextView>(root,
                                                                              R.id.tv_repay)
                                                                          if (tvRepay != null) {
                                                                            val tvStateInUse = ViewBindings.findChildViewById<android.widget.TextView>(root,
                                                                                R.id.tv_state_in_use)
                                                                            if (tvStateInUse != null) {
                                                                              val tvTagDebt = ViewBindings.findChildViewById<android.widget.TextView>(root,
                                                                                  R.id.tv_tag_debt)
                                                                              if (tvTagDebt != null) {
                                                                                // tv_top_msg, tv_transfer, tv_transferable and
                                                                                // tv_withdraw are the last four checks. A failure
                                                                                // among them means every earlier view, including all
                                                                                // groups and lists, was found.
                                                                                val tvTopMsg = ViewBindings.findChildViewById<android.widget.TextView>(root,
                                                                                    R.id.tv_top_msg)
                                                                                if (tvTopMsg != null) {
                                                                                  val tvTransfer = ViewBindings.findChildViewById<android.widget.TextView>(root,
                                                                                      R.id.tv_transfer)
                                                                                  if (tvTransfer != null) {
                                                                                    val tvTransferable = ViewBindings.findChildViewById<android.widget.TextView>(root,
                                                                                        R.id.tv_transferable)
                                                                                    if (tvTransferable != null) {
                                                                                      // Last lookup. tv_withdraw is the only ID whose
                                                                                      // absence is detected after every other view has
                                                                                      // been found.
                                                                                      val tvWithdraw = ViewBindings.findChildViewById<android.widget.TextView>(root,
                                                                                          R.id.tv_withdraw)
                                                                                      if (tvWithdraw != null) {
                                                                                        // Reached only when every lookup returned non-null.
                                                                                        // The layout's root must be a LinearLayout, or this
                                                                                        // cast throws ClassCastException. Arguments are
                                                                                        // positional and follow the binding constructor's
                                                                                        // parameter order.
                                                                                        return ActivityWalletCurrencyDetailBinding((root as
                                                                                            android.widget.LinearLayout), activityList, clTopContainer,
                                                                                            groupDebt, groupEarn, groupTrade, ivCoin, ivEarn,
                                                                                            ivFinish, ivModeClose, ivTrade, lineH1, lineH2, lineV1, lineV2,
                                                                                            llBottom, llDepositDisable, refresh, rvEarn, rvTrade,
                                                                                            tvAvailable, tvBalance, tvCode, tvFait, tvName, tvRecharge,
                                                                                            tvRepay, tvStateInUse, tvTagDebt, tvTopMsg, tvTransfer, tvTransferable,
                                                                                            tvWithdraw)
                                                                                      }
                                                                                      else {
                                                                                        // Innermost else: every earlier view exists and only
                                                                                        // tv_withdraw is missing. Each else further down
                                                                                        // sits one level further out and names the view
                                                                                        // whose check failed at that depth.
                                                                                        idx = R.id.tv_withdraw
                                                                                      }
                                                                                    }
                                                                                    else {
                                                                                      idx = R.id.tv_transferable
                                                                                    }
                                                                                  }
                                                                                  else {
                                                                                    idx = R.id.tv_transfer
                                                                                  }
                                                                                }
                                                                                else {
                                                                                  idx = R.id.tv_top_msg
                                                                                }
                                                                              }
                                                                              else {
                                                                                idx = R.id.tv_tag_debt
                                                                              }
                                                                            }
                                                                            else {
                                                                              idx = R.id.tv_state_in_use
                                                                            }
                                                                          }
                                                                          else {
                                                                            idx = R.id.tv_repay
                                                                          }
                                                                        }
                                                                        else {
                                                                          // tv_recharge is missing while everything up to
                                                                          // tv_name was found. tv_repay and the later tv_
                                                                          // views were not checked.
                                                                          idx = R.id.tv_recharge
                                                                        }
                                                                      }
                                                                      else {
                                                                        idx = R.id.tv_name
                                                                      }
                                                                    }
                                                                    else {
                                                                      idx = R.id.tv_fait
                                                                    }
                                                                  }
                                                                  else {
                                                                    idx = R.id.tv_code
                                                                  }
                                                                }
                                                                else {
                                                                  // tv_balance is missing. If tv_code or any later tv_
                                                                  // view is also absent, those views are never checked
                                                                  // or reported.
                                                                  idx = R.id.tv_balance
                                                                }
                                                              }
                                                              else {
                                                                idx = R.id.tv_available
                                                              }
                                                            }
                                                            else {
                                                              idx = R.id.transferable
                                                            }
                                                          }
                                                          else {
                                                            idx = R.id.trade
                                                          }
                                                        }
                                                        else {
                                                          idx = R.id.tag_debt
                                                        }
                                                      }
                                                      else {
                                                        idx = R.id.state_in_use
                                                      }
                                                    }
                                                    else {
                                                      idx = R.id.rv_trade
                                                    }
                                                  }
                                                  else {
                                                    idx = R.id.rv_earn
                                                  }
                                                }
                                                else {
                                                  // refresh is missing. Every view from activity_list
                                                  // through ll_deposit_disable was found, and nothing
                                                  // after refresh was looked up.
                                                  idx = R.id.refresh
                                                }
                                              }
                                              else {
                                                idx = R.id.ll_deposit_disable
                                              }
                                            }
                                            else {
                                              idx = R.id.ll_bottom
                                            }
                                          }
                                          else {
                                            idx = R.id.line_v_2
                                          }
                                        }
                                        else {
                                          // line_v_1 is missing while line_h_1 and line_h_2 exist.
                                          // A layout lacking all four divider views would report
                                          // line_h_1 instead.
                                          idx = R.id.line_v_1
                                        }
                                      }
                                      else {
                                        idx = R.id.line_h_2
                                      }
                                    }
                                    else {
                                      idx = R.id.line_h_1
                                    }
                                  }
                                  else {
                                    idx = R.id.layout_demo
                                  }
                                }
                                else {
                                  idx = R.id.iv_trade
                                }
                              }
                              else {
                                // iv_mode_close is missing after iv_coin, iv_earn and iv_finish
                                // were all found.
                                idx = R.id.iv_mode_close
                              }
                            }
                            else {
                              idx = R.id.iv_finish
                            }
                          }
                          else {
                            idx = R.id.iv_earn
                          }
                        }
                        else {
                          idx = R.id.iv_coin
                        }
                      }
                      else {
                        idx = R.id.group_trade
                      }
                    }
                    else {
                      idx = R.id.group_earn
                    }
                  }
                  else {
                    // Reached when group_debt is absent. This is why any binding returned from
                    // bind is guaranteed to have the Group that debtVisibilityCollector toggles.
                    idx = R.id.group_debt
                  }
                }
                else {
                  idx = R.id.earn
                }
              }
              else {
                idx = R.id.content2
              }
            }
            else {
              idx = R.id.content
            }
          }
          else {
            // cl_top_container is missing. activity_list, available and balance were found, making
            // this the fourth check in the chain.
            idx = R.id.cl_top_container
          }
        }
        else {
          idx = R.id.balance
        }
      }
      else {
        idx = R.id.available
      }
    }
    else {
      // Outermost else: activity_list is missing, so no other ID was checked. The message names
      // activity_list even if more views are absent.
      idx = R.id.activity_list
    }
    // Every path that reaches this line assigns idx exactly once, because idx is a val. Adding a
    // required view therefore means adding both a nested if and an else that sets idx, or this
    // line stops compiling. getResourceName returns the package:type/entry form, for example
    // com.obvator.poloniex:id/tv_name.
    val name = root.resources.getResourceName(idx)
    // The failure is a NullPointerException carrying the full resource name, for example "Missing
    // required view with ID: com.obvator.poloniex:id/tv_name". Callers of inflate or bind that
    // want to recover must catch that type.
    throw NullPointerException("Missing required view with ID: ".plus(name))
  }
}
