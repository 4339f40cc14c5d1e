package co.belvirex.app.checkout.utils.listeners

/** The review's summary row (it asks its host for nothing yet). */
interface SummaryListener
