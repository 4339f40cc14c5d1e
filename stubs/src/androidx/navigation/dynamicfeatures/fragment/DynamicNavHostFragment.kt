// Stands for androidx.navigation:navigation-dynamic-features-fragment (not served): a NavHostFragment whose
// controller has the dynamic graph, fragment and activity navigators (every module installed).
package androidx.navigation.dynamicfeatures.fragment

import androidx.navigation.NavHostController
import androidx.navigation.dynamicfeatures.DynamicActivityNavigator
import androidx.navigation.dynamicfeatures.DynamicGraphNavigator
import androidx.navigation.fragment.NavHostFragment

open class DynamicNavHostFragment : NavHostFragment() {

    override fun onCreateNavHostController(navHostController: NavHostController) {
        super.onCreateNavHostController(navHostController)
        navHostController.navigatorProvider.apply {
            addNavigator(DynamicActivityNavigator(requireActivity()))
            addNavigator(DynamicGraphNavigator(this))
            addNavigator(DynamicFragmentNavigator(requireContext(), childFragmentManager, id))
        }
    }
}
