package co.belvirex.app.productdetails.utils.enums

/** The availability of the product's selected options (PDPPayload.SelectedProductOptionsChanged); nothing sets it yet. */
enum class ProductAvailabilityType
