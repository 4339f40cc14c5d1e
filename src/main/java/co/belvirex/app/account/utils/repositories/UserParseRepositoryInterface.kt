/*
 * Declares one suspend call that associates a nullable Shopify user id with the device.
 */
package co.belvirex.app.account.utils.repositories

interface UserParseRepositoryInterface {
    suspend fun identifyUserToDevice(shopifyUserId: String?)
}
