/*
 * Wraps an email and password in a suspend function object that signs in through
 * ShopifyUserDataSource and returns a token string paired with a DateTime.
 */
package co.belvirex.app.utils.repositories.user

import co.belvirex.app.utils.dataSources.shopify.user.ShopifyUserDataSource
import org.joda.time.DateTime

internal class UserRepositoryAuthenticateUserClosure4(
    private val email: String?,
    private val password: String?,
) : suspend () -> Pair<String, DateTime> {
    override suspend fun invoke(): Pair<String, DateTime> = ShopifyUserDataSource.authenticateUser(email, password)
}
