/*
 * Turns a raw product description into themed HTML for the description screen. The activity passes
 * in each theme value, and setup chooses the colours. It then posts the formatted page to
 * htmlLiveData for the activity to render.
 */
package co.belvirex.app.productdetails.modules.description

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import co.belvirex.app.BelvirexBaseApplication
import co.belvirex.app.utils.helpers.HtmlHelper
import co.belvirex.multiplatform.models.themes.ThemeV2
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface
import kotlinx.coroutines.flow.StateFlow

class ProductDescriptionViewModel(
    themesRepository: ThemesRepositoryInterface = BelvirexBaseApplication.instance.repositoryComponent.themesRepository,
) : ViewModel() {

    companion object {
        private const val PAGE_COLOR = "#FFFFFF"
        private const val PRIMARY_TEXT_COLOR = "#121212"
    }

    val htmlLiveData = MutableLiveData<String>()
    val themeV2StateFlow: StateFlow<ThemeV2> = themesRepository.themeV2StateFlow

    fun setup(rawDescription: String?, themeV2: ThemeV2?) {
        // A null description posts nothing, so the WebView keeps whatever it showed before.
        rawDescription?.let {
            // Each colour falls back on its own: with no theme the page is #FFFFFF and the text
            // #121212, while a theme with no text colours still keeps its page colour.
            val pageColor = themeV2?.colorsV2?.colorPalette?.coreColors?.pageColor ?: PAGE_COLOR
            val primaryTextColor = themeV2?.colorsV2?.colorPalette?.textColorsV2?.primaryTextColor ?: PRIMARY_TEXT_COLOR
            val html = HtmlHelper.formatCustomHtml(it, pageColor, primaryTextColor)
            htmlLiveData.postValue(html)
        }
    }
}
