/*
 * Bottom-sheet filter dialog for the address list. It has a verification-state group and, when
 * showFilters is true, an address-kind group. Both groups start from the constructor values, and
 * the two mutable fields track each change the user makes. The values reach confirmClick only when
 * confirm is pressed; the close icon dismisses without sending them. A null in either slot
 * corresponds to the "all" button.
 */
package com.obvator.poloniex.main.withdrawal2.addressbook.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ScreenUtils
import com.obvator.poloniex.R
import com.obvator.poloniex.databinding.DialogSortAddressTypeBinding

class SortAddressTypeDialog(
    context: Context,
    private var verifyState: Int?,
    private var addressKind: Int?,
    private val showFilters: Boolean,
    private val confirmClick: (type: Int?, addressType: Int?) -> Unit,
) : Dialog(context, R.style.base_dialog) {
    private val binding = DialogSortAddressTypeBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        window?.attributes?.gravity = Gravity.BOTTOM
        window?.attributes?.width = ScreenUtils.getScreenWidth()
        window?.setWindowAnimations(R.style.Design_Theme_BaseBottomSheet_anim)

        // When showFilters is false the address-kind group is hidden and never checked here or on
        // reset. addressKind then keeps the value passed in, and that value is still reported on
        // confirm.
        binding.rgAddressType.isVisible = showFilters
        binding.tvAddressSort.isVisible = showFilters
        // Any value other than the two constants, null included, checks the "all" button.
        when (verifyState) {
            VERIFY_STATE_VERIFIED -> binding.rgType.check(R.id.rb_verified)
            VERIFY_STATE_UN_VERIFY -> binding.rgType.check(R.id.rb_no_verified)
            else -> binding.rgType.check(R.id.rb_all)
        }
        if (showFilters) {
            when (addressKind) {
                ADDRESS_KIND_UNIVERSAL -> {
                    binding.rgAddressType.check(R.id.rb_address_universal)
                }

                ADDRESS_KIND_EMV -> {
                    binding.rgAddressType.check(R.id.rb_address_evm)
                }

                else -> {
                    binding.rgAddressType.check(R.id.rb_address_all)
                }
            }
        }


        binding.ivClose.setOnClickListener {
            dismiss()
        }
        // The listeners are attached after the initial checks, so restoring the starting selection
        // does not rewrite the fields. Only later changes of the checked button update them.
        binding.rgType.setOnCheckedChangeListener { _, checkedId ->
            verifyState = when (checkedId) {
                R.id.rb_verified -> VERIFY_STATE_VERIFIED
                R.id.rb_no_verified -> VERIFY_STATE_UN_VERIFY
                else -> null
            }
        }
        binding.rgAddressType.setOnCheckedChangeListener { _, checkedId ->
            addressKind = when (checkedId) {
                R.id.rb_address_universal -> ADDRESS_KIND_UNIVERSAL
                R.id.rb_address_evm -> ADDRESS_KIND_EMV
                else -> null
            }
        }
        binding.btConfirm.setOnClickListener {
            confirmClick(verifyState, addressKind)
            dismiss()
        }
        // Reset only re-checks the "all" buttons. When that changes the checked button, the
        // listeners set the matching field to null. Nothing is sent to the caller until confirm.
        binding.btReset.setOnClickListener {
            binding.rgType.check(R.id.rb_all)
            if (showFilters) {
                binding.rgAddressType.check(R.id.rb_address_all)
            }
        }
    }

    companion object {
        const val VERIFY_STATE_UN_VERIFY = 0
        const val VERIFY_STATE_VERIFIED = 1

        const val ADDRESS_KIND_UNIVERSAL = 1
        const val ADDRESS_KIND_EMV = 3
    }
}
