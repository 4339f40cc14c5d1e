/*
 * States the delete-account screen switches on: prompt shown, deleting, deleted and failed.
 */
package co.belvirex.app.account.modules.myAccount.deleteAccount

sealed class DeleteAccountUIState {
    object Loaded : DeleteAccountUIState()
    object Loading : DeleteAccountUIState()
    class Success : DeleteAccountUIState()
    class Error : DeleteAccountUIState()
}
