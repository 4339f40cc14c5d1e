/*
 * Implements the custom-block action listener by delegation. Wishlist and analytics calls go to
 * the injected implementations through class delegation. Vault calls map one to one onto the vault
 * manager, and cart note and attribute updates call their use cases. Screen opening goes to the
 * generic navigator, and the customer identity comes from its use case. The view-bound callbacks
 * do nothing, and authentication reports failure; the class keeps no state of its own.
 */
package co.belvirex.commondomain.customblock

import android.content.Context

import co.belvirex.app.utils.customblock.AnalyticsActionsImpl
import co.belvirex.app.utils.customblock.WishlistActionsImpl
import co.belvirex.app.utils.usecases.cart.UpdateCartAttributesUseCase
import co.belvirex.app.utils.usecases.cart.UpdateCartNoteUseCase
import co.belvirex.commondomain.enums.ToastType
import co.belvirex.commondomain.interfaces.AnalyticsActionsInterface
import co.belvirex.commondomain.interfaces.CustomBlockActionListener
import co.belvirex.commondomain.interfaces.GenericNavigatorInterface
import co.belvirex.commondomain.interfaces.WishlistActionsInterface
import co.belvirex.commondomain.pokos.cart.CustomBlockCartItem
import co.belvirex.commondomain.pokos.customblock.CustomBlockCustomerIdentity
import co.belvirex.commondomain.usecases.GetCustomerIdentityUseCase
import co.belvirex.multiplatform.models.appconfig.Destination
import co.belvirex.multiplatform.persistence.VaultManager

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * The custom-block actions every host shares: vaults, wishlists, analytics, cart note and attributes, screens and the
 * customer. The block's view holder hands on this listener and handles the actions of its own view (scrolling,
 * size, loading, toasts, cart items, discounts, product and collection screens, authentication).
 */
class CustomBlockActionListenerImpl @Inject constructor(
    private val getCustomerIdentityUseCase: GetCustomerIdentityUseCase,
    private val genericNavigator: GenericNavigatorInterface,
    private val updateCartNoteUseCase: UpdateCartNoteUseCase,
    private val updateCartAttributesUseCase: UpdateCartAttributesUseCase,
    private val vaultManager: VaultManager,
    wishlistActions: WishlistActionsImpl,
    analyticsActions: AnalyticsActionsImpl
) : CustomBlockActionListener,
    WishlistActionsInterface by wishlistActions,
    AnalyticsActionsInterface by analyticsActions {

    /**
     * Each vault call forwards its arguments unchanged and returns the manager's result.
     * Exceptions from the manager reach the caller.
     */
    override suspend fun onVaultInitialize(vaultKey: String, scope: VaultManager.Scope) = vaultManager.initialize(vaultKey, scope)
    override suspend fun onVaultSet(vaultKey: String, key: String, value: String) = vaultManager.set(vaultKey, key, value)
    override suspend fun onVaultGet(vaultKey: String, key: String) = vaultManager.get(vaultKey, key)
    override suspend fun onVaultRemove(vaultKey: String, key: String) = vaultManager.remove(vaultKey, key)
    /**
     * Returns the manager's flow as is, so when it is collected and for how long is up to the
     * caller.
     */
    override suspend fun onVaultObserve(vaultKey: String, key: String): Flow<String?> = vaultManager.observe(vaultKey, key)
    override suspend fun onVaultKeys(vaultKey: String) = vaultManager.keys(vaultKey)
    override suspend fun onVaultClear(vaultKey: String) = vaultManager.clear(vaultKey)

    /**
     * blockId is ignored: the use case gets only the note, so the note applies to the whole cart
     * whichever block sends it.
     */
    override suspend fun onUpdateCartNote(blockId: String, note: String) = updateCartNoteUseCase(note)
    /**
     * Attributes pass on as key/value pairs in the order given; blockId is again unused.
     */
    override suspend fun onUpdateCartAttributes(blockId: String, attributes: List<Pair<String, String>>) =
        updateCartAttributesUseCase(attributes)

    override fun onOpenScreen(context: Context, destination: Destination) =
        genericNavigator.navigateToDestination(context, destination)

    /**
     * Suspends until the use case yields the identity.
     */
    override suspend fun onCustomerIdentity(): CustomBlockCustomerIdentity = getCustomerIdentityUseCase()

    /**
     * View-bound actions are no-ops in this shared listener: each ignores its arguments and
     * returns Unit.
     */
    override fun onScrollToTop() = Unit
    override fun onScrollToBottom() = Unit
    override fun onMultiplier(blockId: String, multiplier: Float) = Unit
    override fun onLoading(blockId: String, loading: Boolean) = Unit
    override fun onToast(blockId: String, message: String, messageType: ToastType) = Unit
    override fun onAddCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) = Unit
    override fun onRemoveCartItems(blockId: String, cartItems: List<CustomBlockCartItem>) = Unit
    override fun onApplyDiscount(blockId: String, discountCode: String) = Unit
    override fun onRemoveDiscounts(blockId: String) = Unit
    override fun onProductOpen(blockId: String, productRawId: String, variantRawId: String, newActivity: Boolean) = Unit
    override fun onCollectionOpen(blockId: String, collectionRawId: String) = Unit
    /**
     * Answers false through the callback at once, without starting any flow, so a caller waiting
     * on the callback still gets an answer.
     */
    override suspend fun openAuthenticationFlow(isCreate: Boolean, callback: (success: Boolean) -> Unit) = callback(false)
}
