/*
 * The states the account page renders: Loading until the data arrives, then Success with the
 * customer and their enabled menu entries, Empty when no customer is found, or Error when loading
 * throws.
 */
package co.belvirex.app.account.modules.myAccount

import co.belvirex.commondomain.commerce.BelvirexCustomer
import kotlinx.collections.immutable.ImmutableList

sealed class MyAccountUIState {
    data class Success(
        val customer: BelvirexCustomer,
        val menuOptions: ImmutableList<AccountMenuOption>,
    ) : MyAccountUIState()

    object Empty : MyAccountUIState()
    object Loading : MyAccountUIState()
    object Error : MyAccountUIState()
}
