package co.belvirex.app.utils.extensions

import androidx.appcompat.widget.Toolbar
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.commonui.extensions.themes.ThemeV2Colors

private val themeV2Colors: ThemeV2Colors get() = BelvirexBaseApplication.instance.themesComponent.themeV2Colors

/** Gives the toolbar the theme's page colour. */
fun Toolbar.updateBackgroundColor() = setBackgroundColor(themeV2Colors.pageColor(context))

/** Gives the toolbar's title, icons and menu the theme's header icon colour. */
fun Toolbar.updateToolbarItemsColor() {
    val color = themeV2Colors.iconsHeaderColor(context)
    setTitleTextColor(color)
    navigationIcon?.setTint(color)
    overflowIcon?.setTint(color)
}
