/*
 * Sets up the toolbar with an up arrow and the cart title, then places the cart fragment in the
 * container.
 */
package co.belvirex.app.cart.modules.cart

import android.os.Bundle
import co.belvirex.app.cart.R
import co.belvirex.app.cart.databinding.ActivityCartBinding
import co.belvirex.app.modules.base.BaseToolbarActivity

/** The cart screen ([co.belvirex.commonui.enums.AddressableActivities.CART_ACTIVITY]): hosts [CartFragment]; the extra "source" says what opened it. */
class CartActivity : BaseToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCartBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.cart_title)
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(binding.container.id, CartFragment()).commit()
        }
    }
}
