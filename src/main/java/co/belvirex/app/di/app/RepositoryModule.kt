/*
 * Supplies repository bindings: one @Binds for pending discounts and companion @Provides methods
 * for the rest. Including DataStoreModule, LoggingModule and PagesApiModule brings their bindings
 * into any component that installs this module. Most providers return an object, so every
 * injection of that interface shares one repository. AppSwitchRepository and ThemesRepository are
 * instead constructed anew on each injection.
 */
package co.belvirex.app.di.app

import co.belvirex.app.utils.helpers.BuildConfigUtil
import co.belvirex.app.utils.repositories.appconfig.AppConfigRepository
import co.belvirex.app.utils.repositories.appswitch.AppSwitchRepository
import co.belvirex.app.utils.repositories.cart.CartRepository
import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepository
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepository
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepositoryInterface
import co.belvirex.app.utils.repositories.metafield.MetafieldRepository
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepository
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepository
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.multiplatform.repositories.themes.ThemesRepository
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module(
    includes = [
        DataStoreModule::class,
        LoggingModule::class,
        PagesApiModule::class
    ]
)
interface RepositoryModule {

    /**
     * Callers ask for the interface and Dagger supplies PendingDiscountsRepository, which must be
     * injectable in the component that installs this module.
     */
    @Binds
    fun bindsPendingDiscountsRepository(pendingDiscountsRepository: PendingDiscountsRepository) : PendingDiscountsRepositoryInterface

    companion object {
        @Provides
        fun providesAppConfigRepository() : AppConfigRepositoryInterface = AppConfigRepository

        /**
         * Unlike its neighbours, this builds a new AppSwitchRepository for each injection, so any
         * state it holds is not shared between consumers.
         */
        @Provides
        fun providesAppSwitchRepository() : AppSwitchRepositoryInterface = AppSwitchRepository()

        @Provides
        fun providesCartRepository() : CartRepositoryInterface = CartRepository

        @Provides
        fun providesCheckoutRepository() : CheckoutRepositoryInterface = CheckoutRepository

        @Provides
        fun providesMetafieldRepository() : MetafieldRepositoryInterface = MetafieldRepository

        @Provides
        fun providesSubscriptionProductsRepository() : SubscriptionProductsRepositoryInterface = SubscriptionProductsRepository

        @Provides
        fun providesWishListRepository() : WishlistRepositoryInterface = WishlistRepository

        /**
         * Takes BuildConfigUtil from the graph instead of constructing it, so the component must
         * be able to provide BuildConfigUtil. The URL is read once, when this repository is built.
         */
        @Provides
        fun providesThemesRepository(buildConfigUtil: BuildConfigUtil) : ThemesRepositoryInterface = ThemesRepository(buildConfigUtil.mobileBelvirexUrl)
    }
}
