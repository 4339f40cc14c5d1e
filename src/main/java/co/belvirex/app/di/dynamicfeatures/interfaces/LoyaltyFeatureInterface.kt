package co.belvirex.app.di.dynamicfeatures.interfaces

import androidx.fragment.app.DialogFragment
import co.belvirex.app.utils.repositories.loyalty.LoyaltyRepositoryInterface
import kotlinx.coroutines.flow.flowOf

interface LoyaltyFeatureInterface {

    val loyaltyRepository: LoyaltyRepositoryInterface

    val myRewardsDialogFragment: DialogFragment

    /** The loyalty module is not part of this build: no points, nothing to redeem, so no rewards button opens it. */
    object NotInstalled : LoyaltyFeatureInterface {
        override val loyaltyRepository = object : LoyaltyRepositoryInterface {
            override fun getPointsBalance() = flowOf<Int?>(null)
            override fun getHasRewardToApply() = flowOf(false)
            override fun getCanRedeemRewards() = flowOf(false)
            override suspend fun checkRedemption() = Unit
        }
        override val myRewardsDialogFragment: DialogFragment
            get() = throw IllegalStateException("The loyalty module is not installed")
    }
}
