/*
 * init loads the badge settings, getBadges maps a page and product tags to badges, and clear
 * resets them.
 */
package co.belvirex.app.utils.repositories.productbadges

import co.belvirex.commonui.enums.UIBadgePage
import co.belvirex.commonui.pokos.ProductBadges

interface ProductBadgesRepositoryInterface {
    suspend fun init()

    fun getBadges(page: UIBadgePage, productTags: List<String>): ProductBadges

    fun clear()
}
