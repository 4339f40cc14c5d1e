/*
 * Plain data holder for one navigable entry; the image and the string-resource title are optional
 * and default to null.
 */
package co.belvirex.commonuicompose.ui

import androidx.annotation.StringRes
import co.belvirex.multiplatform.models.appconfig.Image

data class Screen(
    val label: String,
    val destination: String,
    val icon: Image? = null,
    @param:StringRes val title: Int? = null,
)
