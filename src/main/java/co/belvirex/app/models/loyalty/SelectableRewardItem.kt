package co.belvirex.app.models.loyalty

/** A reward row that can be selected. */
abstract class SelectableRewardItem {
    abstract val name: String?
    abstract val description: String?
    var isSelected: Boolean = false
}

/** A reward the customer can buy with points; locked when the balance is too low. */
class PurchasableRewardItem(val reward: Reward, val showLockIcon: Boolean) : SelectableRewardItem() {
    override val name get() = reward.name
    override val description get() = reward.description
}

/** A reward the customer redeemed and has not used yet (its discount code). */
class UnclaimedRewardItem(override val name: String?, val code: String?) : SelectableRewardItem() {
    override val description get() = code
}
