// Stands for androidx.navigation:navigation-dynamic-features-fragment (not served): the fragment navigator under the
// name "fragment", here with every module installed, so it shows each destination's fragment as FragmentNavigator does.
package androidx.navigation.dynamicfeatures.fragment

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator

@Navigator.Name("fragment")
class DynamicFragmentNavigator(context: Context, manager: FragmentManager, containerId: Int) :
    FragmentNavigator(context, manager, containerId) {

    override fun createDestination(): Destination = Destination(this)

    class Destination(navigator: Navigator<out FragmentNavigator.Destination>) : FragmentNavigator.Destination(navigator)
}
