package co.belvirex.app.utils.helpers

/**
 * Decides whether the contact sharing screen opens without the shopper asking.
 */
interface ContactSharingAutoPresentHelperInterface {
    /** Whether the contact sharing screen opens by itself now; [precondition] must hold for it to. */
    fun shouldAutoPresentContactSharing(precondition: Boolean): Boolean
}
