package co.belvirex.app.loyalty.models.loyalty.loyaltylion

import co.belvirex.commondomain.models.Loyalty

/** The customer's loyalty account at LoyaltyLion (points balance, referral link, VIP tier). */
class LoyaltyLion : Loyalty()
