/*
 * Models the rows of a user-generated content list; each variant passes its own fixed view type to
 * the base class.
 */
package co.belvirex.commondomain.models.ugc

import co.belvirex.commondomain.enums.ugc.UGCItemViewType
import co.belvirex.commondomain.interfaces.ThemeV2ColorsInterface
import co.belvirex.datamodel.models.ugc.UGCImage

/**
 * Header and ViewAll carry only theme colors, while Model also carries one image.
 */
sealed class UGCItem(val viewType: UGCItemViewType) {

        data class Model(
                val themeColorsV2: ThemeV2ColorsInterface,
                val image: UGCImage,
        ) : UGCItem(UGCItemViewType.ITEM)

        data class Header(val themeV2Colors: ThemeV2ColorsInterface) : UGCItem(UGCItemViewType.HEADER)

        data class ViewAll(val themeColorsV2: ThemeV2ColorsInterface) : UGCItem(UGCItemViewType.VIEW_ALL)
}
