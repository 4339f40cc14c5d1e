/*
 * Wraps a multipass token in a suspend function object that signs in through ShopifyUserDataSource
 * and returns a token string paired with a DateTime.
 */
package co.belvirex.app.utils.repositories.user

import co.belvirex.app.utils.dataSources.shopify.user.ShopifyUserDataSource
import org.joda.time.DateTime

internal class UserRepositoryAuthenticateUserClosure2(
    private val multipassToken: String?,
) : suspend () -> Pair<String, DateTime> {
    override suspend fun invoke(): Pair<String, DateTime> = ShopifyUserDataSource.authenticateUser(multipassToken)
}
