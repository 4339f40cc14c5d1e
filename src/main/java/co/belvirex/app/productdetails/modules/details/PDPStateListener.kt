package co.belvirex.app.productdetails.modules.details

/** What the product page's blocks tell the page. */
interface PDPStateListener {
    fun onCountdownTimerFinished()
}
