// Stand-in for the Sailthru Mobile SDK's purchase item (not served by any registry); price in cents.
package com.sailthru.mobile.sdk.model

import java.net.URI

class PurchaseItem(val quantity: Int, val title: String, val price: Int, val id: String, val url: URI)
