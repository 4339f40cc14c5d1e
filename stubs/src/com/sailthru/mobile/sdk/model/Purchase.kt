// Stand-in for the Sailthru Mobile SDK's purchase (not served by any registry): the items of a cart or order.
package com.sailthru.mobile.sdk.model

class Purchase(val purchaseItems: ArrayList<PurchaseItem>)
