/*
 * Replaces the content of the shared fragment container with the given fragment, using the four
 * animation resources passed in, and records the change on the back stack. Nothing happens when
 * the controller finds no fragment manager.
 */
package app.ralvovo.ui

import androidx.fragment.app.Fragment
import com.obvator.poloniex.R
import com.obvator.poloniex.main.common.CommonController
import com.belbetor.common.BaseFragment

class FragmentReplacer(val controller: CommonController) : Function5<Fragment, Int, Int, Int, Int, Unit> {

    override fun invoke(newFragment: Fragment, enterAnimRes: Int, exitAnimRes: Int, popEnterAnimRes: Int, popExitAnimRes: Int) {
        val fragmentManager = controller.findFragmentManager()
        if (fragmentManager != null) {
            val transaction = fragmentManager.beginTransaction()
            transaction.setCustomAnimations(enterAnimRes, exitAnimRes, popEnterAnimRes, popExitAnimRes)
            transaction.replace(R.id.fragment_common_container, newFragment)
            // A BaseFragment names the entry with its fragment tag, and any other fragment adds an
            // unnamed entry.
            transaction.addToBackStack(if (newFragment is BaseFragment) newFragment.getFragmentTag() else null)
            transaction.commit()
        }
    }
}
