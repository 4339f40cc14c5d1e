/*
 * Models a notification whose annotated fields are read from JSON keys such as "title",
 * "attachment" and "live", while createdAt, product, variant and collection carry no Gson
 * annotations and are set separately. The two helper methods turn this data into display values: a
 * single image URL chosen through a fallback chain, and an elapsed-time text.
 */
package co.belvirex.app.notifications.model

import android.content.Context
import co.belvirex.app.utils.extensions.getElapsedDate
import co.belvirex.app.utils.extensions.shopify.getImagesUrls
import co.belvirex.app.utils.extensions.toDateTime
import co.belvirex.commondomain.commerce.BelvirexCollectionWithImage
import co.belvirex.commondomain.navigation.GsonDestination
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.shopify.buy3.Storefront
import java.util.Date

data class Notification(
		@Expose
		@SerializedName("title")
		var headline: String? = null,
		@Expose
		@SerializedName("message")
		var message: String? = null,
		@Expose
		@SerializedName("productId")
		var productId: String? = null,
		@Expose
		@SerializedName("collectionId")
		var collectionId: String? = null,
		@Expose
		@SerializedName("variantId")
		var variantId: String? = null,
		@Expose
		@SerializedName("cart")
		val showCartOnClick: Boolean = false,
		@Expose
		@SerializedName("attachment")
		var imageUrl: String? = null,
		@Expose
		@SerializedName("live")
		var isLive: Boolean? = null,
		@Expose
		@SerializedName("type")
		var type: Type? = null,
		@Expose
		@SerializedName("destination")
		var destination: GsonDestination? = null,
		@Expose
		@SerializedName("scheduled")
		var scheduled: Date? = null,
		var createdAt: Date? = null
) {
	/**
	 * These three properties are declared in the class body, so they are left out of the data
	 * class's equals, hashCode, copy and toString.
	 */
	var product: Storefront.Product? = null
	var variant: Storefront.ProductVariant? = null
	var collection: BelvirexCollectionWithImage? = null

	/**
	 * This gets the content image. It will prioritize uploaded attachments
	 * and then fallback to either the attached product, the product of the attached variant or
	 * the attached collection. **/
	fun getProductImageUrl(): String? {
		// The first non-null value wins. For example, with no attachment and a product that has no
		// images, firstOrNull gives null, so the variant's product images are tried next. If every
		// source is null, the result is null.
		return imageUrl ?: product?.getImagesUrls()?.firstOrNull() ?: variant?.product?.getImagesUrls()?.firstOrNull() ?: collection?.imageUrl
	}

	fun getConditionallyFormattedElapsedTime(context: Context): String? {
		// A scheduled date takes precedence over createdAt. If both are null, the method returns
		// null without formatting anything.
		val date = scheduled ?: createdAt
		return date?.toDateTime()?.getElapsedDate(context)
	}

}
