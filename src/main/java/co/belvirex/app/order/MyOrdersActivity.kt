/*
 * Sets up a themed toolbar and page colour, then fetches the user's orders in a lifecycle-bound
 * coroutine and appends one tappable text row per order to a container. A row shows three lines:
 * the processed date in the default locale format, the comma-joined line item titles, and the
 * total formatted in the order's currency. Tapping a row opens the order's status URL in a web
 * view screen.
 */
package co.belvirex.app.order

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import co.belvirex.app.R
import co.belvirex.app.modules.base.BaseToolbarActivity
import co.belvirex.app.utils.extensions.updateBackgroundColor
import co.belvirex.app.utils.extensions.updateToolbarItemsColor
import co.belvirex.app.utils.navigation.WebViewNavigator
import co.belvirex.app.utils.repositories.multicurrency.MultiCurrencyRepository
import co.belvirex.app.utils.repositories.user.UserRepository
import co.belvirex.commonandroid.extensions.setupToolbar
import co.belvirex.commonandroid.extensions.view.setVisible
import co.belvirex.commondomain.commerce.BelvirexOrder
import kotlinx.coroutines.launch
import java.text.DateFormat

/** The orders screen (route "orders"): the signed-in customer's orders; an order opens its status page. No extras. */
class MyOrdersActivity : BaseToolbarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_orders)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setupToolbar(toolbar, R.string.my_account_menu_orders)
        toolbar.updateBackgroundColor()
        toolbar.updateToolbarItemsColor()
        window.decorView.setBackgroundColor(themeV2Colors.pageColor(this))
        // lifecycleScope cancels the fetch if the activity is destroyed first, and resumes
        // showOrders on the main thread once getUserOrders returns.
        lifecycleScope.launch { showOrders(UserRepository.getUserOrders()) }
    }

    private fun showOrders(orders: List<BelvirexOrder>) {
        // The empty-state view is visible only for an empty list.
        findViewById<TextView>(R.id.emptyStateView).setVisible(orders.isEmpty())
        val container = findViewById<LinearLayout>(R.id.ordersContainer)
        orders.forEach { order ->
            container.addView(TextView(this).apply {
                text = listOf(
                    DateFormat.getDateInstance().format(order.processedAt.toDate()),
                    order.lineItemTitles.joinToString(),
                    MultiCurrencyRepository.formatCurrency(order.totalPrice, order.currencyIsoCode)
                ).joinToString("\n")
                // Converts density-independent pixels to pixels: at density 2.0 the 12 dp constant
                // gives 24 px on every side.
                val padding = (PADDING_DP * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                setTextColor(themeV2Colors.primaryTextColor(this@MyOrdersActivity))
                setOnClickListener { WebViewNavigator.openWebViewActivity(this@MyOrdersActivity, order.statusUrl) }
            })
        }
    }

    private companion object {
        const val PADDING_DP = 12
    }
}
