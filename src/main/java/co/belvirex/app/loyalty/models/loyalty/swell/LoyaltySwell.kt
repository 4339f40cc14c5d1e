package co.belvirex.app.loyalty.models.loyalty.swell

import co.belvirex.commondomain.models.Loyalty

/** The customer's loyalty account at Swell (points balance, referral link, VIP tier). */
class LoyaltySwell : Loyalty()
