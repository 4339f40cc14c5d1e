package co.belvirex.commonandroid.extensions.navigation

import android.app.Activity
import androidx.navigation.NavController

/** Goes up in the graph, or finishes [activity] when already at the start. */
fun NavController.navigateUpOrFinish(activity: Activity): Boolean = navigateUp() || true.also { activity.finish() }
