/*
 * Declares a singleton-scoped component over RepositoryModule that exposes ten repositories to
 * other components. It is built by giving the Application to the builder, which binds it as an
 * injectable instance. The properties act as provision methods that dependent components call to
 * obtain these repositories; for example, the themes component reads themesRepository.
 */
package co.belvirex.app.di.app

import android.app.Application

import co.belvirex.app.utils.repositories.cart.CartRepositoryInterface
import co.belvirex.app.utils.repositories.checkout.CheckoutRepositoryInterface
import co.belvirex.app.utils.repositories.discounts.PendingDiscountsRepositoryInterface
import co.belvirex.app.utils.repositories.metafield.MetafieldRepositoryInterface
import co.belvirex.app.utils.repositories.subscriptions.SubscriptionProductsRepositoryInterface
import co.belvirex.app.utils.repositories.wishlist.WishlistRepositoryInterface
import co.belvirex.commondomain.interfaces.AppConfigRepositoryInterface
import co.belvirex.commondomain.repositories.AppSwitchRepositoryInterface
import co.belvirex.commonservicesapi.repositories.PagesRepositoryInterface
import co.belvirex.multiplatform.repositories.themes.ThemesRepositoryInterface

import dagger.BindsInstance
import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [RepositoryModule::class])
interface RepositoryComponent {

    @Component.Builder
    interface Builder {
        fun build(): RepositoryComponent
        /**
         * build() fails if application was never supplied, because the Application is a required
         * bound instance.
         */
        @BindsInstance fun application(application: Application): Builder
    }

    val metafieldRepository: MetafieldRepositoryInterface
    val appSwitchRepository: AppSwitchRepositoryInterface
    val pendingDiscountsRepository: PendingDiscountsRepositoryInterface
    val pagesRepository: PagesRepositoryInterface
    val cartRepository: CartRepositoryInterface
    val wishlistRepository: WishlistRepositoryInterface
    val appConfigRepository: AppConfigRepositoryInterface
    val subscriptionProductsRepository: SubscriptionProductsRepositoryInterface
    val checkoutRepository: CheckoutRepositoryInterface
    val themesRepository: ThemesRepositoryInterface
}
