// Stands for androidx.navigation:navigation-dynamic-features-runtime (not served): the graph navigator under the name
// "navigation", here with every module installed (the app is one module), so its graphs navigate as plain NavGraphs.
package androidx.navigation.dynamicfeatures

import androidx.navigation.NavGraphNavigator
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider

@Navigator.Name("navigation")
class DynamicGraphNavigator(navigatorProvider: NavigatorProvider) : NavGraphNavigator(navigatorProvider)
