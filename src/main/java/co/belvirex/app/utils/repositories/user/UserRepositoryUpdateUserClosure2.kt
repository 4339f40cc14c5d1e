/*
 * Once a user logs in, this passes their email and the customer's id to a new AnalyticsHelper
 * instance so it can register them.
 */
package co.belvirex.app.utils.repositories.user

import co.belvirex.app.utils.analytics.AnalyticsHelper
import co.belvirex.commondomain.commerce.BelvirexCustomer

internal object UserRepositoryUpdateUserClosure2 : (BelvirexCustomer, String) -> Unit {
  override fun invoke(
    belvirexCustomer: BelvirexCustomer, email: String
  ) {
    AnalyticsHelper.newInstance().setupLoggedInUser(email, belvirexCustomer.id)
  }
}
