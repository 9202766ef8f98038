package com.cylabex.resources.dialog

import androidx.fragment.app.DialogFragment

/** The base of the futures module's dialog fragments. */
open class BaseDialogFragment : DialogFragment()
