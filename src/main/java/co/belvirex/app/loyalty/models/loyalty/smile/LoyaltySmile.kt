package co.belvirex.app.loyalty.models.loyalty.smile

import co.belvirex.commondomain.models.Loyalty

/** The customer's loyalty account at Smile (points balance, referral link, VIP tier). */
class LoyaltySmile : Loyalty()
