package co.belvirex.app.cart.modules.cart

private const val REDUCTION_CODE_MESSAGE = "Reduction code"
