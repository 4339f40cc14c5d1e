package co.belvirex.app.productdetailsmodels.models.blocks

enum class SubscriptionVendor
