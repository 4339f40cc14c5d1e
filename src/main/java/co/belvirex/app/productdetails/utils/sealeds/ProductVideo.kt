package co.belvirex.app.productdetails.utils.sealeds

/** The product's video (PDPPayload.ProductVideoLoaded); its kinds wait for the product video block. */
sealed class ProductVideo
