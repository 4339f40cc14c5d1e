// Stands for androidx.navigation:navigation-dynamic-features-runtime (not served): the activity navigator under the
// name "activity", here with every module installed, so it starts each destination's activity as ActivityNavigator does.
package androidx.navigation.dynamicfeatures

import android.content.Context
import androidx.navigation.ActivityNavigator
import androidx.navigation.Navigator

@Navigator.Name("activity")
class DynamicActivityNavigator(context: Context) : ActivityNavigator(context) {

    override fun createDestination(): Destination = Destination(this)

    class Destination(navigator: Navigator<out ActivityNavigator.Destination>) : ActivityNavigator.Destination(navigator)
}
