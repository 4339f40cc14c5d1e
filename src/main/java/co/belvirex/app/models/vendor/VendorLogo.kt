package co.belvirex.app.models.vendor

import co.belvirex.app.models.settings.integrations.vendor.ViewAlignment

/** A vendor's logo as the dynamic vendor logos integration gives it for a page: the image's address and its alignment. */
data class VendorLogo(
    val url: String,
    val alignment: ViewAlignment?,
)
