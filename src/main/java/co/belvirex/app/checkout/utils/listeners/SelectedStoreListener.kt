package co.belvirex.app.checkout.utils.listeners

/** The review's pickup store row (it asks its host for nothing yet). */
interface SelectedStoreListener
