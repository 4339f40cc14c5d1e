package co.belvirex.app.utils.repositories.soldout

import co.belvirex.commondomain.global.BelvirexConfiguration

/** Whether lists show sold-out products, from the theme options of the settings. */
object SoldOutRepository : SoldOutRepositoryInterface {
    override val displaySoldOutProducts: Boolean
        get() = BelvirexConfiguration.themeOptions?.displaySoldOutProducts ?: true
}
