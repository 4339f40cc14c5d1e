/*
 * Each subclass fixes its tag. The three throttle cases share CheckoutThrottle, while the network
 * and generic cases each have their own tag.
 */
package co.belvirex.app.utils.sealeds.exceptions

/** Why a checkout could not be created; [tag] names the step for the log. */
sealed class CheckoutCreationException(val tag: String, message: String? = null) : Exception(message) {
    class CheckoutThrottleTimedOut : CheckoutCreationException("CheckoutThrottle", "The checkout queue timed out")
    /**
     * The message is optional, and null leaves the exception without a message.
     */
    class CheckoutThrottleQueueFailure(message: String? = null) : CheckoutCreationException("CheckoutThrottle", message)
    class CheckoutThrottleQueueTokenNotFound : CheckoutCreationException("CheckoutThrottle", "No queue token")
    class NetworkUnreachableException(message: String? = null) : CheckoutCreationException("CheckoutNetwork", message)
    class GenericException(message: String? = null) : CheckoutCreationException("CheckoutCreation", message)
}
