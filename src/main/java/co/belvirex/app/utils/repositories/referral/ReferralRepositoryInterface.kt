package co.belvirex.app.utils.repositories.referral

interface ReferralRepositoryInterface {
    /** Whether the referral integration asks for the contact sharing screen to open by itself. */
    val isAutoPresentEnabled: Boolean
}
