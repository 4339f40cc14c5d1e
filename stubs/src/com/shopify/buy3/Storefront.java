// Stand-in for the Shopify Mobile Buy SDK's generated Storefront API classes (com.shopify.buy3.Storefront),
// which no registry serves. Built on the served com.shopify.graphql.support; holds only what the app calls.
package com.shopify.buy3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.Directive;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Node;
import com.shopify.graphql.support.Query;
import com.shopify.graphql.support.SchemaViolationError;

import java.math.BigDecimal;
import org.joda.time.DateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the Buy SDK's generated Storefront classes, holding only the types and fields the
 * app uses. Response classes take a Gson JsonObject and store each field under its key in
 * responseData: most use a switch on getFieldName, the checkout types use parseFields with a map
 * of field parsers, and both throw SchemaViolationError on a field they do not know. Getters read
 * that data back by key. Query classes append GraphQL text to one shared StringBuilder: query()
 * and mutation() open the outer braces, run the caller's definition, then close them, and
 * subSelection wraps each nested selection in braces the same way.
 */
public class Storefront {

    public interface Merchandise extends Node {
        String getGraphQlTypeName();

        ID getId();

        static Merchandise create(JsonObject fields) throws SchemaViolationError {
            String typeName = fields.has("__typename") ? fields.get("__typename").getAsString() : "";
            switch (typeName) {
                case "ProductVariant":
                    return new ProductVariant(fields);
                default:
                    // In this stub a __typename other than ProductVariant, or a missing one,
                    // throws SchemaViolationError, while the SDK's generated create method returns
                    // its unknown-type placeholder for a type it does not list.
                    throw new SchemaViolationError(null, "__typename", fields.get("__typename"));
            }
        }
    }

    public interface BaseCartLine extends Node {
        String getGraphQlTypeName();

        ID getId();

        Integer getQuantity();

        Merchandise getMerchandise();

        List<Attribute> getAttributes();

        CartLineCost getCost();

        List<CartDiscountAllocation> getDiscountAllocations();

        SellingPlanAllocation getSellingPlanAllocation();

        static BaseCartLine create(JsonObject fields) throws SchemaViolationError {
            String typeName = fields.has("__typename") ? fields.get("__typename").getAsString() : "";
            switch (typeName) {
                case "CartLine":
                    return new CartLine(fields);
                default:
                    // Only CartLine is known here, so any other line type throws instead of giving
                    // the SDK's unknown-type placeholder.
                    throw new SchemaViolationError(null, "__typename", fields.get("__typename"));
            }
        }
    }

    public interface CartDiscountAllocation {
        String getGraphQlTypeName();

        MoneyV2 getDiscountedAmount();

        static CartDiscountAllocation create(JsonObject fields) throws SchemaViolationError {
            String typeName = fields.has("__typename") ? fields.get("__typename").getAsString() : "";
            switch (typeName) {
                case "CartCodeDiscountAllocation":
                    return new CartCodeDiscountAllocation(fields);
                case "CartAutomaticDiscountAllocation":
                    return new CartAutomaticDiscountAllocation(fields);
                case "CartCustomDiscountAllocation":
                    return new CartCustomDiscountAllocation(fields);
                default:
                    // Only these three allocation types are known in this stub, and any other type
                    // throws rather than giving the SDK's unknown-type placeholder.
                    throw new SchemaViolationError(null, "__typename", fields.get("__typename"));
            }
        }
    }

    public interface DiscountApplication {
        String getGraphQlTypeName();

        static DiscountApplication create(JsonObject fields) throws SchemaViolationError {
            String typeName = fields.has("__typename") ? fields.get("__typename").getAsString() : "";
            switch (typeName) {
                case "DiscountCodeApplication":
                    return new DiscountCodeApplication(fields);
                case "AutomaticDiscountApplication":
                    return new AutomaticDiscountApplication(fields);
                case "ManualDiscountApplication":
                    return new ManualDiscountApplication(fields);
                case "ScriptDiscountApplication":
                    return new ScriptDiscountApplication(fields);
                default:
                    // Only these four application types are known in this stub, and any other type
                    // throws rather than giving the SDK's unknown-type placeholder.
                    throw new SchemaViolationError(null, "__typename", fields.get("__typename"));
            }
        }
    }

    public static class Product extends AbstractResponse<Product> implements Node, SearchResultItem {
        public Product() {
        }

        public Product(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "id": {
                        responseData.put(key, new ID(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "title": {
                        String optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = jsonAsString(field.getValue(), key);
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "handle": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key)); break;
                    case "description": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key)); break;
                    case "priceRange": responseData.put(key, field.getValue().isJsonNull() ? null : new ProductPriceRange(jsonAsObject(field.getValue(), key))); break;
                    case "vendor": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key)); break;
                    case "productType": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key)); break;
                    case "tags": {
                        List<String> list1 = new ArrayList<>();
                        for (JsonElement element1 : jsonAsArray(field.getValue(), key)) list1.add(jsonAsString(element1, key));
                        responseData.put(key, list1);
                        break;
                    }
                    case "availableForSale": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsBoolean(field.getValue(), key)); break;
                    case "requiresSellingPlan": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsBoolean(field.getValue(), key)); break;
                    case "variants": responseData.put(key, field.getValue().isJsonNull() ? null : new ProductVariantConnection(jsonAsObject(field.getValue(), key))); break;
                    case "images": responseData.put(key, field.getValue().isJsonNull() ? null : new ImageConnection(jsonAsObject(field.getValue(), key))); break;
                    case "sellingPlanGroups": responseData.put(key, field.getValue().isJsonNull() ? null : new SellingPlanGroupConnection(jsonAsObject(field.getValue(), key))); break;
                    case "media": responseData.put(key, field.getValue().isJsonNull() ? null : new MediaConnection(jsonAsObject(field.getValue(), key))); break;
                    case "collections": responseData.put(key, field.getValue().isJsonNull() ? null : new CollectionConnection(jsonAsObject(field.getValue(), key))); break;
                    case "metafield": responseData.put(key, field.getValue().isJsonNull() ? null : new Metafield(jsonAsObject(field.getValue(), key))); break;
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "Product";
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getTitle() {
            return (String) get("title");
        }

        public String getHandle() { return (String) get("handle"); }
        public String getDescription() { return (String) get("description"); }
        public ProductPriceRange getPriceRange() { return (ProductPriceRange) get("priceRange"); }
        public String getVendor() { return (String) get("vendor"); }
        public String getProductType() { return (String) get("productType"); }
        public List<String> getTags() { return (List<String>) get("tags"); }
        public Boolean getAvailableForSale() { return (Boolean) get("availableForSale"); }
        public Boolean getRequiresSellingPlan() { return (Boolean) get("requiresSellingPlan"); }
        public ProductVariantConnection getVariants() { return (ProductVariantConnection) get("variants"); }
        public ImageConnection getImages() { return (ImageConnection) get("images"); }
        public SellingPlanGroupConnection getSellingPlanGroups() { return (SellingPlanGroupConnection) get("sellingPlanGroups"); }
        public MediaConnection getMedia() { return (MediaConnection) get("media"); }
        public CollectionConnection getCollections() { return (CollectionConnection) get("collections"); }
        public Metafield getMetafield() { return (Metafield) get("metafield"); }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class ProductVariant extends AbstractResponse<ProductVariant> implements Node, Merchandise {
        public ProductVariant() {
        }

        public ProductVariant(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "id": {
                        responseData.put(key, new ID(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "title": {
                        String optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = jsonAsString(field.getValue(), key);
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "price": {
                        MoneyV2 optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = new MoneyV2(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "compareAtPrice": {
                        MoneyV2 optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = new MoneyV2(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "image": {
                        Image optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = new Image(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "product": {
                        Product optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = new Product(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "availableForSale": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsBoolean(field.getValue(), key)); break;
                    case "selectedOptions": {
                        List<SelectedOption> list1 = new ArrayList<>();
                        for (JsonElement element1 : jsonAsArray(field.getValue(), key)) list1.add(new SelectedOption(jsonAsObject(element1, key)));
                        responseData.put(key, list1);
                        break;
                    }
                    case "sellingPlanAllocations": responseData.put(key, field.getValue().isJsonNull() ? null : new SellingPlanAllocationConnection(jsonAsObject(field.getValue(), key))); break;
                    case "metafield": responseData.put(key, field.getValue().isJsonNull() ? null : new Metafield(jsonAsObject(field.getValue(), key))); break;
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "ProductVariant";
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getTitle() {
            return (String) get("title");
        }

        public MoneyV2 getPrice() {
            return (MoneyV2) get("price");
        }

        public MoneyV2 getCompareAtPrice() {
            return (MoneyV2) get("compareAtPrice");
        }

        public Image getImage() {
            return (Image) get("image");
        }

        public Product getProduct() {
            return (Product) get("product");
        }

        public Boolean getAvailableForSale() { return (Boolean) get("availableForSale"); }
        public List<SelectedOption> getSelectedOptions() { return (List<SelectedOption>) get("selectedOptions"); }
        public SellingPlanAllocationConnection getSellingPlanAllocations() { return (SellingPlanAllocationConnection) get("sellingPlanAllocations"); }

        public Metafield getMetafield() { return (Metafield) get("metafield"); }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class SellingPlan extends AbstractResponse<SellingPlan> implements Node {
        public SellingPlan() {
        }

        public SellingPlan(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "id": {
                        responseData.put(key, new ID(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "name": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key)); break;
                    case "priceAdjustments": {
                        List<SellingPlanPriceAdjustment> list1 = new ArrayList<>();
                        for (JsonElement element1 : jsonAsArray(field.getValue(), key)) list1.add(new SellingPlanPriceAdjustment(jsonAsObject(element1, key)));
                        responseData.put(key, list1);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "SellingPlan";
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getName() { return (String) get("name"); }
        public List<SellingPlanPriceAdjustment> getPriceAdjustments() { return (List<SellingPlanPriceAdjustment>) get("priceAdjustments"); }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Image extends AbstractResponse<Image> {
        public Image() {
        }

        public Image(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "url": {
                        String optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = jsonAsString(field.getValue(), key);
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "altText": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key)); break;
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "Image";
        }

        public String getUrl() {
            return (String) get("url");
        }

        public String getAltText() { return (String) get("altText"); }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class MoneyV2 extends AbstractResponse<MoneyV2> {
        public MoneyV2() {
        }

        public MoneyV2(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "amount": {
                        String optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = jsonAsString(field.getValue(), key);
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "currencyCode": {
                        CurrencyCode optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = CurrencyCode.fromGraphQl(jsonAsString(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "MoneyV2";
        }

        public String getAmount() {
            return (String) get("amount");
        }

        public CurrencyCode getCurrencyCode() {
            return (CurrencyCode) get("currencyCode");
        }

        public BigDecimal getAmountAsDecimal() {
            return new BigDecimal(getAmount());
        }

        public MoneyV2 setAmount(String amount) {
            responseData.put("amount", amount);
            return this;
        }

        public MoneyV2 setCurrencyCode(CurrencyCode currencyCode) {
            responseData.put("currencyCode", currencyCode);
            return this;
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Attribute extends AbstractResponse<Attribute> {
        public Attribute() {
        }

        public Attribute(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "key": {
                        String optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = jsonAsString(field.getValue(), key);
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "value": {
                        String optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = jsonAsString(field.getValue(), key);
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "Attribute";
        }

        public String getKey() {
            return (String) get("key");
        }

        public String getValue() {
            return (String) get("value");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Cart extends AbstractResponse<Cart> implements Node {
        public Cart() {
        }

        public Cart(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "id": {
                        responseData.put(key, new ID(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "checkoutUrl": {
                        String optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = jsonAsString(field.getValue(), key);
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "note": {
                        String optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = jsonAsString(field.getValue(), key);
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "attributes": {
                        List<Attribute> optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            List<Attribute> list1 = new ArrayList<>();
                        for (JsonElement element1 : jsonAsArray(field.getValue(), key)) {
                            list1.add(new Attribute(jsonAsObject(element1, key)));
                        }
                        optional1 = list1;
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "cost": {
                        CartCost optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = new CartCost(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "lines": {
                        BaseCartLineConnection optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = new BaseCartLineConnection(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "discountAllocations": {
                        List<CartDiscountAllocation> optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            List<CartDiscountAllocation> list1 = new ArrayList<>();
                        for (JsonElement element1 : jsonAsArray(field.getValue(), key)) {
                            list1.add(CartDiscountAllocation.create(jsonAsObject(element1, key)));
                        }
                        optional1 = list1;
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "appliedGiftCards": {
                        List<AppliedGiftCard> list1 = new ArrayList<>();
                        for (JsonElement element1 : jsonAsArray(field.getValue(), key)) list1.add(new AppliedGiftCard(jsonAsObject(element1, key)));
                        responseData.put(key, list1);
                        break;
                    }
                    case "discountCodes": {
                        List<CartDiscountCode> optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            List<CartDiscountCode> list1 = new ArrayList<>();
                        for (JsonElement element1 : jsonAsArray(field.getValue(), key)) {
                            list1.add(new CartDiscountCode(jsonAsObject(element1, key)));
                        }
                        optional1 = list1;
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "Cart";
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getCheckoutUrl() {
            return (String) get("checkoutUrl");
        }

        public String getNote() {
            return (String) get("note");
        }

        public List<Attribute> getAttributes() {
            return (List<Attribute>) get("attributes");
        }

        public CartCost getCost() {
            return (CartCost) get("cost");
        }

        public BaseCartLineConnection getLines() {
            return (BaseCartLineConnection) get("lines");
        }

        public List<CartDiscountAllocation> getDiscountAllocations() {
            return (List<CartDiscountAllocation>) get("discountAllocations");
        }

        public List<CartDiscountCode> getDiscountCodes() {
            return (List<CartDiscountCode>) get("discountCodes");
        }

        @SuppressWarnings("unchecked")
        public List<AppliedGiftCard> getAppliedGiftCards() { return (List<AppliedGiftCard>) get("appliedGiftCards"); }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CartCost extends AbstractResponse<CartCost> {
        public CartCost() {
        }

        public CartCost(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "checkoutChargeAmount": {
                        MoneyV2 optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = new MoneyV2(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "subtotalAmount": {
                        MoneyV2 optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = new MoneyV2(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "totalAmount": {
                        MoneyV2 optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = new MoneyV2(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "totalTaxAmount": {
                        MoneyV2 optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = new MoneyV2(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "totalDutyAmount": {
                        MoneyV2 optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = new MoneyV2(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CartCost";
        }

        public MoneyV2 getCheckoutChargeAmount() {
            return (MoneyV2) get("checkoutChargeAmount");
        }

        public MoneyV2 getSubtotalAmount() {
            return (MoneyV2) get("subtotalAmount");
        }

        public MoneyV2 getTotalAmount() {
            return (MoneyV2) get("totalAmount");
        }

        public MoneyV2 getTotalTaxAmount() {
            return (MoneyV2) get("totalTaxAmount");
        }

        public MoneyV2 getTotalDutyAmount() {
            return (MoneyV2) get("totalDutyAmount");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class BaseCartLineConnection extends AbstractResponse<BaseCartLineConnection> {
        public BaseCartLineConnection() {
        }

        public BaseCartLineConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "edges": {
                        List<BaseCartLineEdge> optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            List<BaseCartLineEdge> list1 = new ArrayList<>();
                        for (JsonElement element1 : jsonAsArray(field.getValue(), key)) {
                            list1.add(new BaseCartLineEdge(jsonAsObject(element1, key)));
                        }
                        optional1 = list1;
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "BaseCartLineConnection";
        }

        public List<BaseCartLineEdge> getEdges() {
            return (List<BaseCartLineEdge>) get("edges");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class BaseCartLineEdge extends AbstractResponse<BaseCartLineEdge> {
        public BaseCartLineEdge() {
        }

        public BaseCartLineEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "node": {
                        BaseCartLine optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = BaseCartLine.create(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "BaseCartLineEdge";
        }

        public BaseCartLine getNode() {
            return (BaseCartLine) get("node");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CartLine extends AbstractResponse<CartLine> implements Node, BaseCartLine {
        public CartLine() {
        }

        public CartLine(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "id": {
                        responseData.put(key, new ID(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "quantity": {
                        Integer optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = jsonAsInteger(field.getValue(), key);
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "merchandise": {
                        Merchandise optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = Merchandise.create(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "attributes": {
                        List<Attribute> optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            List<Attribute> list1 = new ArrayList<>();
                        for (JsonElement element1 : jsonAsArray(field.getValue(), key)) {
                            list1.add(new Attribute(jsonAsObject(element1, key)));
                        }
                        optional1 = list1;
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "cost": {
                        CartLineCost optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = new CartLineCost(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "discountAllocations": {
                        List<CartDiscountAllocation> optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            List<CartDiscountAllocation> list1 = new ArrayList<>();
                        for (JsonElement element1 : jsonAsArray(field.getValue(), key)) {
                            list1.add(CartDiscountAllocation.create(jsonAsObject(element1, key)));
                        }
                        optional1 = list1;
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "sellingPlanAllocation": {
                        SellingPlanAllocation optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = new SellingPlanAllocation(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CartLine";
        }

        public ID getId() {
            return (ID) get("id");
        }

        public Integer getQuantity() {
            return (Integer) get("quantity");
        }

        public Merchandise getMerchandise() {
            return (Merchandise) get("merchandise");
        }

        public List<Attribute> getAttributes() {
            return (List<Attribute>) get("attributes");
        }

        public CartLineCost getCost() {
            return (CartLineCost) get("cost");
        }

        public List<CartDiscountAllocation> getDiscountAllocations() {
            return (List<CartDiscountAllocation>) get("discountAllocations");
        }

        public SellingPlanAllocation getSellingPlanAllocation() {
            return (SellingPlanAllocation) get("sellingPlanAllocation");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CartLineCost extends AbstractResponse<CartLineCost> {
        public CartLineCost() {
        }

        public CartLineCost(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "totalAmount": {
                        MoneyV2 optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = new MoneyV2(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "subtotalAmount": {
                        MoneyV2 optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = new MoneyV2(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "compareAtAmountPerQuantity": {
                        MoneyV2 optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = new MoneyV2(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CartLineCost";
        }

        public MoneyV2 getTotalAmount() {
            return (MoneyV2) get("totalAmount");
        }

        public MoneyV2 getSubtotalAmount() {
            return (MoneyV2) get("subtotalAmount");
        }

        public MoneyV2 getCompareAtAmountPerQuantity() {
            return (MoneyV2) get("compareAtAmountPerQuantity");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class SellingPlanAllocation extends AbstractResponse<SellingPlanAllocation> {
        public SellingPlanAllocation() {
        }

        public SellingPlanAllocation(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "sellingPlan": {
                        SellingPlan optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = new SellingPlan(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "priceAdjustments": {
                        List<SellingPlanAllocationPriceAdjustment> list1 = new ArrayList<>();
                        for (JsonElement element1 : jsonAsArray(field.getValue(), key)) list1.add(new SellingPlanAllocationPriceAdjustment(jsonAsObject(element1, key)));
                        responseData.put(key, list1);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "SellingPlanAllocation";
        }

        public SellingPlan getSellingPlan() {
            return (SellingPlan) get("sellingPlan");
        }

        public List<SellingPlanAllocationPriceAdjustment> getPriceAdjustments() { return (List<SellingPlanAllocationPriceAdjustment>) get("priceAdjustments"); }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    /** A gift card applied to a cart: the last characters of its code and the amount it pays. */
    public static class AppliedGiftCard extends AbstractResponse<AppliedGiftCard> {
        public AppliedGiftCard(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "id": responseData.put(key, new ID(jsonAsString(field.getValue(), key))); break;
                    case "lastCharacters": case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    case "amountUsed": case "balance": responseData.put(key, new MoneyV2(jsonAsObject(field.getValue(), key))); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "AppliedGiftCard"; }

        public String getLastCharacters() { return (String) get("lastCharacters"); }

        public MoneyV2 getAmountUsed() { return (MoneyV2) get("amountUsed"); }

        public MoneyV2 getBalance() { return (MoneyV2) get("balance"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class CartDiscountCode extends AbstractResponse<CartDiscountCode> {
        public CartDiscountCode() {
        }

        public CartDiscountCode(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "code": {
                        String optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = jsonAsString(field.getValue(), key);
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "applicable": {
                        Boolean optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = jsonAsBoolean(field.getValue(), key);
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CartDiscountCode";
        }

        public String getCode() {
            return (String) get("code");
        }

        public Boolean getApplicable() {
            return (Boolean) get("applicable");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CartCodeDiscountAllocation extends AbstractResponse<CartCodeDiscountAllocation> implements CartDiscountAllocation {
        public CartCodeDiscountAllocation() {
        }

        public CartCodeDiscountAllocation(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "code": {
                        String optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = jsonAsString(field.getValue(), key);
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "discountedAmount": {
                        MoneyV2 optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = new MoneyV2(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CartCodeDiscountAllocation";
        }

        public String getCode() {
            return (String) get("code");
        }

        public MoneyV2 getDiscountedAmount() {
            return (MoneyV2) get("discountedAmount");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CartAutomaticDiscountAllocation extends AbstractResponse<CartAutomaticDiscountAllocation> implements CartDiscountAllocation {
        public CartAutomaticDiscountAllocation() {
        }

        public CartAutomaticDiscountAllocation(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "title": {
                        String optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = jsonAsString(field.getValue(), key);
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "discountedAmount": {
                        MoneyV2 optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = new MoneyV2(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CartAutomaticDiscountAllocation";
        }

        public String getTitle() {
            return (String) get("title");
        }

        public MoneyV2 getDiscountedAmount() {
            return (MoneyV2) get("discountedAmount");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CartCustomDiscountAllocation extends AbstractResponse<CartCustomDiscountAllocation> implements CartDiscountAllocation {
        public CartCustomDiscountAllocation() {
        }

        public CartCustomDiscountAllocation(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "title": {
                        String optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = jsonAsString(field.getValue(), key);
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "discountedAmount": {
                        MoneyV2 optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = new MoneyV2(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CartCustomDiscountAllocation";
        }

        public String getTitle() {
            return (String) get("title");
        }

        public MoneyV2 getDiscountedAmount() {
            return (MoneyV2) get("discountedAmount");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class CheckoutLineItem extends AbstractResponse<CheckoutLineItem> implements Node {
        public CheckoutLineItem() {
        }

        public CheckoutLineItem(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "id": {
                        responseData.put(key, new ID(jsonAsString(field.getValue(), key)));
                        break;
                    }
                    case "quantity": {
                        Integer optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = jsonAsInteger(field.getValue(), key);
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "variant": {
                        ProductVariant optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = new ProductVariant(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "customAttributes": {
                        List<Attribute> optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            List<Attribute> list1 = new ArrayList<>();
                        for (JsonElement element1 : jsonAsArray(field.getValue(), key)) {
                            list1.add(new Attribute(jsonAsObject(element1, key)));
                        }
                        optional1 = list1;
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "discountAllocations": {
                        List<DiscountAllocation> optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            List<DiscountAllocation> list1 = new ArrayList<>();
                        for (JsonElement element1 : jsonAsArray(field.getValue(), key)) {
                            list1.add(new DiscountAllocation(jsonAsObject(element1, key)));
                        }
                        optional1 = list1;
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "CheckoutLineItem";
        }

        public ID getId() {
            return (ID) get("id");
        }

        public Integer getQuantity() {
            return (Integer) get("quantity");
        }

        public ProductVariant getVariant() {
            return (ProductVariant) get("variant");
        }

        public List<Attribute> getCustomAttributes() {
            return (List<Attribute>) get("customAttributes");
        }

        public List<DiscountAllocation> getDiscountAllocations() {
            return (List<DiscountAllocation>) get("discountAllocations");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class DiscountAllocation extends AbstractResponse<DiscountAllocation> {
        public DiscountAllocation() {
        }

        public DiscountAllocation(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "allocatedAmount": {
                        MoneyV2 optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = new MoneyV2(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "discountApplication": {
                        DiscountApplication optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = DiscountApplication.create(jsonAsObject(field.getValue(), key));
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "DiscountAllocation";
        }

        public MoneyV2 getAllocatedAmount() {
            return (MoneyV2) get("allocatedAmount");
        }

        public DiscountApplication getDiscountApplication() {
            return (DiscountApplication) get("discountApplication");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class DiscountCodeApplication extends AbstractResponse<DiscountCodeApplication> implements DiscountApplication {
        public DiscountCodeApplication() {
        }

        public DiscountCodeApplication(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "code": {
                        String optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = jsonAsString(field.getValue(), key);
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "applicable": {
                        Boolean optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = jsonAsBoolean(field.getValue(), key);
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "DiscountCodeApplication";
        }

        public String getCode() {
            return (String) get("code");
        }

        public Boolean getApplicable() {
            return (Boolean) get("applicable");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class AutomaticDiscountApplication extends AbstractResponse<AutomaticDiscountApplication> implements DiscountApplication {
        public AutomaticDiscountApplication() {
        }

        public AutomaticDiscountApplication(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "title": {
                        String optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = jsonAsString(field.getValue(), key);
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "AutomaticDiscountApplication";
        }

        public String getTitle() {
            return (String) get("title");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class ManualDiscountApplication extends AbstractResponse<ManualDiscountApplication> implements DiscountApplication {
        public ManualDiscountApplication() {
        }

        public ManualDiscountApplication(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "title": {
                        String optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = jsonAsString(field.getValue(), key);
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "ManualDiscountApplication";
        }

        public String getTitle() {
            return (String) get("title");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class ScriptDiscountApplication extends AbstractResponse<ScriptDiscountApplication> implements DiscountApplication {
        public ScriptDiscountApplication() {
        }

        public ScriptDiscountApplication(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "title": {
                        String optional1 = null;
                        if (!field.getValue().isJsonNull()) {
                            optional1 = jsonAsString(field.getValue(), key);
                        }
                        responseData.put(key, optional1);
                        break;
                    }
                    case "__typename": {
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    }
                    default: {
                        throw new SchemaViolationError(this, key, field.getValue());
                    }
                }
            }
        }

        public String getGraphQlTypeName() {
            return "ScriptDiscountApplication";
        }

        public String getTitle() {
            return (String) get("title");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public enum CurrencyCode {
        ADP,
        AED,
        AFA,
        AFN,
        ALL,
        AMD,
        ANG,
        AOA,
        ARS,
        ATS,
        AUD,
        AWG,
        AYM,
        AZM,
        AZN,
        BAM,
        BBD,
        BDT,
        BEF,
        BGL,
        BGN,
        BHD,
        BIF,
        BMD,
        BND,
        BOB,
        BOV,
        BRL,
        BSD,
        BTN,
        BWP,
        BYB,
        BYN,
        BYR,
        BZD,
        CAD,
        CDF,
        CHE,
        CHF,
        CHW,
        CLF,
        CLP,
        CNY,
        COP,
        COU,
        CRC,
        CSD,
        CUC,
        CUP,
        CVE,
        CYP,
        CZK,
        DEM,
        DJF,
        DKK,
        DOP,
        DZD,
        EEK,
        EGP,
        ERN,
        ESP,
        ETB,
        EUR,
        FIM,
        FJD,
        FKP,
        FRF,
        GBP,
        GEL,
        GHC,
        GHS,
        GIP,
        GMD,
        GNF,
        GRD,
        GTQ,
        GWP,
        GYD,
        HKD,
        HNL,
        HRK,
        HTG,
        HUF,
        IDR,
        IEP,
        ILS,
        INR,
        IQD,
        IRR,
        ISK,
        ITL,
        JMD,
        JOD,
        JPY,
        KES,
        KGS,
        KHR,
        KMF,
        KPW,
        KRW,
        KWD,
        KYD,
        KZT,
        LAK,
        LBP,
        LKR,
        LRD,
        LSL,
        LTL,
        LUF,
        LVL,
        LYD,
        MAD,
        MDL,
        MGA,
        MGF,
        MKD,
        MMK,
        MNT,
        MOP,
        MRO,
        MRU,
        MTL,
        MUR,
        MVR,
        MWK,
        MXN,
        MXV,
        MYR,
        MZM,
        MZN,
        NAD,
        NGN,
        NIO,
        NLG,
        NOK,
        NPR,
        NZD,
        OMR,
        PAB,
        PEN,
        PGK,
        PHP,
        PKR,
        PLN,
        PTE,
        PYG,
        QAR,
        ROL,
        RON,
        RSD,
        RUB,
        RUR,
        RWF,
        SAR,
        SBD,
        SCR,
        SDD,
        SDG,
        SEK,
        SGD,
        SHP,
        SIT,
        SKK,
        SLE,
        SLL,
        SOS,
        SRD,
        SRG,
        SSP,
        STD,
        STN,
        SVC,
        SYP,
        SZL,
        THB,
        TJS,
        TMM,
        TMT,
        TND,
        TOP,
        TPE,
        TRL,
        TRY,
        TTD,
        TWD,
        TZS,
        UAH,
        UGX,
        USD,
        USN,
        USS,
        UYI,
        UYU,
        UZS,
        VEB,
        VED,
        VEF,
        VES,
        VND,
        VUV,
        WST,
        XAD,
        XAF,
        XAG,
        XAU,
        XBA,
        XBB,
        XBC,
        XBD,
        XCD,
        XCG,
        XDR,
        XFO,
        XFU,
        XOF,
        XPD,
        XPF,
        XPT,
        XSU,
        XTS,
        XUA,
        XXX,
        YER,
        YUM,
        ZAR,
        ZMK,
        ZMW,
        ZWD,
        ZWG,
        ZWL,
        ZWN,
        ZWR,

        UNKNOWN_VALUE;

        public static CurrencyCode fromGraphQl(String value) {
            if (value == null) {
                return null;
            }
            try {
                return valueOf(value);
            } catch (IllegalArgumentException e) {
                return UNKNOWN_VALUE;
            }
        }
    }




    public static class Customer extends AbstractResponse<Customer> implements Node {
        public Customer() {
        }

        public Customer(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "id":
                        responseData.put(key, new ID(jsonAsString(field.getValue(), key)));
                        break;
                    case "email": case "firstName": case "lastName":
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    case "metafields": {
                        List<Metafield> list = new ArrayList<>();
                        for (JsonElement element : jsonAsArray(field.getValue(), key)) list.add(element.isJsonNull() ? null : new Metafield(jsonAsObject(element, key)));
                        responseData.put(key, list);
                        break;
                    }
                    case "orders":
                        responseData.put(key, new OrderConnection(jsonAsObject(field.getValue(), key)));
                        break;
                    case "__typename":
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() {
            return "Customer";
        }

        public String getEmail() { return (String) get("email"); }
        public String getFirstName() { return (String) get("firstName"); }
        public String getLastName() { return (String) get("lastName"); }

        @SuppressWarnings("unchecked")
        public List<Metafield> getMetafields() { return (List<Metafield>) get("metafields"); }

        public OrderConnection getOrders() { return (OrderConnection) get("orders"); }

        public ID getId() {
            return (ID) get("id");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Collection extends AbstractResponse<Collection> implements Node {
        public Collection() {
        }

        public Collection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "id":
                        responseData.put(key, new ID(jsonAsString(field.getValue(), key)));
                        break;
                    case "handle": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key)); break;
                    case "title": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    case "image": responseData.put(key, field.getValue().isJsonNull() ? null : new Image(jsonAsObject(field.getValue(), key))); break;
                    case "products": responseData.put(key, new ProductConnection(jsonAsObject(field.getValue(), key))); break;
                    case "__typename":
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() {
            return "Collection";
        }

        public String getTitle() { return (String) get("title"); }

        public Image getImage() { return (Image) get("image"); }

        public ProductConnection getProducts() { return (ProductConnection) get("products"); }

        public ID getId() {
            return (ID) get("id");
        }

        public String getHandle() { return (String) get("handle"); }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Metafield extends AbstractResponse<Metafield> implements Node {
        public Metafield() {
        }

        public Metafield(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "id":
                        responseData.put(key, new ID(jsonAsString(field.getValue(), key)));
                        break;
                    case "value": case "namespace": case "key": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key)); break;
                    case "__typename":
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() {
            return "Metafield";
        }

        public ID getId() {
            return (ID) get("id");
        }

        public String getValue() { return (String) get("value"); }
        public String getNamespace() { return (String) get("namespace"); }
        public String getKey() { return (String) get("key"); }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    // Product media, variants, images, selling plans and collections (catalog)
    public static class ProductVariantConnection extends AbstractResponse<ProductVariantConnection> {
        public ProductVariantConnection() {
        }

        public ProductVariantConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "edges": {
                        List<ProductVariantEdge> list1 = new ArrayList<>();
                        for (JsonElement element1 : jsonAsArray(field.getValue(), key)) list1.add(new ProductVariantEdge(jsonAsObject(element1, key)));
                        responseData.put(key, list1);
                        break;
                    }
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "ProductVariantConnection"; }

        public List<ProductVariantEdge> getEdges() { return (List<ProductVariantEdge>) get("edges"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class ProductVariantEdge extends AbstractResponse<ProductVariantEdge> {
        public ProductVariantEdge() {
        }

        public ProductVariantEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "node": responseData.put(key, field.getValue().isJsonNull() ? null : new ProductVariant(jsonAsObject(field.getValue(), key))); break;
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "ProductVariantEdge"; }

        public ProductVariant getNode() { return (ProductVariant) get("node"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class ImageConnection extends AbstractResponse<ImageConnection> {
        public ImageConnection() {
        }

        public ImageConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "edges": {
                        List<ImageEdge> list1 = new ArrayList<>();
                        for (JsonElement element1 : jsonAsArray(field.getValue(), key)) list1.add(new ImageEdge(jsonAsObject(element1, key)));
                        responseData.put(key, list1);
                        break;
                    }
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "ImageConnection"; }

        public List<ImageEdge> getEdges() { return (List<ImageEdge>) get("edges"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class ImageEdge extends AbstractResponse<ImageEdge> {
        public ImageEdge() {
        }

        public ImageEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "node": responseData.put(key, field.getValue().isJsonNull() ? null : new Image(jsonAsObject(field.getValue(), key))); break;
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "ImageEdge"; }

        public Image getNode() { return (Image) get("node"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class SellingPlanGroupConnection extends AbstractResponse<SellingPlanGroupConnection> {
        public SellingPlanGroupConnection() {
        }

        public SellingPlanGroupConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "edges": {
                        List<SellingPlanGroupEdge> list1 = new ArrayList<>();
                        for (JsonElement element1 : jsonAsArray(field.getValue(), key)) list1.add(new SellingPlanGroupEdge(jsonAsObject(element1, key)));
                        responseData.put(key, list1);
                        break;
                    }
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "SellingPlanGroupConnection"; }

        public List<SellingPlanGroupEdge> getEdges() { return (List<SellingPlanGroupEdge>) get("edges"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class SellingPlanGroupEdge extends AbstractResponse<SellingPlanGroupEdge> {
        public SellingPlanGroupEdge() {
        }

        public SellingPlanGroupEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "node": responseData.put(key, field.getValue().isJsonNull() ? null : new SellingPlanGroup(jsonAsObject(field.getValue(), key))); break;
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "SellingPlanGroupEdge"; }

        public SellingPlanGroup getNode() { return (SellingPlanGroup) get("node"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class SellingPlanConnection extends AbstractResponse<SellingPlanConnection> {
        public SellingPlanConnection() {
        }

        public SellingPlanConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "edges": {
                        List<SellingPlanEdge> list1 = new ArrayList<>();
                        for (JsonElement element1 : jsonAsArray(field.getValue(), key)) list1.add(new SellingPlanEdge(jsonAsObject(element1, key)));
                        responseData.put(key, list1);
                        break;
                    }
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "SellingPlanConnection"; }

        public List<SellingPlanEdge> getEdges() { return (List<SellingPlanEdge>) get("edges"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class SellingPlanEdge extends AbstractResponse<SellingPlanEdge> {
        public SellingPlanEdge() {
        }

        public SellingPlanEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "node": responseData.put(key, field.getValue().isJsonNull() ? null : new SellingPlan(jsonAsObject(field.getValue(), key))); break;
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "SellingPlanEdge"; }

        public SellingPlan getNode() { return (SellingPlan) get("node"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class SellingPlanAllocationConnection extends AbstractResponse<SellingPlanAllocationConnection> {
        public SellingPlanAllocationConnection() {
        }

        public SellingPlanAllocationConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "edges": {
                        List<SellingPlanAllocationEdge> list1 = new ArrayList<>();
                        for (JsonElement element1 : jsonAsArray(field.getValue(), key)) list1.add(new SellingPlanAllocationEdge(jsonAsObject(element1, key)));
                        responseData.put(key, list1);
                        break;
                    }
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "SellingPlanAllocationConnection"; }

        public List<SellingPlanAllocationEdge> getEdges() { return (List<SellingPlanAllocationEdge>) get("edges"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class SellingPlanAllocationEdge extends AbstractResponse<SellingPlanAllocationEdge> {
        public SellingPlanAllocationEdge() {
        }

        public SellingPlanAllocationEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "node": responseData.put(key, field.getValue().isJsonNull() ? null : new SellingPlanAllocation(jsonAsObject(field.getValue(), key))); break;
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "SellingPlanAllocationEdge"; }

        public SellingPlanAllocation getNode() { return (SellingPlanAllocation) get("node"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class CollectionConnection extends AbstractResponse<CollectionConnection> {
        public CollectionConnection() {
        }

        public CollectionConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "edges": {
                        List<CollectionEdge> list1 = new ArrayList<>();
                        for (JsonElement element1 : jsonAsArray(field.getValue(), key)) list1.add(new CollectionEdge(jsonAsObject(element1, key)));
                        responseData.put(key, list1);
                        break;
                    }
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "CollectionConnection"; }

        public List<CollectionEdge> getEdges() { return (List<CollectionEdge>) get("edges"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class ProductConnection extends AbstractResponse<ProductConnection> {
        public ProductConnection() {
        }

        public ProductConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "edges": {
                        List<ProductEdge> list1 = new ArrayList<>();
                        for (JsonElement element1 : jsonAsArray(field.getValue(), key)) list1.add(new ProductEdge(jsonAsObject(element1, key)));
                        responseData.put(key, list1);
                        break;
                    }
                    case "pageInfo": responseData.put(key, new PageInfo(jsonAsObject(field.getValue(), key))); break;
                    case "filters": {
                        List<Filter> list = new ArrayList<>();
                        for (JsonElement e : jsonAsArray(field.getValue(), key)) list.add(new Filter(jsonAsObject(e, key)));
                        responseData.put(key, list);
                        break;
                    }
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "ProductConnection"; }

        public List<ProductEdge> getEdges() { return (List<ProductEdge>) get("edges"); }

        public PageInfo getPageInfo() { return (PageInfo) get("pageInfo"); }

        @SuppressWarnings("unchecked")
        public List<Filter> getFilters() { return (List<Filter>) get("filters"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class ProductEdge extends AbstractResponse<ProductEdge> {
        public ProductEdge() {
        }

        public ProductEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "node": responseData.put(key, new Product(jsonAsObject(field.getValue(), key))); break;
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "ProductEdge"; }

        public Product getNode() { return (Product) get("node"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class CollectionEdge extends AbstractResponse<CollectionEdge> {
        public CollectionEdge() {
        }

        public CollectionEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "node": responseData.put(key, field.getValue().isJsonNull() ? null : new Collection(jsonAsObject(field.getValue(), key))); break;
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "CollectionEdge"; }

        public Collection getNode() { return (Collection) get("node"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class SellingPlanGroup extends AbstractResponse<SellingPlanGroup> {
        public SellingPlanGroup() {
        }

        public SellingPlanGroup(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "name": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key)); break;
                    case "sellingPlans": responseData.put(key, field.getValue().isJsonNull() ? null : new SellingPlanConnection(jsonAsObject(field.getValue(), key))); break;
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "SellingPlanGroup"; }

        public String getName() { return (String) get("name"); }
        public SellingPlanConnection getSellingPlans() { return (SellingPlanConnection) get("sellingPlans"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class SelectedOption extends AbstractResponse<SelectedOption> {
        public SelectedOption() {
        }

        public SelectedOption(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "name": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key)); break;
                    case "value": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key)); break;
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "SelectedOption"; }

        public String getName() { return (String) get("name"); }
        public String getValue() { return (String) get("value"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class SellingPlanAllocationPriceAdjustment extends AbstractResponse<SellingPlanAllocationPriceAdjustment> {
        public SellingPlanAllocationPriceAdjustment() {
        }

        public SellingPlanAllocationPriceAdjustment(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "price": responseData.put(key, field.getValue().isJsonNull() ? null : new MoneyV2(jsonAsObject(field.getValue(), key))); break;
                    case "compareAtPrice": responseData.put(key, field.getValue().isJsonNull() ? null : new MoneyV2(jsonAsObject(field.getValue(), key))); break;
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "SellingPlanAllocationPriceAdjustment"; }

        public MoneyV2 getPrice() { return (MoneyV2) get("price"); }
        public MoneyV2 getCompareAtPrice() { return (MoneyV2) get("compareAtPrice"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class SellingPlanPriceAdjustment extends AbstractResponse<SellingPlanPriceAdjustment> {
        public SellingPlanPriceAdjustment() {
        }

        public SellingPlanPriceAdjustment(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "adjustmentValue": responseData.put(key, field.getValue().isJsonNull() ? null : SellingPlanPriceAdjustmentValue.create(jsonAsObject(field.getValue(), key))); break;
                    case "orderCount": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsInteger(field.getValue(), key)); break;
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "SellingPlanPriceAdjustment"; }

        public SellingPlanPriceAdjustmentValue getAdjustmentValue() { return (SellingPlanPriceAdjustmentValue) get("adjustmentValue"); }
        public Integer getOrderCount() { return (Integer) get("orderCount"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public interface SellingPlanPriceAdjustmentValue {
        String getGraphQlTypeName();

        static SellingPlanPriceAdjustmentValue create(JsonObject fields) throws SchemaViolationError {
            String typeName = fields.has("__typename") ? fields.get("__typename").getAsString() : "";
            switch (typeName) {
                case "SellingPlanPercentagePriceAdjustment": return new SellingPlanPercentagePriceAdjustment(fields);
                case "SellingPlanFixedAmountPriceAdjustment": return new SellingPlanFixedAmountPriceAdjustment(fields);
                case "SellingPlanFixedPriceAdjustment": return new SellingPlanFixedPriceAdjustment(fields);
                // Only these three adjustment types are known in this stub, and any other type
                // throws rather than giving the SDK's unknown-type placeholder.
                default: throw new SchemaViolationError(null, "__typename", fields.get("__typename"));
            }
        }
    }

    public static class SellingPlanPercentagePriceAdjustment extends AbstractResponse<SellingPlanPercentagePriceAdjustment> implements SellingPlanPriceAdjustmentValue {
        public SellingPlanPercentagePriceAdjustment() {
        }

        public SellingPlanPercentagePriceAdjustment(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "adjustmentPercentage": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsInteger(field.getValue(), key)); break;
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "SellingPlanPercentagePriceAdjustment"; }

        public Integer getAdjustmentPercentage() { return (Integer) get("adjustmentPercentage"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class SellingPlanFixedAmountPriceAdjustment extends AbstractResponse<SellingPlanFixedAmountPriceAdjustment> implements SellingPlanPriceAdjustmentValue {
        public SellingPlanFixedAmountPriceAdjustment() {
        }

        public SellingPlanFixedAmountPriceAdjustment(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "adjustmentAmount": responseData.put(key, field.getValue().isJsonNull() ? null : new MoneyV2(jsonAsObject(field.getValue(), key))); break;
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "SellingPlanFixedAmountPriceAdjustment"; }

        public MoneyV2 getAdjustmentAmount() { return (MoneyV2) get("adjustmentAmount"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class SellingPlanFixedPriceAdjustment extends AbstractResponse<SellingPlanFixedPriceAdjustment> implements SellingPlanPriceAdjustmentValue {
        public SellingPlanFixedPriceAdjustment() {
        }

        public SellingPlanFixedPriceAdjustment(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "price": responseData.put(key, field.getValue().isJsonNull() ? null : new MoneyV2(jsonAsObject(field.getValue(), key))); break;
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "SellingPlanFixedPriceAdjustment"; }

        public MoneyV2 getPrice() { return (MoneyV2) get("price"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public interface Media {
        String getGraphQlTypeName();

        static Media create(JsonObject fields) throws SchemaViolationError {
            String typeName = fields.has("__typename") ? fields.get("__typename").getAsString() : "";
            switch (typeName) {
                case "Video": return new Video(fields);
                case "ExternalVideo": return new ExternalVideo(fields);
                case "MediaImage": return new MediaImage(fields);
                // This stub reads only Video, ExternalVideo and MediaImage, so any other media
                // type, such as a 3D model, throws SchemaViolationError here while the SDK returns
                // its unknown-type placeholder.
                default: throw new SchemaViolationError(null, "__typename", fields.get("__typename"));
            }
        }
    }

    public static class MediaConnection extends AbstractResponse<MediaConnection> {
        public MediaConnection() {
        }

        public MediaConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "edges": {
                        List<MediaEdge> list1 = new ArrayList<>();
                        for (JsonElement element1 : jsonAsArray(field.getValue(), key)) list1.add(new MediaEdge(jsonAsObject(element1, key)));
                        responseData.put(key, list1);
                        break;
                    }
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "MediaConnection"; }

        public List<MediaEdge> getEdges() { return (List<MediaEdge>) get("edges"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class MediaEdge extends AbstractResponse<MediaEdge> {
        public MediaEdge() {
        }

        public MediaEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "node": responseData.put(key, field.getValue().isJsonNull() ? null : Media.create(jsonAsObject(field.getValue(), key))); break;
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "MediaEdge"; }

        public Media getNode() { return (Media) get("node"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class Video extends AbstractResponse<Video> implements Node, Media {
        public Video() {
        }

        public Video(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "id": responseData.put(key, new ID(jsonAsString(field.getValue(), key))); break;
                    case "sources": {
                        List<VideoSource> list1 = new ArrayList<>();
                        for (JsonElement element1 : jsonAsArray(field.getValue(), key)) list1.add(new VideoSource(jsonAsObject(element1, key)));
                        responseData.put(key, list1);
                        break;
                    }
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "Video"; }

        public ID getId() { return (ID) get("id"); }
        public List<VideoSource> getSources() { return (List<VideoSource>) get("sources"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class VideoSource extends AbstractResponse<VideoSource> {
        public VideoSource() {
        }

        public VideoSource(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "url": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key)); break;
                    case "mimeType": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key)); break;
                    case "format": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key)); break;
                    case "width": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsInteger(field.getValue(), key)); break;
                    case "height": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsInteger(field.getValue(), key)); break;
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "VideoSource"; }

        public String getUrl() { return (String) get("url"); }
        public String getMimeType() { return (String) get("mimeType"); }
        public String getFormat() { return (String) get("format"); }
        public Integer getWidth() { return (Integer) get("width"); }
        public Integer getHeight() { return (Integer) get("height"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class ExternalVideo extends AbstractResponse<ExternalVideo> implements Node, Media {
        public ExternalVideo() {
        }

        public ExternalVideo(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "id": responseData.put(key, new ID(jsonAsString(field.getValue(), key))); break;
                    case "embeddedUrl": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key)); break;
                    case "host": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key)); break;
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "ExternalVideo"; }

        public ID getId() { return (ID) get("id"); }
        public String getEmbeddedUrl() { return (String) get("embeddedUrl"); }
        public String getHost() { return (String) get("host"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class MediaImage extends AbstractResponse<MediaImage> implements Node, Media {
        public MediaImage() {
        }

        public MediaImage(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "id": responseData.put(key, new ID(jsonAsString(field.getValue(), key))); break;
                    case "image": responseData.put(key, field.getValue().isJsonNull() ? null : new Image(jsonAsObject(field.getValue(), key))); break;
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "MediaImage"; }

        public ID getId() { return (ID) get("id"); }
        public Image getImage() { return (Image) get("image"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public interface QueryRootQueryDefinition {
        void define(QueryRootQuery _queryBuilder);
    }

    public static class QueryRootQuery extends Query<QueryRootQuery> {
        QueryRootQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        public QueryRootQuery node(ID id, NodeQueryDefinition queryDef) {
            startField("node");
            _queryBuilder.append("(id:");
            Query.appendQuotedString(_queryBuilder, id.toString());
            _queryBuilder.append(')');
            subSelection(_queryBuilder, NodeQuery::new, queryDef::define);
            return this;
        }

        public QueryRootQuery nodes(List<ID> ids, NodeQueryDefinition queryDef) {
            startField("nodes");
            _queryBuilder.append("(ids:[");
            for (int i = 0; i < ids.size(); i++) {
                if (i > 0) _queryBuilder.append(',');
                Query.appendQuotedString(_queryBuilder, ids.get(i).toString());
            }
            _queryBuilder.append("])");
            subSelection(_queryBuilder, NodeQuery::new, queryDef::define);
            return this;
        }

        public QueryRootQuery collections(int first, CollectionConnectionQueryDefinition queryDef) {
            startField("collections");
            _queryBuilder.append("(first:").append(first).append(')');
            subSelection(_queryBuilder, CollectionConnectionQuery::new, queryDef::define);
            return this;
        }

        public QueryRootQuery customer(String customerAccessToken, CustomerQueryDefinition queryDef) {
            startField("customer");
            _queryBuilder.append("(customerAccessToken:");
            Query.appendQuotedString(_queryBuilder, customerAccessToken);
            _queryBuilder.append(')');
            subSelection(_queryBuilder, CustomerQuery::new, queryDef::define);
            return this;
        }

        public QueryRootQuery search(int first, String query, SearchArgumentsDefinition argsDef, SearchResultItemConnectionQueryDefinition queryDef) {
            startField("search");
            _queryBuilder.append("(first:").append(first).append(",query:");
            Query.appendQuotedString(_queryBuilder, query);
            argsDef.define(new SearchArguments(_queryBuilder));
            _queryBuilder.append(')');
            subSelection(_queryBuilder, SearchResultItemConnectionQuery::new, queryDef::define);
            return this;
        }

        public QueryRootQuery shop(ShopQueryDefinition queryDef) {
            startField("shop");
            subSelection(_queryBuilder, ShopQuery::new, queryDef::define);
            return this;
        }

        public QueryRootQuery localization(LocalizationQueryDefinition queryDef) {
            startField("localization");
            subSelection(_queryBuilder, LocalizationQuery::new, queryDef::define);
            return this;
        }

        public QueryRootQuery cart(ID id, CartQueryDefinition queryDef) {
            startField("cart");
            _queryBuilder.append("(id:");
            Query.appendQuotedString(_queryBuilder, id.toString());
            _queryBuilder.append(')');
            subSelection(_queryBuilder, CartQuery::new, queryDef::define);
            return this;
        }

        public String toString() {
            return _queryBuilder.toString();
        }
    }

    public static QueryRootQuery query(QueryRootQueryDefinition queryDef) {
        return query(Collections.<Directive>emptyList(), queryDef);
    }

    public static QueryRootQuery query(List<Directive> directives, QueryRootQueryDefinition queryDef) {
        StringBuilder queryString = new StringBuilder("query");
        for (Directive directive : directives) {
            queryString.append(' ').append(directive);
        }
        queryString.append('{');
        QueryRootQuery query = new QueryRootQuery(queryString);
        queryDef.define(query);
        queryString.append('}');
        return query;
    }

    public static class QueryRoot extends AbstractResponse<QueryRoot> {
        public QueryRoot() {
        }

        public QueryRoot(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "cart":
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Cart(jsonAsObject(field.getValue(), key)));
                        break;
                    case "customer":
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Customer(jsonAsObject(field.getValue(), key)));
                        break;
                    case "collections": responseData.put(key, new CollectionConnection(jsonAsObject(field.getValue(), key))); break;
                    case "node": {
                        JsonObject node = field.getValue().isJsonNull() ? null : jsonAsObject(field.getValue(), key);
                        String typeName = node != null && node.has("__typename") ? node.get("__typename").getAsString() : "";
                        // In this stub a node whose __typename is Payment becomes a Payment, and
                        // every other node is read as a Checkout, so a Product node fails on its
                        // first non-checkout field. The SDK instead builds the node's own class
                        // from its __typename.
                        responseData.put(key, node == null ? null : typeName.equals("Payment") ? new Payment(node) : new Checkout(node));
                        break;
                    }
                    case "search": responseData.put(key, new SearchResultItemConnection(jsonAsObject(field.getValue(), key))); break;
                    case "shop": responseData.put(key, new Shop(jsonAsObject(field.getValue(), key))); break;
                    case "localization": responseData.put(key, new Localization(jsonAsObject(field.getValue(), key))); break;
                    case "nodes": {
                        List<Node> list = new ArrayList<>();
                        for (JsonElement element : jsonAsArray(field.getValue(), key)) {
                            if (element.isJsonNull()) {
                                list.add(null);
                                continue;
                            }
                            JsonObject node = jsonAsObject(element, key);
                            String typeName = node.has("__typename") ? node.get("__typename").getAsString() : "";
                            switch (typeName) {
                                case "Product": list.add(new Product(node)); break;
                                case "ProductVariant": list.add(new ProductVariant(node)); break;
                                case "Collection": list.add(new Collection(node)); break;
                                // Only Product, ProductVariant and Collection nodes are read here,
                                // and any other type throws, while the SDK handles every Node
                                // type.
                                default: throw new SchemaViolationError(this, key, element);
                            }
                        }
                        responseData.put(key, list);
                        break;
                    }
                    case "__typename":
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() {
            return "QueryRoot";
        }

        public CollectionConnection getCollections() { return (CollectionConnection) get("collections"); }

        public SearchResultItemConnection getSearch() { return (SearchResultItemConnection) get("search"); }

        public Cart getCart() {
            return (Cart) get("cart");
        }

        public Customer getCustomer() { return (Customer) get("customer"); }

        public Node getNode() { return (Node) get("node"); }

        public Shop getShop() { return (Shop) get("shop"); }

        public Localization getLocalization() { return (Localization) get("localization"); }

        @SuppressWarnings("unchecked")
        public List<Node> getNodes() {
            return (List<Node>) get("nodes");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public interface MutationQueryDefinition {
        void define(MutationQuery _queryBuilder);
    }

    public static class MutationQuery extends Query<MutationQuery> {
        MutationQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
        }

        private MutationQuery cartMutation(String name, String arguments, CartPayloadQueryDefinition queryDef) {
            startField(name);
            _queryBuilder.append('(').append(arguments).append(')');
            subSelection(_queryBuilder, CartPayloadQuery::new, queryDef::define);
            return this;
        }

        private static String cartId(ID cartId) {
            StringBuilder b = new StringBuilder("cartId:");
            Query.appendQuotedString(b, cartId.toString());
            return b.toString();
        }

        private MutationQuery customerMutation(String name, String arguments, CustomerPayloadQueryDefinition queryDef) {
            startField(name);
            _queryBuilder.append('(').append(arguments).append(')');
            subSelection(_queryBuilder, CustomerPayloadQuery::new, queryDef::define);
            return this;
        }

        public MutationQuery customerAccessTokenCreate(CustomerAccessTokenCreateInput input, CustomerPayloadQueryDefinition queryDef) {
            StringBuilder b = new StringBuilder("input:");
            input.appendTo(b);
            return customerMutation("customerAccessTokenCreate", b.toString(), queryDef);
        }

        public MutationQuery customerAccessTokenCreateWithMultipass(String multipassToken, CustomerPayloadQueryDefinition queryDef) {
            StringBuilder b = new StringBuilder("multipassToken:");
            Query.appendQuotedString(b, multipassToken);
            return customerMutation("customerAccessTokenCreateWithMultipass", b.toString(), queryDef);
        }

        public MutationQuery customerCreate(CustomerCreateInput input, CustomerPayloadQueryDefinition queryDef) {
            StringBuilder b = new StringBuilder("input:");
            input.appendTo(b);
            return customerMutation("customerCreate", b.toString(), queryDef);
        }

        public MutationQuery customerRecover(String email, CustomerPayloadQueryDefinition queryDef) {
            StringBuilder b = new StringBuilder("email:");
            Query.appendQuotedString(b, email);
            return customerMutation("customerRecover", b.toString(), queryDef);
        }

        private MutationQuery checkoutMutation(String name, StringBuilder arguments, CheckoutPayloadQueryDefinition queryDef) {
            startField(name);
            _queryBuilder.append('(').append(arguments).append(')');
            subSelection(_queryBuilder, CheckoutPayloadQuery::new, queryDef::define);
            return this;
        }

        private static StringBuilder checkoutId(ID checkoutId) {
            StringBuilder b = new StringBuilder("checkoutId:");
            Query.appendQuotedString(b, checkoutId.toString());
            return b;
        }

        public MutationQuery checkoutCreate(CheckoutCreateInput input, CheckoutPayloadQueryDefinition queryDef) {
            StringBuilder b = new StringBuilder("input:");
            input.appendTo(b);
            return checkoutMutation("checkoutCreate", b, queryDef);
        }

        public MutationQuery checkoutShippingAddressUpdateV2(MailingAddressInput shippingAddress, ID checkoutId, CheckoutPayloadQueryDefinition queryDef) {
            StringBuilder b = checkoutId(checkoutId).append(",shippingAddress:");
            shippingAddress.appendTo(b);
            return checkoutMutation("checkoutShippingAddressUpdateV2", b, queryDef);
        }

        public MutationQuery checkoutShippingLineUpdate(ID checkoutId, String shippingRateHandle, CheckoutPayloadQueryDefinition queryDef) {
            StringBuilder b = checkoutId(checkoutId).append(",shippingRateHandle:");
            Query.appendQuotedString(b, shippingRateHandle);
            return checkoutMutation("checkoutShippingLineUpdate", b, queryDef);
        }

        public MutationQuery checkoutEmailUpdateV2(ID checkoutId, String email, CheckoutPayloadQueryDefinition queryDef) {
            StringBuilder b = checkoutId(checkoutId).append(",email:");
            Query.appendQuotedString(b, email);
            return checkoutMutation("checkoutEmailUpdateV2", b, queryDef);
        }

        public MutationQuery checkoutDiscountCodeApplyV2(String discountCode, ID checkoutId, CheckoutPayloadQueryDefinition queryDef) {
            StringBuilder b = checkoutId(checkoutId).append(",discountCode:");
            Query.appendQuotedString(b, discountCode);
            return checkoutMutation("checkoutDiscountCodeApplyV2", b, queryDef);
        }

        public MutationQuery checkoutGiftCardsAppend(List<String> giftCardCodes, ID checkoutId, CheckoutPayloadQueryDefinition queryDef) {
            StringBuilder b = checkoutId(checkoutId).append(",giftCardCodes:");
            appendStrings(b, giftCardCodes);
            return checkoutMutation("checkoutGiftCardsAppend", b, queryDef);
        }

        public MutationQuery checkoutCompleteWithCreditCardV2(ID checkoutId, CreditCardPaymentInputV2 payment, CheckoutPayloadQueryDefinition queryDef) {
            StringBuilder b = checkoutId(checkoutId).append(",payment:");
            payment.appendTo(b);
            return checkoutMutation("checkoutCompleteWithCreditCardV2", b, queryDef);
        }

        public MutationQuery checkoutCompleteFree(ID checkoutId, CheckoutPayloadQueryDefinition queryDef) {
            return checkoutMutation("checkoutCompleteFree", checkoutId(checkoutId), queryDef);
        }

        public MutationQuery cartCreate(CartInput input, CartPayloadQueryDefinition queryDef) {
            StringBuilder b = new StringBuilder("input:");
            input.appendTo(b);
            return cartMutation("cartCreate", b.toString(), queryDef);
        }

        public MutationQuery cartGiftCardCodesUpdate(ID cartId, List<String> giftCardCodes, CartPayloadQueryDefinition queryDef) {
            StringBuilder b = new StringBuilder(cartId(cartId)).append(",giftCardCodes:");
            appendStrings(b, giftCardCodes);
            return cartMutation("cartGiftCardCodesUpdate", b.toString(), queryDef);
        }

        public MutationQuery cartDiscountCodesUpdate(ID cartId, List<String> discountCodes, CartPayloadQueryDefinition queryDef) {
            StringBuilder b = new StringBuilder(cartId(cartId)).append(",discountCodes:");
            appendStrings(b, discountCodes);
            return cartMutation("cartDiscountCodesUpdate", b.toString(), queryDef);
        }

        public MutationQuery cartBuyerIdentityUpdate(ID cartId, CartBuyerIdentityInput buyerIdentity, CartPayloadQueryDefinition queryDef) {
            StringBuilder b = new StringBuilder(cartId(cartId)).append(",buyerIdentity:");
            buyerIdentity.appendTo(b);
            return cartMutation("cartBuyerIdentityUpdate", b.toString(), queryDef);
        }

        public MutationQuery cartNoteUpdate(ID cartId, String note, CartPayloadQueryDefinition queryDef) {
            StringBuilder b = new StringBuilder(cartId(cartId)).append(",note:");
            Query.appendQuotedString(b, note);
            return cartMutation("cartNoteUpdate", b.toString(), queryDef);
        }

        public MutationQuery cartAttributesUpdate(ID cartId, List<AttributeInput> attributes, CartPayloadQueryDefinition queryDef) {
            StringBuilder b = new StringBuilder(cartId(cartId)).append(",attributes:");
            appendAttributes(b, attributes);
            return cartMutation("cartAttributesUpdate", b.toString(), queryDef);
        }

        public String toString() {
            return _queryBuilder.toString();
        }
    }

    public static MutationQuery mutation(MutationQueryDefinition queryDef) {
        return mutation(Collections.<Directive>emptyList(), queryDef);
    }

    public static MutationQuery mutation(List<Directive> directives, MutationQueryDefinition queryDef) {
        StringBuilder queryString = new StringBuilder("mutation");
        for (Directive directive : directives) {
            queryString.append(' ').append(directive);
        }
        queryString.append('{');
        MutationQuery query = new MutationQuery(queryString);
        queryDef.define(query);
        queryString.append('}');
        return query;
    }

    public static class Mutation extends AbstractResponse<Mutation> {
        public Mutation() {
        }

        public Mutation(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    // One CartPayload, CustomerPayload or CheckoutPayload class answers every
                    // mutation of its group in this stub. The SDK has a separate payload class for
                    // each mutation, such as CartCreatePayload.
                    case "cartCreate": case "cartDiscountCodesUpdate": case "cartGiftCardCodesUpdate": case "cartBuyerIdentityUpdate": case "cartNoteUpdate":
                    case "cartAttributesUpdate":
                        responseData.put(key, field.getValue().isJsonNull() ? null : new CartPayload(jsonAsObject(field.getValue(), key)));
                        break;
                    case "customerAccessTokenCreate": case "customerAccessTokenCreateWithMultipass": case "customerCreate": case "customerRecover":
                        responseData.put(key, field.getValue().isJsonNull() ? null : new CustomerPayload(jsonAsObject(field.getValue(), key)));
                        break;
                    case "checkoutCreate": case "checkoutShippingAddressUpdateV2": case "checkoutShippingLineUpdate": case "checkoutEmailUpdateV2":
                    case "checkoutDiscountCodeApplyV2": case "checkoutGiftCardsAppend": case "checkoutCompleteWithCreditCardV2": case "checkoutCompleteFree":
                        responseData.put(key, field.getValue().isJsonNull() ? null : new CheckoutPayload(jsonAsObject(field.getValue(), key)));
                        break;
                    case "__typename":
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() {
            return "Mutation";
        }

        public CartPayload getCartCreate() { return (CartPayload) get("cartCreate"); }
        /** Any checkout mutation's answer, by the mutation's name. */
        public CheckoutPayload getCheckoutPayload(String mutation) { return (CheckoutPayload) get(mutation); }
        public CustomerPayload getCustomerAccessTokenCreate() { return (CustomerPayload) get("customerAccessTokenCreate"); }
        public CustomerPayload getCustomerAccessTokenCreateWithMultipass() { return (CustomerPayload) get("customerAccessTokenCreateWithMultipass"); }
        public CustomerPayload getCustomerCreate() { return (CustomerPayload) get("customerCreate"); }
        public CustomerPayload getCustomerRecover() { return (CustomerPayload) get("customerRecover"); }

        public CartPayload getCartDiscountCodesUpdate() { return (CartPayload) get("cartDiscountCodesUpdate"); }
        public CartPayload getCartGiftCardCodesUpdate() { return (CartPayload) get("cartGiftCardCodesUpdate"); }

        public CartPayload getCartBuyerIdentityUpdate() { return (CartPayload) get("cartBuyerIdentityUpdate"); }

        public CartPayload getCartNoteUpdate() { return (CartPayload) get("cartNoteUpdate"); }

        public CartPayload getCartAttributesUpdate() { return (CartPayload) get("cartAttributesUpdate"); }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    /** The @inContext directive: the buyer's country and language that prices and texts are answered for. */
    public static class InContextDirective extends Directive {
        private CountryCode country;
        private LanguageCode language;

        public InContextDirective() {
            super("inContext");
        }

        public CountryCode getCountry() {
            return country;
        }

        public void setCountry(CountryCode country) {
            this.country = country;
        }

        public LanguageCode getLanguage() {
            return language;
        }

        public void setLanguage(LanguageCode language) {
            this.language = language;
        }

        protected Map<String, Object> arguments() {
            Map<String, Object> args = new LinkedHashMap<>();
            args.put("country", country);
            args.put("language", language);
            return args;
        }
    }

    public enum CountryCode {
        AD,
        AE,
        AF,
        AG,
        AI,
        AL,
        AM,
        AO,
        AQ,
        AR,
        AS,
        AT,
        AU,
        AW,
        AX,
        AZ,
        BA,
        BB,
        BD,
        BE,
        BF,
        BG,
        BH,
        BI,
        BJ,
        BL,
        BM,
        BN,
        BO,
        BQ,
        BR,
        BS,
        BT,
        BV,
        BW,
        BY,
        BZ,
        CA,
        CC,
        CD,
        CF,
        CG,
        CH,
        CI,
        CK,
        CL,
        CM,
        CN,
        CO,
        CR,
        CU,
        CV,
        CW,
        CX,
        CY,
        CZ,
        DE,
        DJ,
        DK,
        DM,
        DO,
        DZ,
        EC,
        EE,
        EG,
        EH,
        ER,
        ES,
        ET,
        FI,
        FJ,
        FK,
        FM,
        FO,
        FR,
        GA,
        GB,
        GD,
        GE,
        GF,
        GG,
        GH,
        GI,
        GL,
        GM,
        GN,
        GP,
        GQ,
        GR,
        GS,
        GT,
        GU,
        GW,
        GY,
        HK,
        HM,
        HN,
        HR,
        HT,
        HU,
        ID,
        IE,
        IL,
        IM,
        IN,
        IO,
        IQ,
        IR,
        IS,
        IT,
        JE,
        JM,
        JO,
        JP,
        KE,
        KG,
        KH,
        KI,
        KM,
        KN,
        KP,
        KR,
        KW,
        KY,
        KZ,
        LA,
        LB,
        LC,
        LI,
        LK,
        LR,
        LS,
        LT,
        LU,
        LV,
        LY,
        MA,
        MC,
        MD,
        ME,
        MF,
        MG,
        MH,
        MK,
        ML,
        MM,
        MN,
        MO,
        MP,
        MQ,
        MR,
        MS,
        MT,
        MU,
        MV,
        MW,
        MX,
        MY,
        MZ,
        NA,
        NC,
        NE,
        NF,
        NG,
        NI,
        NL,
        NO,
        NP,
        NR,
        NU,
        NZ,
        OM,
        PA,
        PE,
        PF,
        PG,
        PH,
        PK,
        PL,
        PM,
        PN,
        PR,
        PS,
        PT,
        PW,
        PY,
        QA,
        RE,
        RO,
        RS,
        RU,
        RW,
        SA,
        SB,
        SC,
        SD,
        SE,
        SG,
        SH,
        SI,
        SJ,
        SK,
        SL,
        SM,
        SN,
        SO,
        SR,
        SS,
        ST,
        SV,
        SX,
        SY,
        SZ,
        TC,
        TD,
        TF,
        TG,
        TH,
        TJ,
        TK,
        TL,
        TM,
        TN,
        TO,
        TR,
        TT,
        TV,
        TW,
        TZ,
        UA,
        UG,
        UM,
        US,
        UY,
        UZ,
        VA,
        VC,
        VE,
        VG,
        VI,
        VN,
        VU,
        WF,
        WS,
        YE,
        YT,
        ZA,
        ZM,
        ZW,

        UNKNOWN_VALUE;

        public static CountryCode fromGraphQl(String value) {
            if (value == null) {
                return null;
            }
            try {
                return valueOf(value);
            } catch (IllegalArgumentException e) {
                return UNKNOWN_VALUE;
            }
        }
    }

    public enum LanguageCode {
        AA,
        AB,
        AE,
        AF,
        AK,
        AM,
        AN,
        AR,
        AS,
        AV,
        AY,
        AZ,
        BA,
        BE,
        BG,
        BH,
        BI,
        BM,
        BN,
        BO,
        BR,
        BS,
        CA,
        CE,
        CH,
        CO,
        CR,
        CS,
        CU,
        CV,
        CY,
        DA,
        DE,
        DV,
        DZ,
        EE,
        EL,
        EN,
        EO,
        ES,
        ET,
        EU,
        FA,
        FF,
        FI,
        FJ,
        FO,
        FR,
        FY,
        GA,
        GD,
        GL,
        GN,
        GU,
        GV,
        HA,
        HE,
        HI,
        HO,
        HR,
        HT,
        HU,
        HY,
        HZ,
        IA,
        ID,
        IE,
        IG,
        II,
        IK,
        IN,
        IO,
        IS,
        IT,
        IU,
        IW,
        JA,
        JI,
        JV,
        KA,
        KG,
        KI,
        KJ,
        KK,
        KL,
        KM,
        KN,
        KO,
        KR,
        KS,
        KU,
        KV,
        KW,
        KY,
        LA,
        LB,
        LG,
        LI,
        LN,
        LO,
        LT,
        LU,
        LV,
        MG,
        MH,
        MI,
        MK,
        ML,
        MN,
        MO,
        MR,
        MS,
        MT,
        MY,
        NA,
        NB,
        ND,
        NE,
        NG,
        NL,
        NN,
        NO,
        NR,
        NV,
        NY,
        OC,
        OJ,
        OM,
        OR,
        OS,
        PA,
        PI,
        PL,
        PS,
        PT,
        QU,
        RM,
        RN,
        RO,
        RU,
        RW,
        SA,
        SC,
        SD,
        SE,
        SG,
        SI,
        SK,
        SL,
        SM,
        SN,
        SO,
        SQ,
        SR,
        SS,
        ST,
        SU,
        SV,
        SW,
        TA,
        TE,
        TG,
        TH,
        TI,
        TK,
        TL,
        TN,
        TO,
        TR,
        TS,
        TT,
        TW,
        TY,
        UG,
        UK,
        UR,
        UZ,
        VE,
        VI,
        VO,
        WA,
        WO,
        XH,
        YI,
        YO,
        ZA,
        ZH,
        ZU,

        UNKNOWN_VALUE;

        public static LanguageCode fromGraphQl(String value) {
            if (value == null) {
                return null;
            }
            try {
                return valueOf(value);
            } catch (IllegalArgumentException e) {
                return UNKNOWN_VALUE;
            }
        }
    }

    // region Cart queries and mutations (query builders, inputs and payloads the cart and checkout code sends)

    /** Appends a sub-selection: "{...}" filled by the given definition. */
    private static <Q> void subSelection(StringBuilder b, java.util.function.Function<StringBuilder, Q> query, java.util.function.Consumer<Q> def) {
        b.append('{');
        def.accept(query.apply(b));
        b.append('}');
    }

    private static void appendStrings(StringBuilder b, List<String> values) {
        b.append('[');
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) b.append(',');
            Query.appendQuotedString(b, values.get(i));
        }
        b.append(']');
    }

    public interface CartQueryDefinition { void define(CartQuery q); }
    public interface AttributeQueryDefinition { void define(AttributeQuery q); }
    public interface CartCostQueryDefinition { void define(CartCostQuery q); }
    public interface MoneyV2QueryDefinition { void define(MoneyV2Query q); }
    public interface BaseCartLineConnectionQueryDefinition { void define(BaseCartLineConnectionQuery q); }
    public interface BaseCartLineEdgeQueryDefinition { void define(BaseCartLineEdgeQuery q); }
    public interface BaseCartLineQueryDefinition { void define(BaseCartLineQuery q); }
    public interface CartLineQueryDefinition { void define(CartLineQuery q); }
    public interface MerchandiseQueryDefinition { void define(MerchandiseQuery q); }
    public interface ProductVariantQueryDefinition { void define(ProductVariantQuery q); }
    public interface ProductQueryDefinition { void define(ProductQuery q); }
    public interface ImageQueryDefinition { void define(ImageQuery q); }
    public interface CartLineCostQueryDefinition { void define(CartLineCostQuery q); }
    public interface CartDiscountAllocationQueryDefinition { void define(CartDiscountAllocationQuery q); }
    public interface CartCodeDiscountAllocationQueryDefinition { void define(CartCodeDiscountAllocationQuery q); }
    public interface CartAutomaticDiscountAllocationQueryDefinition { void define(CartAutomaticDiscountAllocationQuery q); }
    public interface CartCustomDiscountAllocationQueryDefinition { void define(CartCustomDiscountAllocationQuery q); }
    public interface CartDiscountCodeQueryDefinition { void define(CartDiscountCodeQuery q); }
    public interface AppliedGiftCardQueryDefinition { void define(AppliedGiftCardQuery q); }

    public static class AppliedGiftCardQuery extends Query<AppliedGiftCardQuery> {
        AppliedGiftCardQuery(StringBuilder b) { super(b); startField("id"); }
        public AppliedGiftCardQuery lastCharacters() { startField("lastCharacters"); return this; }
        public AppliedGiftCardQuery amountUsed(MoneyV2QueryDefinition d) { startField("amountUsed"); subSelection(_queryBuilder, MoneyV2Query::new, d::define); return this; }
        public AppliedGiftCardQuery balance(MoneyV2QueryDefinition d) { startField("balance"); subSelection(_queryBuilder, MoneyV2Query::new, d::define); return this; }
    }
    public interface SellingPlanAllocationQueryDefinition { void define(SellingPlanAllocationQuery q); }
    public interface SellingPlanQueryDefinition { void define(SellingPlanQuery q); }
    public interface CartPayloadQueryDefinition { void define(CartPayloadQuery q); }
    public interface CartUserErrorQueryDefinition { void define(CartUserErrorQuery q); }

    public static class CartQuery extends Query<CartQuery> {
        CartQuery(StringBuilder b) { super(b); startField("id"); }
        public CartQuery checkoutUrl() { startField("checkoutUrl"); return this; }
        public CartQuery note() { startField("note"); return this; }
        public CartQuery attributes(AttributeQueryDefinition d) { startField("attributes"); subSelection(_queryBuilder, AttributeQuery::new, d::define); return this; }
        public CartQuery cost(CartCostQueryDefinition d) { startField("cost"); subSelection(_queryBuilder, CartCostQuery::new, d::define); return this; }
        public CartQuery lines(int first, BaseCartLineConnectionQueryDefinition d) {
            startField("lines");
            _queryBuilder.append("(first:").append(first).append(')');
            subSelection(_queryBuilder, BaseCartLineConnectionQuery::new, d::define);
            return this;
        }
        public CartQuery discountAllocations(CartDiscountAllocationQueryDefinition d) { startField("discountAllocations"); subSelection(_queryBuilder, CartDiscountAllocationQuery::new, d::define); return this; }
        public CartQuery appliedGiftCards(AppliedGiftCardQueryDefinition d) { startField("appliedGiftCards"); subSelection(_queryBuilder, AppliedGiftCardQuery::new, d::define); return this; }
        public CartQuery discountCodes(CartDiscountCodeQueryDefinition d) { startField("discountCodes"); subSelection(_queryBuilder, CartDiscountCodeQuery::new, d::define); return this; }
    }

    public static class AttributeQuery extends Query<AttributeQuery> {
        AttributeQuery(StringBuilder b) { super(b); }
        public AttributeQuery key() { startField("key"); return this; }
        public AttributeQuery value() { startField("value"); return this; }
    }

    public static class CartCostQuery extends Query<CartCostQuery> {
        CartCostQuery(StringBuilder b) { super(b); }
        private CartCostQuery money(String field, MoneyV2QueryDefinition d) { startField(field); subSelection(_queryBuilder, MoneyV2Query::new, d::define); return this; }
        public CartCostQuery checkoutChargeAmount(MoneyV2QueryDefinition d) { return money("checkoutChargeAmount", d); }
        public CartCostQuery subtotalAmount(MoneyV2QueryDefinition d) { return money("subtotalAmount", d); }
        public CartCostQuery totalAmount(MoneyV2QueryDefinition d) { return money("totalAmount", d); }
        public CartCostQuery totalTaxAmount(MoneyV2QueryDefinition d) { return money("totalTaxAmount", d); }
        public CartCostQuery totalDutyAmount(MoneyV2QueryDefinition d) { return money("totalDutyAmount", d); }
    }

    public static class MoneyV2Query extends Query<MoneyV2Query> {
        MoneyV2Query(StringBuilder b) { super(b); }
        public MoneyV2Query amount() { startField("amount"); return this; }
        public MoneyV2Query currencyCode() { startField("currencyCode"); return this; }
    }

    public interface DomainQueryDefinition { void define(DomainQuery q); }
    public interface PaymentSettingsQueryDefinition { void define(PaymentSettingsQuery q); }
    public interface LocalizationQueryDefinition { void define(LocalizationQuery q); }
    public interface CountryQueryDefinition { void define(CountryQuery q); }
    public interface CurrencyQueryDefinition { void define(CurrencyQuery q); }
    public interface LanguageQueryDefinition { void define(LanguageQuery q); }

    public static class DomainQuery extends Query<DomainQuery> {
        DomainQuery(StringBuilder b) { super(b); }
        public DomainQuery url() { startField("url"); return this; }
    }

    public static class PaymentSettingsQuery extends Query<PaymentSettingsQuery> {
        PaymentSettingsQuery(StringBuilder b) { super(b); }
        public PaymentSettingsQuery countryCode() { startField("countryCode"); return this; }
        public PaymentSettingsQuery currencyCode() { startField("currencyCode"); return this; }
        public PaymentSettingsQuery cardVaultUrl() { startField("cardVaultUrl"); return this; }
    }

    public static class LocalizationQuery extends Query<LocalizationQuery> {
        LocalizationQuery(StringBuilder b) { super(b); }
        public LocalizationQuery availableCountries(CountryQueryDefinition d) { startField("availableCountries"); subSelection(_queryBuilder, CountryQuery::new, d::define); return this; }
        public LocalizationQuery country(CountryQueryDefinition d) { startField("country"); subSelection(_queryBuilder, CountryQuery::new, d::define); return this; }
    }

    public static class CountryQuery extends Query<CountryQuery> {
        CountryQuery(StringBuilder b) { super(b); }
        public CountryQuery isoCode() { startField("isoCode"); return this; }
        public CountryQuery currency(CurrencyQueryDefinition d) { startField("currency"); subSelection(_queryBuilder, CurrencyQuery::new, d::define); return this; }
        public CountryQuery availableLanguages(LanguageQueryDefinition d) { startField("availableLanguages"); subSelection(_queryBuilder, LanguageQuery::new, d::define); return this; }
    }

    public static class CurrencyQuery extends Query<CurrencyQuery> {
        CurrencyQuery(StringBuilder b) { super(b); }
        public CurrencyQuery isoCode() { startField("isoCode"); return this; }
        public CurrencyQuery symbol() { startField("symbol"); return this; }
    }

    public static class LanguageQuery extends Query<LanguageQuery> {
        LanguageQuery(StringBuilder b) { super(b); }
        public LanguageQuery isoCode() { startField("isoCode"); return this; }
    }

    public static class Domain extends AbstractResponse<Domain> {
        public Domain(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "url": case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "Domain"; }

        public String getUrl() { return (String) get("url"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class PaymentSettings extends AbstractResponse<PaymentSettings> {
        public PaymentSettings(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "countryCode": responseData.put(key, CountryCode.fromGraphQl(jsonAsString(field.getValue(), key))); break;
                    case "currencyCode": responseData.put(key, CurrencyCode.fromGraphQl(jsonAsString(field.getValue(), key))); break;
                    case "cardVaultUrl": case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "PaymentSettings"; }

        public CountryCode getCountryCode() { return (CountryCode) get("countryCode"); }

        public CurrencyCode getCurrencyCode() { return (CurrencyCode) get("currencyCode"); }

        public String getCardVaultUrl() { return (String) get("cardVaultUrl"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class Localization extends AbstractResponse<Localization> {
        public Localization(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "availableCountries": {
                        List<Country> list = new ArrayList<>();
                        for (JsonElement element : jsonAsArray(field.getValue(), key)) list.add(new Country(jsonAsObject(element, key)));
                        responseData.put(key, list);
                        break;
                    }
                    case "country": responseData.put(key, new Country(jsonAsObject(field.getValue(), key))); break;
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "Localization"; }

        @SuppressWarnings("unchecked")
        public List<Country> getAvailableCountries() { return (List<Country>) get("availableCountries"); }

        public Country getCountry() { return (Country) get("country"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class Country extends AbstractResponse<Country> {
        public Country(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "isoCode": responseData.put(key, CountryCode.fromGraphQl(jsonAsString(field.getValue(), key))); break;
                    case "currency": responseData.put(key, new Currency(jsonAsObject(field.getValue(), key))); break;
                    case "availableLanguages": {
                        List<Language> list = new ArrayList<>();
                        for (JsonElement element : jsonAsArray(field.getValue(), key)) list.add(new Language(jsonAsObject(element, key)));
                        responseData.put(key, list);
                        break;
                    }
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "Country"; }

        public CountryCode getIsoCode() { return (CountryCode) get("isoCode"); }

        public Currency getCurrency() { return (Currency) get("currency"); }

        @SuppressWarnings("unchecked")
        public List<Language> getAvailableLanguages() { return (List<Language>) get("availableLanguages"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class Currency extends AbstractResponse<Currency> {
        public Currency(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "isoCode": responseData.put(key, CurrencyCode.fromGraphQl(jsonAsString(field.getValue(), key))); break;
                    case "symbol": case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "Currency"; }

        public CurrencyCode getIsoCode() { return (CurrencyCode) get("isoCode"); }

        public String getSymbol() { return (String) get("symbol"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class Language extends AbstractResponse<Language> {
        public Language(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "isoCode": responseData.put(key, LanguageCode.fromGraphQl(jsonAsString(field.getValue(), key))); break;
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "Language"; }

        public LanguageCode getIsoCode() { return (LanguageCode) get("isoCode"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class BaseCartLineConnectionQuery extends Query<BaseCartLineConnectionQuery> {
        BaseCartLineConnectionQuery(StringBuilder b) { super(b); }
        public BaseCartLineConnectionQuery edges(BaseCartLineEdgeQueryDefinition d) { startField("edges"); subSelection(_queryBuilder, BaseCartLineEdgeQuery::new, d::define); return this; }
    }

    public static class BaseCartLineEdgeQuery extends Query<BaseCartLineEdgeQuery> {
        BaseCartLineEdgeQuery(StringBuilder b) { super(b); }
        public BaseCartLineEdgeQuery node(BaseCartLineQueryDefinition d) { startField("node"); subSelection(_queryBuilder, BaseCartLineQuery::new, d::define); return this; }
    }

    public static class BaseCartLineQuery extends Query<BaseCartLineQuery> {
        BaseCartLineQuery(StringBuilder b) { super(b); startField("__typename"); }
        public BaseCartLineQuery onCartLine(CartLineQueryDefinition d) { startInlineFragment("CartLine"); d.define(new CartLineQuery(_queryBuilder)); _queryBuilder.append('}'); return this; }
    }

    public static class CartLineQuery extends Query<CartLineQuery> {
        CartLineQuery(StringBuilder b) { super(b); startField("id"); }
        public CartLineQuery quantity() { startField("quantity"); return this; }
        public CartLineQuery merchandise(MerchandiseQueryDefinition d) { startField("merchandise"); subSelection(_queryBuilder, MerchandiseQuery::new, d::define); return this; }
        public CartLineQuery attributes(AttributeQueryDefinition d) { startField("attributes"); subSelection(_queryBuilder, AttributeQuery::new, d::define); return this; }
        public CartLineQuery cost(CartLineCostQueryDefinition d) { startField("cost"); subSelection(_queryBuilder, CartLineCostQuery::new, d::define); return this; }
        public CartLineQuery discountAllocations(CartDiscountAllocationQueryDefinition d) { startField("discountAllocations"); subSelection(_queryBuilder, CartDiscountAllocationQuery::new, d::define); return this; }
        public CartLineQuery sellingPlanAllocation(SellingPlanAllocationQueryDefinition d) { startField("sellingPlanAllocation"); subSelection(_queryBuilder, SellingPlanAllocationQuery::new, d::define); return this; }
    }

    public static class MerchandiseQuery extends Query<MerchandiseQuery> {
        MerchandiseQuery(StringBuilder b) { super(b); startField("__typename"); }
        public MerchandiseQuery onProductVariant(ProductVariantQueryDefinition d) { startInlineFragment("ProductVariant"); d.define(new ProductVariantQuery(_queryBuilder)); _queryBuilder.append('}'); return this; }
    }

    public static class ProductVariantQuery extends Query<ProductVariantQuery> {
        ProductVariantQuery(StringBuilder b) { super(b); startField("id"); }
        public ProductVariantQuery title() { startField("title"); return this; }
        public ProductVariantQuery availableForSale() { startField("availableForSale"); return this; }
        public ProductVariantQuery selectedOptions(SelectedOptionQueryDefinition d) { startField("selectedOptions"); subSelection(_queryBuilder, SelectedOptionQuery::new, d::define); return this; }
        public ProductVariantQuery price(MoneyV2QueryDefinition d) { startField("price"); subSelection(_queryBuilder, MoneyV2Query::new, d::define); return this; }
        public ProductVariantQuery compareAtPrice(MoneyV2QueryDefinition d) { startField("compareAtPrice"); subSelection(_queryBuilder, MoneyV2Query::new, d::define); return this; }
        public ProductVariantQuery image(ImageQueryDefinition d) { startField("image"); subSelection(_queryBuilder, ImageQuery::new, d::define); return this; }
        public ProductVariantQuery product(ProductQueryDefinition d) { startField("product"); subSelection(_queryBuilder, ProductQuery::new, d::define); return this; }
    }

    public static class ProductQuery extends Query<ProductQuery> {
        ProductQuery(StringBuilder b) { super(b); startField("id"); }
        public ProductQuery title() { startField("title"); return this; }
        public ProductQuery handle() { startField("handle"); return this; }
        public ProductQuery description() { startField("description"); return this; }
        public ProductQuery priceRange(ProductPriceRangeQueryDefinition d) { startField("priceRange"); subSelection(_queryBuilder, ProductPriceRangeQuery::new, d::define); return this; }
        public ProductQuery vendor() { startField("vendor"); return this; }
        public ProductQuery productType() { startField("productType"); return this; }
        public ProductQuery tags() { startField("tags"); return this; }
        public ProductQuery availableForSale() { startField("availableForSale"); return this; }
        public ProductQuery requiresSellingPlan() { startField("requiresSellingPlan"); return this; }
        public ProductQuery metafield(String namespace, String key, MetafieldQueryDefinition d) {
            startField("metafield");
            _queryBuilder.append("(namespace:");
            Query.appendQuotedString(_queryBuilder, namespace);
            _queryBuilder.append(",key:");
            Query.appendQuotedString(_queryBuilder, key);
            _queryBuilder.append(')');
            subSelection(_queryBuilder, MetafieldQuery::new, d::define);
            return this;
        }
        public ProductQuery images(int first, ImageConnectionQueryDefinition d) {
            startField("images");
            _queryBuilder.append("(first:").append(first).append(')');
            subSelection(_queryBuilder, ImageConnectionQuery::new, d::define);
            return this;
        }
        public ProductQuery variants(int first, ProductVariantConnectionQueryDefinition d) {
            startField("variants");
            _queryBuilder.append("(first:").append(first).append(')');
            subSelection(_queryBuilder, ProductVariantConnectionQuery::new, d::define);
            return this;
        }
        public ProductQuery media(int first, MediaConnectionQueryDefinition d) {
            startField("media");
            _queryBuilder.append("(first:").append(first).append(')');
            subSelection(_queryBuilder, MediaConnectionQuery::new, d::define);
            return this;
        }
        public ProductQuery sellingPlanGroups(int first, SellingPlanGroupConnectionQueryDefinition d) {
            startField("sellingPlanGroups");
            _queryBuilder.append("(first:").append(first).append(')');
            subSelection(_queryBuilder, SellingPlanGroupConnectionQuery::new, d::define);
            return this;
        }
        public ProductQuery collections(int first, CollectionConnectionQueryDefinition d) {
            startField("collections");
            _queryBuilder.append("(first:").append(first).append(')');
            subSelection(_queryBuilder, CollectionConnectionQuery::new, d::define);
            return this;
        }
    }

    public interface MediaConnectionQueryDefinition { void define(MediaConnectionQuery q); }
    public interface MediaEdgeQueryDefinition { void define(MediaEdgeQuery q); }
    public interface MediaQueryDefinition { void define(MediaQuery q); }
    public interface VideoQueryDefinition { void define(VideoQuery q); }
    public interface VideoSourceQueryDefinition { void define(VideoSourceQuery q); }
    public interface ExternalVideoQueryDefinition { void define(ExternalVideoQuery q); }
    public interface SellingPlanGroupConnectionQueryDefinition { void define(SellingPlanGroupConnectionQuery q); }
    public interface SellingPlanGroupEdgeQueryDefinition { void define(SellingPlanGroupEdgeQuery q); }
    public interface SellingPlanGroupQueryDefinition { void define(SellingPlanGroupQuery q); }
    public interface SellingPlanConnectionQueryDefinition { void define(SellingPlanConnectionQuery q); }
    public interface SellingPlanEdgeQueryDefinition { void define(SellingPlanEdgeQuery q); }

    public static class MediaConnectionQuery extends Query<MediaConnectionQuery> {
        MediaConnectionQuery(StringBuilder b) { super(b); }
        public MediaConnectionQuery edges(MediaEdgeQueryDefinition d) { startField("edges"); subSelection(_queryBuilder, MediaEdgeQuery::new, d::define); return this; }
    }

    public static class MediaEdgeQuery extends Query<MediaEdgeQuery> {
        MediaEdgeQuery(StringBuilder b) { super(b); }
        public MediaEdgeQuery node(MediaQueryDefinition d) { startField("node"); subSelection(_queryBuilder, MediaQuery::new, d::define); return this; }
    }

    public static class MediaQuery extends Query<MediaQuery> {
        MediaQuery(StringBuilder b) { super(b); startField("__typename"); }
        public MediaQuery onVideo(VideoQueryDefinition d) {
            startInlineFragment("Video");
            d.define(new VideoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
        public MediaQuery onExternalVideo(ExternalVideoQueryDefinition d) {
            startInlineFragment("ExternalVideo");
            d.define(new ExternalVideoQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class VideoQuery extends Query<VideoQuery> {
        VideoQuery(StringBuilder b) { super(b); startField("id"); }
        public VideoQuery sources(VideoSourceQueryDefinition d) { startField("sources"); subSelection(_queryBuilder, VideoSourceQuery::new, d::define); return this; }
    }

    public static class VideoSourceQuery extends Query<VideoSourceQuery> {
        VideoSourceQuery(StringBuilder b) { super(b); }
        public VideoSourceQuery url() { startField("url"); return this; }
        public VideoSourceQuery mimeType() { startField("mimeType"); return this; }
        public VideoSourceQuery width() { startField("width"); return this; }
        public VideoSourceQuery height() { startField("height"); return this; }
    }

    public static class ExternalVideoQuery extends Query<ExternalVideoQuery> {
        ExternalVideoQuery(StringBuilder b) { super(b); startField("id"); }
        public ExternalVideoQuery embeddedUrl() { startField("embeddedUrl"); return this; }
        public ExternalVideoQuery host() { startField("host"); return this; }
    }

    public static class SellingPlanGroupConnectionQuery extends Query<SellingPlanGroupConnectionQuery> {
        SellingPlanGroupConnectionQuery(StringBuilder b) { super(b); }
        public SellingPlanGroupConnectionQuery edges(SellingPlanGroupEdgeQueryDefinition d) { startField("edges"); subSelection(_queryBuilder, SellingPlanGroupEdgeQuery::new, d::define); return this; }
    }

    public static class SellingPlanGroupEdgeQuery extends Query<SellingPlanGroupEdgeQuery> {
        SellingPlanGroupEdgeQuery(StringBuilder b) { super(b); }
        public SellingPlanGroupEdgeQuery node(SellingPlanGroupQueryDefinition d) { startField("node"); subSelection(_queryBuilder, SellingPlanGroupQuery::new, d::define); return this; }
    }

    public static class SellingPlanGroupQuery extends Query<SellingPlanGroupQuery> {
        SellingPlanGroupQuery(StringBuilder b) { super(b); }
        public SellingPlanGroupQuery name() { startField("name"); return this; }
        public SellingPlanGroupQuery sellingPlans(int first, SellingPlanConnectionQueryDefinition d) {
            startField("sellingPlans");
            _queryBuilder.append("(first:").append(first).append(')');
            subSelection(_queryBuilder, SellingPlanConnectionQuery::new, d::define);
            return this;
        }
    }

    public static class SellingPlanConnectionQuery extends Query<SellingPlanConnectionQuery> {
        SellingPlanConnectionQuery(StringBuilder b) { super(b); }
        public SellingPlanConnectionQuery edges(SellingPlanEdgeQueryDefinition d) { startField("edges"); subSelection(_queryBuilder, SellingPlanEdgeQuery::new, d::define); return this; }
    }

    public static class SellingPlanEdgeQuery extends Query<SellingPlanEdgeQuery> {
        SellingPlanEdgeQuery(StringBuilder b) { super(b); }
        public SellingPlanEdgeQuery node(SellingPlanQueryDefinition d) { startField("node"); subSelection(_queryBuilder, SellingPlanQuery::new, d::define); return this; }
    }


    public interface ImageConnectionQueryDefinition { void define(ImageConnectionQuery q); }
    public interface ImageEdgeQueryDefinition { void define(ImageEdgeQuery q); }
    public interface ProductVariantConnectionQueryDefinition { void define(ProductVariantConnectionQuery q); }
    public interface ProductVariantEdgeQueryDefinition { void define(ProductVariantEdgeQuery q); }
    public interface SelectedOptionQueryDefinition { void define(SelectedOptionQuery q); }
    public interface NodeQueryDefinition { void define(NodeQuery q); }

    public static class ImageConnectionQuery extends Query<ImageConnectionQuery> {
        ImageConnectionQuery(StringBuilder b) { super(b); }
        public ImageConnectionQuery edges(ImageEdgeQueryDefinition d) { startField("edges"); subSelection(_queryBuilder, ImageEdgeQuery::new, d::define); return this; }
    }

    public static class ImageEdgeQuery extends Query<ImageEdgeQuery> {
        ImageEdgeQuery(StringBuilder b) { super(b); }
        public ImageEdgeQuery node(ImageQueryDefinition d) { startField("node"); subSelection(_queryBuilder, ImageQuery::new, d::define); return this; }
    }

    public static class ProductVariantConnectionQuery extends Query<ProductVariantConnectionQuery> {
        ProductVariantConnectionQuery(StringBuilder b) { super(b); }
        public ProductVariantConnectionQuery edges(ProductVariantEdgeQueryDefinition d) { startField("edges"); subSelection(_queryBuilder, ProductVariantEdgeQuery::new, d::define); return this; }
    }

    public static class ProductVariantEdgeQuery extends Query<ProductVariantEdgeQuery> {
        ProductVariantEdgeQuery(StringBuilder b) { super(b); }
        public ProductVariantEdgeQuery node(ProductVariantQueryDefinition d) { startField("node"); subSelection(_queryBuilder, ProductVariantQuery::new, d::define); return this; }
    }

    public static class SelectedOptionQuery extends Query<SelectedOptionQuery> {
        SelectedOptionQuery(StringBuilder b) { super(b); }
        public SelectedOptionQuery name() { startField("name"); return this; }
        public SelectedOptionQuery value() { startField("value"); return this; }
    }

    /** A node of any type, answered by the inline fragments of the types asked for. */
    public static class NodeQuery extends Query<NodeQuery> {
        NodeQuery(StringBuilder b) { super(b); startField("__typename"); }
        public NodeQuery onProduct(ProductQueryDefinition d) { startInlineFragment("Product"); d.define(new ProductQuery(_queryBuilder)); _queryBuilder.append('}'); return this; }
        public NodeQuery onProductVariant(ProductVariantQueryDefinition d) { startInlineFragment("ProductVariant"); d.define(new ProductVariantQuery(_queryBuilder)); _queryBuilder.append('}'); return this; }
        public NodeQuery onCollection(CollectionQueryDefinition d) { startInlineFragment("Collection"); d.define(new CollectionQuery(_queryBuilder)); _queryBuilder.append('}'); return this; }
        public NodeQuery onCheckout(CheckoutQueryDefinition d) { startInlineFragment("Checkout"); d.define(new CheckoutQuery(_queryBuilder)); _queryBuilder.append('}'); return this; }
        public NodeQuery onPayment(PaymentQueryDefinition d) { startInlineFragment("Payment"); d.define(new PaymentQuery(_queryBuilder)); _queryBuilder.append('}'); return this; }
    }

    public interface ShopQueryDefinition { void define(ShopQuery q); }

    public static class ShopQuery extends Query<ShopQuery> {
        ShopQuery(StringBuilder b) { super(b); }
        public ShopQuery name() { startField("name"); return this; }
        public ShopQuery primaryDomain(DomainQueryDefinition d) { startField("primaryDomain"); subSelection(_queryBuilder, DomainQuery::new, d::define); return this; }
        public ShopQuery paymentSettings(PaymentSettingsQueryDefinition d) { startField("paymentSettings"); subSelection(_queryBuilder, PaymentSettingsQuery::new, d::define); return this; }
        public ShopQuery metafields(List<HasMetafieldsIdentifier> identifiers, MetafieldQueryDefinition d) {
            startField("metafields");
            _queryBuilder.append("(identifiers:[");
            for (int i = 0; i < identifiers.size(); i++) {
                if (i > 0) _queryBuilder.append(',');
                identifiers.get(i).appendTo(_queryBuilder);
            }
            _queryBuilder.append("])");
            subSelection(_queryBuilder, MetafieldQuery::new, d::define);
            return this;
        }
    }

    public static class Shop extends AbstractResponse<Shop> {
        public Shop(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "metafields": {
                        List<Metafield> list = new ArrayList<>();
                        for (JsonElement element : jsonAsArray(field.getValue(), key)) list.add(element.isJsonNull() ? null : new Metafield(jsonAsObject(element, key)));
                        responseData.put(key, list);
                        break;
                    }
                    case "name": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    case "primaryDomain": responseData.put(key, new Domain(jsonAsObject(field.getValue(), key))); break;
                    case "paymentSettings": responseData.put(key, new PaymentSettings(jsonAsObject(field.getValue(), key))); break;
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "Shop"; }

        public String getName() { return (String) get("name"); }

        public Domain getPrimaryDomain() { return (Domain) get("primaryDomain"); }

        public PaymentSettings getPaymentSettings() { return (PaymentSettings) get("paymentSettings"); }

        @SuppressWarnings("unchecked")
        public List<Metafield> getMetafields() { return (List<Metafield>) get("metafields"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public interface CollectionQueryDefinition { void define(CollectionQuery q); }

    public static class CollectionQuery extends Query<CollectionQuery> {
        CollectionQuery(StringBuilder b) { super(b); startField("id"); }
        public CollectionQuery title() { startField("title"); return this; }
        public CollectionQuery handle() { startField("handle"); return this; }
        public CollectionQuery image(ImageQueryDefinition d) { startField("image"); subSelection(_queryBuilder, ImageQuery::new, d::define); return this; }
        public CollectionQuery products(int first, ProductConnectionQueryDefinition d) {
            startField("products");
            _queryBuilder.append("(first:").append(first).append(')');
            subSelection(_queryBuilder, ProductConnectionQuery::new, d::define);
            return this;
        }

        public CollectionQuery products(int first, CollectionProductsArgumentsDefinition argsDef, ProductConnectionQueryDefinition d) {
            startField("products");
            _queryBuilder.append("(first:").append(first);
            argsDef.define(new CollectionProductsArguments(_queryBuilder));
            _queryBuilder.append(')');
            subSelection(_queryBuilder, ProductConnectionQuery::new, d::define);
            return this;
        }
    }

    public static class ImageQuery extends Query<ImageQuery> {
        ImageQuery(StringBuilder b) { super(b); }
        public ImageQuery url() { startField("url"); return this; }
        public ImageQuery altText() { startField("altText"); return this; }
    }

    public static class CartLineCostQuery extends Query<CartLineCostQuery> {
        CartLineCostQuery(StringBuilder b) { super(b); }
        private CartLineCostQuery money(String field, MoneyV2QueryDefinition d) { startField(field); subSelection(_queryBuilder, MoneyV2Query::new, d::define); return this; }
        public CartLineCostQuery totalAmount(MoneyV2QueryDefinition d) { return money("totalAmount", d); }
        public CartLineCostQuery subtotalAmount(MoneyV2QueryDefinition d) { return money("subtotalAmount", d); }
        public CartLineCostQuery compareAtAmountPerQuantity(MoneyV2QueryDefinition d) { return money("compareAtAmountPerQuantity", d); }
    }

    public static class CartDiscountAllocationQuery extends Query<CartDiscountAllocationQuery> {
        CartDiscountAllocationQuery(StringBuilder b) { super(b); startField("__typename"); }
        public CartDiscountAllocationQuery discountedAmount(MoneyV2QueryDefinition d) { startField("discountedAmount"); subSelection(_queryBuilder, MoneyV2Query::new, d::define); return this; }
        public CartDiscountAllocationQuery onCartCodeDiscountAllocation(CartCodeDiscountAllocationQueryDefinition d) { startInlineFragment("CartCodeDiscountAllocation"); d.define(new CartCodeDiscountAllocationQuery(_queryBuilder)); _queryBuilder.append('}'); return this; }
        public CartDiscountAllocationQuery onCartAutomaticDiscountAllocation(CartAutomaticDiscountAllocationQueryDefinition d) { startInlineFragment("CartAutomaticDiscountAllocation"); d.define(new CartAutomaticDiscountAllocationQuery(_queryBuilder)); _queryBuilder.append('}'); return this; }
        public CartDiscountAllocationQuery onCartCustomDiscountAllocation(CartCustomDiscountAllocationQueryDefinition d) { startInlineFragment("CartCustomDiscountAllocation"); d.define(new CartCustomDiscountAllocationQuery(_queryBuilder)); _queryBuilder.append('}'); return this; }
    }

    public static class CartCodeDiscountAllocationQuery extends Query<CartCodeDiscountAllocationQuery> {
        CartCodeDiscountAllocationQuery(StringBuilder b) { super(b); }
        public CartCodeDiscountAllocationQuery code() { startField("code"); return this; }
    }

    public static class CartAutomaticDiscountAllocationQuery extends Query<CartAutomaticDiscountAllocationQuery> {
        CartAutomaticDiscountAllocationQuery(StringBuilder b) { super(b); }
        public CartAutomaticDiscountAllocationQuery title() { startField("title"); return this; }
    }

    public static class CartCustomDiscountAllocationQuery extends Query<CartCustomDiscountAllocationQuery> {
        CartCustomDiscountAllocationQuery(StringBuilder b) { super(b); }
        public CartCustomDiscountAllocationQuery title() { startField("title"); return this; }
    }

    public static class CartDiscountCodeQuery extends Query<CartDiscountCodeQuery> {
        CartDiscountCodeQuery(StringBuilder b) { super(b); }
        public CartDiscountCodeQuery code() { startField("code"); return this; }
        public CartDiscountCodeQuery applicable() { startField("applicable"); return this; }
    }

    public static class SellingPlanAllocationQuery extends Query<SellingPlanAllocationQuery> {
        SellingPlanAllocationQuery(StringBuilder b) { super(b); }
        public SellingPlanAllocationQuery sellingPlan(SellingPlanQueryDefinition d) { startField("sellingPlan"); subSelection(_queryBuilder, SellingPlanQuery::new, d::define); return this; }
    }

    public static class SellingPlanQuery extends Query<SellingPlanQuery> {
        SellingPlanQuery(StringBuilder b) { super(b); startField("id"); }
        public SellingPlanQuery name() { startField("name"); return this; }
    }

    /** The selection of a cart mutation's payload (cartCreate, cartDiscountCodesUpdate, ...). */
    public static class CartPayloadQuery extends Query<CartPayloadQuery> {
        CartPayloadQuery(StringBuilder b) { super(b); }
        public CartPayloadQuery cart(CartQueryDefinition d) { startField("cart"); subSelection(_queryBuilder, CartQuery::new, d::define); return this; }
        public CartPayloadQuery userErrors(CartUserErrorQueryDefinition d) { startField("userErrors"); subSelection(_queryBuilder, CartUserErrorQuery::new, d::define); return this; }
        public CartPayloadQuery warnings(CartWarningQueryDefinition d) { startField("warnings"); subSelection(_queryBuilder, CartWarningQuery::new, d::define); return this; }
    }

    public interface CartWarningQueryDefinition { void define(CartWarningQuery q); }

    public static class CartWarningQuery extends Query<CartWarningQuery> {
        CartWarningQuery(StringBuilder b) { super(b); }
        public CartWarningQuery code() { startField("code"); return this; }
        public CartWarningQuery message() { startField("message"); return this; }
    }

    /** A warning of a cart mutation that still went through (e.g. MERCHANDISE_NOT_ENOUGH_STOCK). */
    public static class CartWarning extends AbstractResponse<CartWarning> {
        public CartWarning(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "code": case "message": case "__typename":
                        responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getCode() { return (String) get("code"); }

        public String getMessage() { return (String) get("message"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class CartUserErrorQuery extends Query<CartUserErrorQuery> {
        CartUserErrorQuery(StringBuilder b) { super(b); }
        public CartUserErrorQuery field() { startField("field"); return this; }
        public CartUserErrorQuery message() { startField("message"); return this; }
        public CartUserErrorQuery code() { startField("code"); return this; }
    }

    public static class AttributeInput {
        private final String key, value;

        public AttributeInput(String key, String value) { this.key = key; this.value = value; }

        void appendTo(StringBuilder b) {
            b.append("{key:");
            Query.appendQuotedString(b, key);
            b.append(",value:");
            Query.appendQuotedString(b, value);
            b.append('}');
        }
    }

    private static void appendAttributes(StringBuilder b, List<AttributeInput> attributes) {
        b.append('[');
        for (int i = 0; i < attributes.size(); i++) {
            if (i > 0) b.append(',');
            attributes.get(i).appendTo(b);
        }
        b.append(']');
    }

    public static class CartLineInput {
        private final ID merchandiseId;
        private Integer quantity;
        private List<AttributeInput> attributes;
        private ID sellingPlanId;

        public CartLineInput(ID merchandiseId) { this.merchandiseId = merchandiseId; }
        public CartLineInput setQuantity(Integer quantity) { this.quantity = quantity; return this; }
        public CartLineInput setAttributes(List<AttributeInput> attributes) { this.attributes = attributes; return this; }
        public CartLineInput setSellingPlanId(ID sellingPlanId) { this.sellingPlanId = sellingPlanId; return this; }

        void appendTo(StringBuilder b) {
            b.append("{merchandiseId:");
            Query.appendQuotedString(b, merchandiseId.toString());
            if (quantity != null) b.append(",quantity:").append(quantity);
            if (attributes != null) { b.append(",attributes:"); appendAttributes(b, attributes); }
            if (sellingPlanId != null) { b.append(",sellingPlanId:"); Query.appendQuotedString(b, sellingPlanId.toString()); }
            b.append('}');
        }
    }

    public static class CartBuyerIdentityInput {
        private String email, phone, customerAccessToken;
        private CountryCode countryCode;

        public CartBuyerIdentityInput setEmail(String email) { this.email = email; return this; }
        public CartBuyerIdentityInput setPhone(String phone) { this.phone = phone; return this; }
        public CartBuyerIdentityInput setCustomerAccessToken(String token) { this.customerAccessToken = token; return this; }
        public CartBuyerIdentityInput setCountryCode(CountryCode countryCode) { this.countryCode = countryCode; return this; }

        void appendTo(StringBuilder b) {
            b.append('{');
            String separator = "";
            for (String[] field : new String[][]{{"email", email}, {"phone", phone}, {"customerAccessToken", customerAccessToken}}) {
                if (field[1] == null) continue;
                b.append(separator).append(field[0]).append(':');
                Query.appendQuotedString(b, field[1]);
                separator = ",";
            }
            if (countryCode != null) b.append(separator).append("countryCode:").append(countryCode.name());
            b.append('}');
        }
    }

    public static class CartInput {
        private List<CartLineInput> lines;
        private List<AttributeInput> attributes;
        private String note;
        private List<String> discountCodes;
        private CartBuyerIdentityInput buyerIdentity;

        public CartInput setLines(List<CartLineInput> lines) { this.lines = lines; return this; }
        public CartInput setAttributes(List<AttributeInput> attributes) { this.attributes = attributes; return this; }
        public CartInput setNote(String note) { this.note = note; return this; }
        public CartInput setDiscountCodes(List<String> discountCodes) { this.discountCodes = discountCodes; return this; }
        public CartInput setBuyerIdentity(CartBuyerIdentityInput buyerIdentity) { this.buyerIdentity = buyerIdentity; return this; }

        void appendTo(StringBuilder b) {
            b.append("{lines:[");
            for (int i = 0; lines != null && i < lines.size(); i++) {
                if (i > 0) b.append(',');
                lines.get(i).appendTo(b);
            }
            b.append(']');
            if (attributes != null) { b.append(",attributes:"); appendAttributes(b, attributes); }
            if (note != null) { b.append(",note:"); Query.appendQuotedString(b, note); }
            if (discountCodes != null) { b.append(",discountCodes:"); appendStrings(b, discountCodes); }
            if (buyerIdentity != null) { b.append(",buyerIdentity:"); buyerIdentity.appendTo(b); }
            b.append('}');
        }
    }

    /** A cart mutation's answer: the cart as it is after the change, and the errors that kept the change from it. */
    public static class CartPayload extends AbstractResponse<CartPayload> {
        public CartPayload(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "cart":
                        responseData.put(key, field.getValue().isJsonNull() ? null : new Cart(jsonAsObject(field.getValue(), key)));
                        break;
                    case "userErrors": {
                        List<CartUserError> list = new ArrayList<>();
                        for (JsonElement element : jsonAsArray(field.getValue(), key)) list.add(new CartUserError(jsonAsObject(element, key)));
                        responseData.put(key, list);
                        break;
                    }
                    case "warnings": {
                        List<CartWarning> list = new ArrayList<>();
                        for (JsonElement element : jsonAsArray(field.getValue(), key)) list.add(new CartWarning(jsonAsObject(element, key)));
                        responseData.put(key, list);
                        break;
                    }
                    case "__typename":
                        responseData.put(key, jsonAsString(field.getValue(), key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public Cart getCart() { return (Cart) get("cart"); }

        @SuppressWarnings("unchecked")
        public List<CartUserError> getUserErrors() { return (List<CartUserError>) get("userErrors"); }

        @SuppressWarnings("unchecked")
        public List<CartWarning> getWarnings() { return (List<CartWarning>) get("warnings"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class CartUserError extends AbstractResponse<CartUserError> {
        public CartUserError(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "field": {
                        List<String> list = null;
                        if (!value.isJsonNull()) {
                            list = new ArrayList<>();
                            for (JsonElement element : jsonAsArray(value, key)) list.add(jsonAsString(element, key));
                        }
                        responseData.put(key, list);
                        break;
                    }
                    case "message": case "code": case "__typename":
                        responseData.put(key, value.isJsonNull() ? null : jsonAsString(value, key));
                        break;
                    default:
                        throw new SchemaViolationError(this, key, value);
                }
            }
        }

        @SuppressWarnings("unchecked")
        public List<String> getField() { return (List<String>) get("field"); }

        public String getMessage() { return (String) get("message"); }

        public String getCode() { return (String) get("code"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    // endregion
    // region customer account: the customer query, its orders and metafields, the customer mutations

    public interface CustomerQueryDefinition { void define(CustomerQuery q); }
    public interface MetafieldQueryDefinition { void define(MetafieldQuery q); }
    public interface OrderConnectionQueryDefinition { void define(OrderConnectionQuery q); }
    public interface OrderQueryDefinition { void define(OrderQuery q); }
    public interface OrderLineItemConnectionQueryDefinition { void define(OrderLineItemConnectionQuery q); }
    public interface OrderLineItemQueryDefinition { void define(OrderLineItemQuery q); }
    public interface CustomerPayloadQueryDefinition { void define(CustomerPayloadQuery q); }
    public interface CustomerAccessTokenQueryDefinition { void define(CustomerAccessTokenQuery q); }

    public static class CustomerQuery extends Query<CustomerQuery> {
        CustomerQuery(StringBuilder b) { super(b); startField("id"); }
        public CustomerQuery email() { startField("email"); return this; }
        public CustomerQuery firstName() { startField("firstName"); return this; }
        public CustomerQuery lastName() { startField("lastName"); return this; }
        public CustomerQuery metafields(List<HasMetafieldsIdentifier> identifiers, MetafieldQueryDefinition d) {
            startField("metafields");
            _queryBuilder.append("(identifiers:[");
            for (int i = 0; i < identifiers.size(); i++) {
                if (i > 0) _queryBuilder.append(',');
                identifiers.get(i).appendTo(_queryBuilder);
            }
            _queryBuilder.append("])");
            subSelection(_queryBuilder, MetafieldQuery::new, d::define);
            return this;
        }
        public CustomerQuery orders(int first, OrderConnectionQueryDefinition d) {
            startField("orders");
            _queryBuilder.append("(first:").append(first).append(')');
            subSelection(_queryBuilder, OrderConnectionQuery::new, d::define);
            return this;
        }
    }

    public static class MetafieldQuery extends Query<MetafieldQuery> {
        MetafieldQuery(StringBuilder b) { super(b); startField("id"); }
        public MetafieldQuery namespace() { startField("namespace"); return this; }
        public MetafieldQuery key() { startField("key"); return this; }
        public MetafieldQuery value() { startField("value"); return this; }
    }

    public static class OrderConnectionQuery extends Query<OrderConnectionQuery> {
        OrderConnectionQuery(StringBuilder b) { super(b); }
        public OrderConnectionQuery nodes(OrderQueryDefinition d) { startField("nodes"); subSelection(_queryBuilder, OrderQuery::new, d::define); return this; }
    }

    public static class OrderQuery extends Query<OrderQuery> {
        OrderQuery(StringBuilder b) { super(b); startField("id"); }
        public OrderQuery processedAt() { startField("processedAt"); return this; }
        public OrderQuery statusUrl() { startField("statusUrl"); return this; }
        public OrderQuery totalPrice(MoneyV2QueryDefinition d) { startField("totalPrice"); subSelection(_queryBuilder, MoneyV2Query::new, d::define); return this; }
        public OrderQuery lineItems(int first, OrderLineItemConnectionQueryDefinition d) {
            startField("lineItems");
            _queryBuilder.append("(first:").append(first).append(')');
            subSelection(_queryBuilder, OrderLineItemConnectionQuery::new, d::define);
            return this;
        }
    }

    public static class OrderLineItemConnectionQuery extends Query<OrderLineItemConnectionQuery> {
        OrderLineItemConnectionQuery(StringBuilder b) { super(b); }
        public OrderLineItemConnectionQuery nodes(OrderLineItemQueryDefinition d) { startField("nodes"); subSelection(_queryBuilder, OrderLineItemQuery::new, d::define); return this; }
    }

    public static class OrderLineItemQuery extends Query<OrderLineItemQuery> {
        OrderLineItemQuery(StringBuilder b) { super(b); }
        public OrderLineItemQuery title() { startField("title"); return this; }
    }

    /** The selection of a customer mutation's payload (customerCreate, customerAccessTokenCreate, ...). */
    public static class CustomerPayloadQuery extends Query<CustomerPayloadQuery> {
        CustomerPayloadQuery(StringBuilder b) { super(b); }
        public CustomerPayloadQuery customer(CustomerQueryDefinition d) { startField("customer"); subSelection(_queryBuilder, CustomerQuery::new, d::define); return this; }
        public CustomerPayloadQuery customerAccessToken(CustomerAccessTokenQueryDefinition d) { startField("customerAccessToken"); subSelection(_queryBuilder, CustomerAccessTokenQuery::new, d::define); return this; }
        /**
         * This stub selects customer errors with the cart error query and reads them as
         * CartUserError; the SDK has its own CustomerUserError type for them.
         */
        public CustomerPayloadQuery customerUserErrors(CartUserErrorQueryDefinition d) { startField("customerUserErrors"); subSelection(_queryBuilder, CartUserErrorQuery::new, d::define); return this; }
    }

    public static class CustomerAccessTokenQuery extends Query<CustomerAccessTokenQuery> {
        CustomerAccessTokenQuery(StringBuilder b) { super(b); }
        public CustomerAccessTokenQuery accessToken() { startField("accessToken"); return this; }
        public CustomerAccessTokenQuery expiresAt() { startField("expiresAt"); return this; }
    }

    public static class HasMetafieldsIdentifier {
        private final String namespace, key;

        public HasMetafieldsIdentifier(String namespace, String key) { this.namespace = namespace; this.key = key; }

        void appendTo(StringBuilder b) {
            b.append("{namespace:");
            Query.appendQuotedString(b, namespace);
            b.append(",key:");
            Query.appendQuotedString(b, key);
            b.append('}');
        }
    }

    public static class CustomerAccessTokenCreateInput {
        private final String email, password;

        public CustomerAccessTokenCreateInput(String email, String password) { this.email = email; this.password = password; }

        void appendTo(StringBuilder b) {
            b.append("{email:");
            Query.appendQuotedString(b, email);
            b.append(",password:");
            Query.appendQuotedString(b, password);
            b.append('}');
        }
    }

    public static class CustomerCreateInput {
        private final String email, password;
        private String firstName, lastName;

        public CustomerCreateInput(String email, String password) { this.email = email; this.password = password; }
        public CustomerCreateInput setFirstName(String firstName) { this.firstName = firstName; return this; }
        public CustomerCreateInput setLastName(String lastName) { this.lastName = lastName; return this; }

        void appendTo(StringBuilder b) {
            b.append("{email:");
            Query.appendQuotedString(b, email);
            b.append(",password:");
            Query.appendQuotedString(b, password);
            if (firstName != null) { b.append(",firstName:"); Query.appendQuotedString(b, firstName); }
            if (lastName != null) { b.append(",lastName:"); Query.appendQuotedString(b, lastName); }
            b.append('}');
        }
    }

    /** A customer mutation's answer: the customer or access token it made, and the errors that kept it from them. */
    public static class CustomerPayload extends AbstractResponse<CustomerPayload> {
        public CustomerPayload(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "customer": responseData.put(key, value.isJsonNull() ? null : new Customer(jsonAsObject(value, key))); break;
                    case "customerAccessToken": responseData.put(key, value.isJsonNull() ? null : new CustomerAccessToken(jsonAsObject(value, key))); break;
                    case "customerUserErrors": {
                        List<CartUserError> list = new ArrayList<>();
                        for (JsonElement element : jsonAsArray(value, key)) list.add(new CartUserError(jsonAsObject(element, key)));
                        responseData.put(key, list);
                        break;
                    }
                    case "__typename": responseData.put(key, jsonAsString(value, key)); break;
                    default: throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public Customer getCustomer() { return (Customer) get("customer"); }
        public CustomerAccessToken getCustomerAccessToken() { return (CustomerAccessToken) get("customerAccessToken"); }

        @SuppressWarnings("unchecked")
        public List<CartUserError> getCustomerUserErrors() { return (List<CartUserError>) get("customerUserErrors"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class CustomerAccessToken extends AbstractResponse<CustomerAccessToken> {
        public CustomerAccessToken(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "accessToken": case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    case "expiresAt": responseData.put(key, new DateTime(jsonAsString(field.getValue(), key))); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getAccessToken() { return (String) get("accessToken"); }
        public DateTime getExpiresAt() { return (DateTime) get("expiresAt"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class OrderConnection extends AbstractResponse<OrderConnection> {
        public OrderConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "nodes": {
                        List<Order> list = new ArrayList<>();
                        for (JsonElement element : jsonAsArray(field.getValue(), key)) list.add(new Order(jsonAsObject(element, key)));
                        responseData.put(key, list);
                        break;
                    }
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        @SuppressWarnings("unchecked")
        public List<Order> getNodes() { return (List<Order>) get("nodes"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class Order extends AbstractResponse<Order> implements Node {
        public Order(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                JsonElement value = field.getValue();
                switch (getFieldName(key)) {
                    case "id": responseData.put(key, new ID(jsonAsString(value, key))); break;
                    case "processedAt": responseData.put(key, new DateTime(jsonAsString(value, key))); break;
                    case "statusUrl": case "__typename": responseData.put(key, jsonAsString(value, key)); break;
                    case "totalPrice": responseData.put(key, new MoneyV2(jsonAsObject(value, key))); break;
                    case "lineItems": responseData.put(key, new OrderLineItemConnection(jsonAsObject(value, key))); break;
                    default: throw new SchemaViolationError(this, key, value);
                }
            }
        }

        public String getGraphQlTypeName() { return "Order"; }

        public ID getId() { return (ID) get("id"); }
        public DateTime getProcessedAt() { return (DateTime) get("processedAt"); }
        public String getStatusUrl() { return (String) get("statusUrl"); }
        public MoneyV2 getTotalPrice() { return (MoneyV2) get("totalPrice"); }
        public OrderLineItemConnection getLineItems() { return (OrderLineItemConnection) get("lineItems"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class OrderLineItemConnection extends AbstractResponse<OrderLineItemConnection> {
        public OrderLineItemConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "nodes": {
                        List<OrderLineItem> list = new ArrayList<>();
                        for (JsonElement element : jsonAsArray(field.getValue(), key)) list.add(new OrderLineItem(jsonAsObject(element, key)));
                        responseData.put(key, list);
                        break;
                    }
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        @SuppressWarnings("unchecked")
        public List<OrderLineItem> getNodes() { return (List<OrderLineItem>) get("nodes"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class OrderLineItem extends AbstractResponse<OrderLineItem> {
        public OrderLineItem(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "title": case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getTitle() { return (String) get("title"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    // endregion
    public interface ProductConnectionQueryDefinition { void define(ProductConnectionQuery q); }
    public interface ProductEdgeQueryDefinition { void define(ProductEdgeQuery q); }
    public interface CollectionConnectionQueryDefinition { void define(CollectionConnectionQuery q); }
    public interface CollectionEdgeQueryDefinition { void define(CollectionEdgeQuery q); }

    public static class ProductConnectionQuery extends Query<ProductConnectionQuery> {
        ProductConnectionQuery(StringBuilder b) { super(b); }
        public ProductConnectionQuery edges(ProductEdgeQueryDefinition d) { startField("edges"); subSelection(_queryBuilder, ProductEdgeQuery::new, d::define); return this; }
        public ProductConnectionQuery pageInfo(PageInfoQueryDefinition d) { startField("pageInfo"); subSelection(_queryBuilder, PageInfoQuery::new, d::define); return this; }
        public ProductConnectionQuery filters(FilterQueryDefinition d) { startField("filters"); subSelection(_queryBuilder, FilterQuery::new, d::define); return this; }
    }

    public static class ProductEdgeQuery extends Query<ProductEdgeQuery> {
        ProductEdgeQuery(StringBuilder b) { super(b); }
        public ProductEdgeQuery node(ProductQueryDefinition d) { startField("node"); subSelection(_queryBuilder, ProductQuery::new, d::define); return this; }
    }

    public static class CollectionConnectionQuery extends Query<CollectionConnectionQuery> {
        CollectionConnectionQuery(StringBuilder b) { super(b); }
        public CollectionConnectionQuery edges(CollectionEdgeQueryDefinition d) { startField("edges"); subSelection(_queryBuilder, CollectionEdgeQuery::new, d::define); return this; }
    }

    public static class CollectionEdgeQuery extends Query<CollectionEdgeQuery> {
        CollectionEdgeQuery(StringBuilder b) { super(b); }
        public CollectionEdgeQuery node(CollectionQueryDefinition d) { startField("node"); subSelection(_queryBuilder, CollectionQuery::new, d::define); return this; }
    }

    // --- Search (Search & Discovery): the search query with its arguments, results and facets ---

    public enum SearchSortKeys { PRICE, RELEVANCE, UNKNOWN_VALUE }

    public enum SearchUnavailableProductsType { HIDE, LAST, SHOW }

    public interface SearchResultItem {
        String getGraphQlTypeName();
    }

    /** A filter of the search's products: availability, product type, vendor or tag. */
    public static class ProductFilter implements java.io.Serializable {
        private Boolean available;
        private String productType, productVendor, tag;

        public ProductFilter setAvailable(Boolean available) { this.available = available; return this; }
        public ProductFilter setProductType(String productType) { this.productType = productType; return this; }
        public ProductFilter setProductVendor(String productVendor) { this.productVendor = productVendor; return this; }
        public ProductFilter setTag(String tag) { this.tag = tag; return this; }
        public Boolean getAvailable() { return available; }
        public String getProductType() { return productType; }
        public String getProductVendor() { return productVendor; }
        public String getTag() { return tag; }

        public void appendTo(StringBuilder b) {
            b.append('{');
            if (available != null) b.append("available:").append(available);
            if (productType != null) { b.append("productType:"); Query.appendQuotedString(b, productType); }
            if (productVendor != null) { b.append("productVendor:"); Query.appendQuotedString(b, productVendor); }
            if (tag != null) { b.append("tag:"); Query.appendQuotedString(b, tag); }
            b.append('}');
        }
    }

    public interface SearchArgumentsDefinition { void define(SearchArguments args); }

    public static class SearchArguments {
        private final StringBuilder b;
        SearchArguments(StringBuilder b) { this.b = b; }
        public SearchArguments after(String after) {
            if (after != null) { b.append(",after:"); Query.appendQuotedString(b, after); }
            return this;
        }
        public SearchArguments productFilters(List<ProductFilter> filters) {
            if (filters != null) {
                b.append(",productFilters:[");
                for (int i = 0; i < filters.size(); i++) { if (i > 0) b.append(','); filters.get(i).appendTo(b); }
                b.append(']');
            }
            return this;
        }
        public SearchArguments sortKey(SearchSortKeys sortKey) { if (sortKey != null) b.append(",sortKey:").append(sortKey.name()); return this; }
        public SearchArguments reverse(Boolean reverse) { if (reverse != null) b.append(",reverse:").append(reverse); return this; }
        public SearchArguments unavailableProducts(SearchUnavailableProductsType type) { if (type != null) b.append(",unavailableProducts:").append(type.name()); return this; }
    }

    public interface SearchResultItemConnectionQueryDefinition { void define(SearchResultItemConnectionQuery q); }
    public interface SearchResultItemEdgeQueryDefinition { void define(SearchResultItemEdgeQuery q); }
    public interface SearchResultItemQueryDefinition { void define(SearchResultItemQuery q); }
    public interface PageInfoQueryDefinition { void define(PageInfoQuery q); }
    public interface FilterQueryDefinition { void define(FilterQuery q); }
    public interface FilterValueQueryDefinition { void define(FilterValueQuery q); }

    public static class SearchResultItemConnectionQuery extends Query<SearchResultItemConnectionQuery> {
        SearchResultItemConnectionQuery(StringBuilder b) { super(b); }
        public SearchResultItemConnectionQuery edges(SearchResultItemEdgeQueryDefinition d) { startField("edges"); subSelection(_queryBuilder, SearchResultItemEdgeQuery::new, d::define); return this; }
        public SearchResultItemConnectionQuery pageInfo(PageInfoQueryDefinition d) { startField("pageInfo"); subSelection(_queryBuilder, PageInfoQuery::new, d::define); return this; }
        public SearchResultItemConnectionQuery productFilters(FilterQueryDefinition d) { startField("productFilters"); subSelection(_queryBuilder, FilterQuery::new, d::define); return this; }
    }

    public static class SearchResultItemEdgeQuery extends Query<SearchResultItemEdgeQuery> {
        SearchResultItemEdgeQuery(StringBuilder b) { super(b); }
        public SearchResultItemEdgeQuery cursor() { startField("cursor"); return this; }
        public SearchResultItemEdgeQuery node(SearchResultItemQueryDefinition d) { startField("node"); subSelection(_queryBuilder, SearchResultItemQuery::new, d::define); return this; }
    }

    public static class SearchResultItemQuery extends Query<SearchResultItemQuery> {
        SearchResultItemQuery(StringBuilder b) { super(b); startField("__typename"); }
        public SearchResultItemQuery onProduct(ProductQueryDefinition d) {
            startInlineFragment("Product");
            d.define(new ProductQuery(_queryBuilder));
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class PageInfoQuery extends Query<PageInfoQuery> {
        PageInfoQuery(StringBuilder b) { super(b); }
        public PageInfoQuery hasNextPage() { startField("hasNextPage"); return this; }
        public PageInfoQuery endCursor() { startField("endCursor"); return this; }
    }

    public static class FilterQuery extends Query<FilterQuery> {
        FilterQuery(StringBuilder b) { super(b); }
        public FilterQuery id() { startField("id"); return this; }
        public FilterQuery label() { startField("label"); return this; }
        public FilterQuery values(FilterValueQueryDefinition d) { startField("values"); subSelection(_queryBuilder, FilterValueQuery::new, d::define); return this; }
    }

    public static class FilterValueQuery extends Query<FilterValueQuery> {
        FilterValueQuery(StringBuilder b) { super(b); }
        public FilterValueQuery id() { startField("id"); return this; }
        public FilterValueQuery label() { startField("label"); return this; }
        public FilterValueQuery count() { startField("count"); return this; }
        public FilterValueQuery input() { startField("input"); return this; }
    }

    public static class SearchResultItemConnection extends AbstractResponse<SearchResultItemConnection> {
        public SearchResultItemConnection() {
        }

        public SearchResultItemConnection(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "edges": {
                        List<SearchResultItemEdge> list = new ArrayList<>();
                        for (JsonElement e : jsonAsArray(field.getValue(), key)) list.add(new SearchResultItemEdge(jsonAsObject(e, key)));
                        responseData.put(key, list);
                        break;
                    }
                    case "pageInfo": responseData.put(key, new PageInfo(jsonAsObject(field.getValue(), key))); break;
                    case "productFilters": {
                        List<Filter> list = new ArrayList<>();
                        for (JsonElement e : jsonAsArray(field.getValue(), key)) list.add(new Filter(jsonAsObject(e, key)));
                        responseData.put(key, list);
                        break;
                    }
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "SearchResultItemConnection"; }
        @SuppressWarnings("unchecked")
        public List<SearchResultItemEdge> getEdges() { return (List<SearchResultItemEdge>) get("edges"); }
        public PageInfo getPageInfo() { return (PageInfo) get("pageInfo"); }
        @SuppressWarnings("unchecked")
        public List<Filter> getProductFilters() { return (List<Filter>) get("productFilters"); }
        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class SearchResultItemEdge extends AbstractResponse<SearchResultItemEdge> {
        public SearchResultItemEdge(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "cursor": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    case "node": {
                        JsonObject node = jsonAsObject(field.getValue(), key);
                        String typeName = node.has("__typename") ? node.get("__typename").getAsString() : "";
                        // Only Product results are accepted here. Any other search result type,
                        // such as an article or page, throws SchemaViolationError, while the SDK
                        // reads those too.
                        if (!typeName.equals("Product")) throw new SchemaViolationError(this, key, node);
                        responseData.put(key, new Product(node));
                        break;
                    }
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "SearchResultItemEdge"; }
        public String getCursor() { return (String) get("cursor"); }
        public SearchResultItem getNode() { return (SearchResultItem) get("node"); }
        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class PageInfo extends AbstractResponse<PageInfo> {
        public PageInfo(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "hasNextPage": responseData.put(key, jsonAsBoolean(field.getValue(), key)); break;
                    case "endCursor": responseData.put(key, field.getValue().isJsonNull() ? null : jsonAsString(field.getValue(), key)); break;
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "PageInfo"; }
        public Boolean getHasNextPage() { return (Boolean) get("hasNextPage"); }
        public String getEndCursor() { return (String) get("endCursor"); }
        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class Filter extends AbstractResponse<Filter> {
        public Filter(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "id": case "label": case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    case "values": {
                        List<FilterValue> list = new ArrayList<>();
                        for (JsonElement e : jsonAsArray(field.getValue(), key)) list.add(new FilterValue(jsonAsObject(e, key)));
                        responseData.put(key, list);
                        break;
                    }
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "Filter"; }
        public String getId() { return (String) get("id"); }
        public String getLabel() { return (String) get("label"); }
        @SuppressWarnings("unchecked")
        public List<FilterValue> getValues() { return (List<FilterValue>) get("values"); }
        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class FilterValue extends AbstractResponse<FilterValue> {
        public FilterValue(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "id": case "label": case "input": case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    case "count": responseData.put(key, jsonAsInteger(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "FilterValue"; }
        public String getId() { return (String) get("id"); }
        public String getLabel() { return (String) get("label"); }
        public Integer getCount() { return (Integer) get("count"); }
        public String getInput() { return (String) get("input"); }
        public boolean unwrapsToObject(String key) { return false; }
    }

    public enum ProductCollectionSortKeys { BEST_SELLING, COLLECTION_DEFAULT, CREATED, ID, MANUAL, PRICE, RELEVANCE, TITLE }

    public interface CollectionProductsArgumentsDefinition { void define(CollectionProductsArguments args); }

    public static class CollectionProductsArguments {
        private final StringBuilder b;
        CollectionProductsArguments(StringBuilder b) { this.b = b; }
        public CollectionProductsArguments after(String after) {
            if (after != null) { b.append(",after:"); Query.appendQuotedString(b, after); }
            return this;
        }
        public CollectionProductsArguments filters(List<ProductFilter> filters) {
            if (filters != null) {
                b.append(",filters:[");
                for (int i = 0; i < filters.size(); i++) { if (i > 0) b.append(','); filters.get(i).appendTo(b); }
                b.append(']');
            }
            return this;
        }
        public CollectionProductsArguments sortKey(ProductCollectionSortKeys sortKey) { if (sortKey != null) b.append(",sortKey:").append(sortKey.name()); return this; }
        public CollectionProductsArguments reverse(Boolean reverse) { if (reverse != null) b.append(",reverse:").append(reverse); return this; }
    }

    public interface ProductPriceRangeQueryDefinition { void define(ProductPriceRangeQuery q); }

    public static class ProductPriceRangeQuery extends Query<ProductPriceRangeQuery> {
        ProductPriceRangeQuery(StringBuilder b) { super(b); }
        public ProductPriceRangeQuery minVariantPrice(MoneyV2QueryDefinition d) { startField("minVariantPrice"); subSelection(_queryBuilder, MoneyV2Query::new, d::define); return this; }
        public ProductPriceRangeQuery maxVariantPrice(MoneyV2QueryDefinition d) { startField("maxVariantPrice"); subSelection(_queryBuilder, MoneyV2Query::new, d::define); return this; }
    }

    public static class ProductPriceRange extends AbstractResponse<ProductPriceRange> {
        public ProductPriceRange(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "minVariantPrice": case "maxVariantPrice": responseData.put(key, new MoneyV2(jsonAsObject(field.getValue(), key))); break;
                    case "__typename": responseData.put(key, jsonAsString(field.getValue(), key)); break;
                    default: throw new SchemaViolationError(this, key, field.getValue());
                }
            }
        }

        public String getGraphQlTypeName() { return "ProductPriceRange"; }
        public MoneyV2 getMinVariantPrice() { return (MoneyV2) get("minVariantPrice"); }
        public MoneyV2 getMaxVariantPrice() { return (MoneyV2) get("maxVariantPrice"); }
        public boolean unwrapsToObject(String key) { return false; }
    }

    // region native checkout: the Checkout API's checkout, its shipping address, rates and line, and its card payment

    public interface CheckoutQueryDefinition { void define(CheckoutQuery q); }
    public interface MailingAddressQueryDefinition { void define(MailingAddressQuery q); }
    public interface ShippingRateQueryDefinition { void define(ShippingRateQuery q); }
    public interface AvailableShippingRatesQueryDefinition { void define(AvailableShippingRatesQuery q); }
    public interface CheckoutLineItemConnectionQueryDefinition { void define(CheckoutLineItemConnectionQuery q); }
    public interface CheckoutLineItemQueryDefinition { void define(CheckoutLineItemQuery q); }
    public interface CheckoutPayloadQueryDefinition { void define(CheckoutPayloadQuery q); }
    public interface PaymentQueryDefinition { void define(PaymentQuery q); }

    public static class CheckoutQuery extends Query<CheckoutQuery> {
        CheckoutQuery(StringBuilder b) { super(b); startField("id"); }
        private CheckoutQuery money(String field, MoneyV2QueryDefinition d) { startField(field); subSelection(_queryBuilder, MoneyV2Query::new, d::define); return this; }
        public CheckoutQuery webUrl() { startField("webUrl"); return this; }
        public CheckoutQuery ready() { startField("ready"); return this; }
        public CheckoutQuery requiresShipping() { startField("requiresShipping"); return this; }
        public CheckoutQuery taxExempt() { startField("taxExempt"); return this; }
        public CheckoutQuery email() { startField("email"); return this; }
        public CheckoutQuery note() { startField("note"); return this; }
        public CheckoutQuery currencyCode() { startField("currencyCode"); return this; }
        public CheckoutQuery subtotalPriceV2(MoneyV2QueryDefinition d) { return money("subtotalPriceV2", d); }
        public CheckoutQuery totalPriceV2(MoneyV2QueryDefinition d) { return money("totalPriceV2", d); }
        public CheckoutQuery totalTaxV2(MoneyV2QueryDefinition d) { return money("totalTaxV2", d); }
        public CheckoutQuery paymentDueV2(MoneyV2QueryDefinition d) { return money("paymentDueV2", d); }
        public CheckoutQuery shippingAddress(MailingAddressQueryDefinition d) { startField("shippingAddress"); subSelection(_queryBuilder, MailingAddressQuery::new, d::define); return this; }
        public CheckoutQuery shippingLine(ShippingRateQueryDefinition d) { startField("shippingLine"); subSelection(_queryBuilder, ShippingRateQuery::new, d::define); return this; }
        public CheckoutQuery availableShippingRates(AvailableShippingRatesQueryDefinition d) { startField("availableShippingRates"); subSelection(_queryBuilder, AvailableShippingRatesQuery::new, d::define); return this; }
        public CheckoutQuery appliedGiftCards(AppliedGiftCardQueryDefinition d) { startField("appliedGiftCards"); subSelection(_queryBuilder, AppliedGiftCardQuery::new, d::define); return this; }
        public CheckoutQuery order(OrderQueryDefinition d) { startField("order"); subSelection(_queryBuilder, OrderQuery::new, d::define); return this; }
        public CheckoutQuery lineItems(int first, CheckoutLineItemConnectionQueryDefinition d) {
            startField("lineItems");
            _queryBuilder.append("(first:").append(first).append(')');
            subSelection(_queryBuilder, CheckoutLineItemConnectionQuery::new, d::define);
            return this;
        }
    }

    public static class MailingAddressQuery extends Query<MailingAddressQuery> {
        MailingAddressQuery(StringBuilder b) { super(b); startField("id"); }
        public MailingAddressQuery firstName() { startField("firstName"); return this; }
        public MailingAddressQuery lastName() { startField("lastName"); return this; }
        public MailingAddressQuery address1() { startField("address1"); return this; }
        public MailingAddressQuery address2() { startField("address2"); return this; }
        public MailingAddressQuery city() { startField("city"); return this; }
        public MailingAddressQuery province() { startField("province"); return this; }
        public MailingAddressQuery country() { startField("country"); return this; }
        public MailingAddressQuery countryCodeV2() { startField("countryCodeV2"); return this; }
        public MailingAddressQuery zip() { startField("zip"); return this; }
        public MailingAddressQuery phone() { startField("phone"); return this; }
    }

    public static class ShippingRateQuery extends Query<ShippingRateQuery> {
        ShippingRateQuery(StringBuilder b) { super(b); startField("handle"); }
        public ShippingRateQuery title() { startField("title"); return this; }
        public ShippingRateQuery priceV2(MoneyV2QueryDefinition d) { startField("priceV2"); subSelection(_queryBuilder, MoneyV2Query::new, d::define); return this; }
    }

    public static class AvailableShippingRatesQuery extends Query<AvailableShippingRatesQuery> {
        AvailableShippingRatesQuery(StringBuilder b) { super(b); startField("ready"); }
        public AvailableShippingRatesQuery shippingRates(ShippingRateQueryDefinition d) { startField("shippingRates"); subSelection(_queryBuilder, ShippingRateQuery::new, d::define); return this; }
    }

    public static class CheckoutLineItemConnectionQuery extends Query<CheckoutLineItemConnectionQuery> {
        CheckoutLineItemConnectionQuery(StringBuilder b) { super(b); }
        /**
         * Unlike the SDK, which takes an edge definition, this writes edges{node{...}} itself and
         * passes the caller's definition straight to the node.
         */
        public CheckoutLineItemConnectionQuery edges(CheckoutLineItemQueryDefinition node) {
            startField("edges");
            _queryBuilder.append("{node");
            subSelection(_queryBuilder, CheckoutLineItemQuery::new, node::define);
            _queryBuilder.append('}');
            return this;
        }
    }

    public static class CheckoutLineItemQuery extends Query<CheckoutLineItemQuery> {
        CheckoutLineItemQuery(StringBuilder b) { super(b); startField("id"); }
        public CheckoutLineItemQuery quantity() { startField("quantity"); return this; }
        public CheckoutLineItemQuery variant(ProductVariantQueryDefinition d) { startField("variant"); subSelection(_queryBuilder, ProductVariantQuery::new, d::define); return this; }
        public CheckoutLineItemQuery customAttributes(AttributeQueryDefinition d) { startField("customAttributes"); subSelection(_queryBuilder, AttributeQuery::new, d::define); return this; }
    }

    public static class CheckoutPayloadQuery extends Query<CheckoutPayloadQuery> {
        CheckoutPayloadQuery(StringBuilder b) { super(b); }
        public CheckoutPayloadQuery checkout(CheckoutQueryDefinition d) { startField("checkout"); subSelection(_queryBuilder, CheckoutQuery::new, d::define); return this; }
        public CheckoutPayloadQuery payment(PaymentQueryDefinition d) { startField("payment"); subSelection(_queryBuilder, PaymentQuery::new, d::define); return this; }
        /**
         * Checkout errors reuse the cart error query and, when parsed, CartUserError, where the
         * SDK has a CheckoutUserError type.
         */
        public CheckoutPayloadQuery checkoutUserErrors(CartUserErrorQueryDefinition d) { startField("checkoutUserErrors"); subSelection(_queryBuilder, CartUserErrorQuery::new, d::define); return this; }
    }

    public static class PaymentQuery extends Query<PaymentQuery> {
        PaymentQuery(StringBuilder b) { super(b); startField("id"); }
        public PaymentQuery ready() { startField("ready"); return this; }
        public PaymentQuery errorMessage() { startField("errorMessage"); return this; }
        public PaymentQuery nextActionUrl() { startField("nextActionUrl"); return this; }
        public PaymentQuery checkout(CheckoutQueryDefinition d) { startField("checkout"); subSelection(_queryBuilder, CheckoutQuery::new, d::define); return this; }
    }

    /** Reads a response object's fields with the parser each field name has; a field without one breaks the schema. */
    interface FieldParser { Object parse(JsonElement value) throws SchemaViolationError; }

    static void parseFields(AbstractResponse<?> response, Map<String, Object> data, JsonObject fields, Map<String, FieldParser> parsers) throws SchemaViolationError {
        for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
            String key = field.getKey();
            String name = key.contains("__") && !key.startsWith("__") ? key.substring(0, key.indexOf("__")) : key;
            FieldParser parser = name.equals("__typename") ? JsonElement::getAsString : parsers.get(name);
            if (parser == null) throw new SchemaViolationError(response, key, field.getValue());
            data.put(key, field.getValue().isJsonNull() ? null : parser.parse(field.getValue()));
        }
    }

    private static <T> FieldParser listOf(FieldParser item) {
        return value -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement element : value.getAsJsonArray()) list.add(item.parse(element));
            return list;
        };
    }

    private static final FieldParser STRING = JsonElement::getAsString, BOOLEAN = JsonElement::getAsBoolean,
            ID_ = value -> new ID(value.getAsString()), MONEY = value -> new MoneyV2(value.getAsJsonObject());

    public static class Checkout extends AbstractResponse<Checkout> implements Node {
        public Checkout() {
        }

        public Checkout(JsonObject fields) throws SchemaViolationError {
            Map<String, FieldParser> p = new java.util.HashMap<>();
            p.put("id", ID_);
            for (String f : new String[]{"webUrl", "email", "note", "completedAt"}) p.put(f, STRING);
            for (String f : new String[]{"ready", "requiresShipping", "taxExempt"}) p.put(f, BOOLEAN);
            for (String f : new String[]{"subtotalPriceV2", "totalPriceV2", "totalTaxV2", "paymentDueV2"}) p.put(f, MONEY);
            p.put("currencyCode", value -> CurrencyCode.fromGraphQl(value.getAsString()));
            p.put("shippingAddress", value -> new MailingAddress(value.getAsJsonObject()));
            p.put("shippingLine", value -> new ShippingRate(value.getAsJsonObject()));
            p.put("availableShippingRates", value -> new AvailableShippingRates(value.getAsJsonObject()));
            p.put("appliedGiftCards", listOf(value -> new AppliedGiftCard(value.getAsJsonObject())));
            p.put("order", value -> new Order(value.getAsJsonObject()));
            // This stub flattens the lineItems connection into a plain list of its edges' nodes,
            // so getLineItems returns List<CheckoutLineItem>, not the CheckoutLineItemConnection
            // the SDK returns.
            p.put("lineItems", value -> {
                List<CheckoutLineItem> items = new ArrayList<>();
                for (JsonElement edge : value.getAsJsonObject().getAsJsonArray("edges")) items.add(new CheckoutLineItem(edge.getAsJsonObject().getAsJsonObject("node")));
                return items;
            });
            parseFields(this, responseData, fields, p);
        }

        public String getGraphQlTypeName() { return "Checkout"; }

        public ID getId() { return (ID) get("id"); }
        public String getWebUrl() { return (String) get("webUrl"); }
        public Boolean getReady() { return (Boolean) get("ready"); }
        public Boolean getRequiresShipping() { return (Boolean) get("requiresShipping"); }
        public Boolean getTaxExempt() { return (Boolean) get("taxExempt"); }
        public String getEmail() { return (String) get("email"); }
        public String getNote() { return (String) get("note"); }
        public String getCompletedAt() { return (String) get("completedAt"); }
        public CurrencyCode getCurrencyCode() { return (CurrencyCode) get("currencyCode"); }
        public MoneyV2 getSubtotalPriceV2() { return (MoneyV2) get("subtotalPriceV2"); }
        public MoneyV2 getTotalPriceV2() { return (MoneyV2) get("totalPriceV2"); }
        public MoneyV2 getTotalTaxV2() { return (MoneyV2) get("totalTaxV2"); }
        public MoneyV2 getPaymentDueV2() { return (MoneyV2) get("paymentDueV2"); }
        public MailingAddress getShippingAddress() { return (MailingAddress) get("shippingAddress"); }
        public ShippingRate getShippingLine() { return (ShippingRate) get("shippingLine"); }
        public AvailableShippingRates getAvailableShippingRates() { return (AvailableShippingRates) get("availableShippingRates"); }
        @SuppressWarnings("unchecked")
        public List<AppliedGiftCard> getAppliedGiftCards() { return (List<AppliedGiftCard>) get("appliedGiftCards"); }
        public Order getOrder() { return (Order) get("order"); }
        /** The line items (the connection's nodes). */
        @SuppressWarnings("unchecked")
        public List<CheckoutLineItem> getLineItems() { return (List<CheckoutLineItem>) get("lineItems"); }

        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class MailingAddress extends AbstractResponse<MailingAddress> implements Node {
        public MailingAddress(JsonObject fields) throws SchemaViolationError {
            Map<String, FieldParser> p = new java.util.HashMap<>();
            p.put("id", ID_);
            for (String f : new String[]{"firstName", "lastName", "address1", "address2", "city", "province", "country", "zip", "phone"}) p.put(f, STRING);
            p.put("countryCodeV2", value -> CountryCode.fromGraphQl(value.getAsString()));
            parseFields(this, responseData, fields, p);
        }

        public String getGraphQlTypeName() { return "MailingAddress"; }
        public ID getId() { return (ID) get("id"); }
        public String getFirstName() { return (String) get("firstName"); }
        public String getLastName() { return (String) get("lastName"); }
        public String getAddress1() { return (String) get("address1"); }
        public String getAddress2() { return (String) get("address2"); }
        public String getCity() { return (String) get("city"); }
        public String getProvince() { return (String) get("province"); }
        public String getCountry() { return (String) get("country"); }
        public CountryCode getCountryCodeV2() { return (CountryCode) get("countryCodeV2"); }
        public String getZip() { return (String) get("zip"); }
        public String getPhone() { return (String) get("phone"); }
        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class ShippingRate extends AbstractResponse<ShippingRate> {
        public ShippingRate(JsonObject fields) throws SchemaViolationError {
            parseFields(this, responseData, fields, Map.of("handle", STRING, "title", STRING, "priceV2", MONEY));
        }

        public String getHandle() { return (String) get("handle"); }
        public String getTitle() { return (String) get("title"); }
        public MoneyV2 getPriceV2() { return (MoneyV2) get("priceV2"); }
        public boolean unwrapsToObject(String key) { return false; }
    }

    public static class AvailableShippingRates extends AbstractResponse<AvailableShippingRates> {
        public AvailableShippingRates(JsonObject fields) throws SchemaViolationError {
            parseFields(this, responseData, fields, Map.of("ready", BOOLEAN, "shippingRates", listOf(value -> new ShippingRate(value.getAsJsonObject()))));
        }

        public Boolean getReady() { return (Boolean) get("ready"); }
        @SuppressWarnings("unchecked")
        public List<ShippingRate> getShippingRates() { return (List<ShippingRate>) get("shippingRates"); }
        public boolean unwrapsToObject(String key) { return false; }
    }

    /** A card payment of a checkout: ready once processed, with the gateway's error, or the 3-D Secure page it waits on. */
    public static class Payment extends AbstractResponse<Payment> implements Node {
        public Payment(JsonObject fields) throws SchemaViolationError {
            parseFields(this, responseData, fields, Map.of("id", ID_, "ready", BOOLEAN, "errorMessage", STRING, "nextActionUrl", STRING,
                    "checkout", value -> new Checkout(value.getAsJsonObject())));
        }

        public String getGraphQlTypeName() { return "Payment"; }
        public ID getId() { return (ID) get("id"); }
        public Boolean getReady() { return (Boolean) get("ready"); }
        public String getErrorMessage() { return (String) get("errorMessage"); }
        public String getNextActionUrl() { return (String) get("nextActionUrl"); }
        public Checkout getCheckout() { return (Checkout) get("checkout"); }
        public boolean unwrapsToObject(String key) { return false; }
    }

    /** A checkout mutation's answer: the checkout after the change, the payment it started, and the errors that kept the change from it. */
    public static class CheckoutPayload extends AbstractResponse<CheckoutPayload> {
        public CheckoutPayload(JsonObject fields) throws SchemaViolationError {
            parseFields(this, responseData, fields, Map.of("checkout", value -> new Checkout(value.getAsJsonObject()),
                    "payment", value -> new Payment(value.getAsJsonObject()),
                    "checkoutUserErrors", listOf(value -> new CartUserError(value.getAsJsonObject()))));
        }

        public Checkout getCheckout() { return (Checkout) get("checkout"); }
        public Payment getPayment() { return (Payment) get("payment"); }
        @SuppressWarnings("unchecked")
        public List<CartUserError> getCheckoutUserErrors() { return (List<CartUserError>) get("checkoutUserErrors"); }
        public boolean unwrapsToObject(String key) { return false; }
    }

    private static void appendFields(StringBuilder b, String[][] fields) {
        b.append('{');
        String separator = "";
        for (String[] field : fields) {
            if (field[1] == null) continue;
            b.append(separator).append(field[0]).append(':');
            Query.appendQuotedString(b, field[1]);
            separator = ",";
        }
        b.append('}');
    }

    public static class MailingAddressInput {
        private String firstName, lastName, address1, address2, city, province, country, zip, phone;

        public MailingAddressInput setFirstName(String v) { firstName = v; return this; }
        public MailingAddressInput setLastName(String v) { lastName = v; return this; }
        public MailingAddressInput setAddress1(String v) { address1 = v; return this; }
        public MailingAddressInput setAddress2(String v) { address2 = v; return this; }
        public MailingAddressInput setCity(String v) { city = v; return this; }
        public MailingAddressInput setProvince(String v) { province = v; return this; }
        public MailingAddressInput setCountry(String v) { country = v; return this; }
        public MailingAddressInput setZip(String v) { zip = v; return this; }
        public MailingAddressInput setPhone(String v) { phone = v; return this; }

        void appendTo(StringBuilder b) {
            appendFields(b, new String[][]{{"firstName", firstName}, {"lastName", lastName}, {"address1", address1}, {"address2", address2},
                    {"city", city}, {"province", province}, {"country", country}, {"zip", zip}, {"phone", phone}});
        }
    }

    public static class CheckoutLineItemInput {
        private final int quantity;
        private final ID variantId;
        private List<AttributeInput> customAttributes;

        public CheckoutLineItemInput(int quantity, ID variantId) { this.quantity = quantity; this.variantId = variantId; }
        public CheckoutLineItemInput setCustomAttributes(List<AttributeInput> v) { customAttributes = v; return this; }

        void appendTo(StringBuilder b) {
            b.append("{quantity:").append(quantity).append(",variantId:");
            Query.appendQuotedString(b, variantId.toString());
            if (customAttributes != null) { b.append(",customAttributes:"); appendAttributes(b, customAttributes); }
            b.append('}');
        }
    }

    public static class CheckoutCreateInput {
        private List<CheckoutLineItemInput> lineItems;
        private List<AttributeInput> customAttributes;
        private String email, note;
        private MailingAddressInput shippingAddress;

        public CheckoutCreateInput setLineItems(List<CheckoutLineItemInput> v) { lineItems = v; return this; }
        public CheckoutCreateInput setCustomAttributes(List<AttributeInput> v) { customAttributes = v; return this; }
        public CheckoutCreateInput setEmail(String v) { email = v; return this; }
        public CheckoutCreateInput setNote(String v) { note = v; return this; }
        public CheckoutCreateInput setShippingAddress(MailingAddressInput v) { shippingAddress = v; return this; }

        void appendTo(StringBuilder b) {
            b.append("{lineItems:[");
            for (int i = 0; lineItems != null && i < lineItems.size(); i++) {
                if (i > 0) b.append(',');
                lineItems.get(i).appendTo(b);
            }
            b.append(']');
            if (customAttributes != null) { b.append(",customAttributes:"); appendAttributes(b, customAttributes); }
            if (email != null) { b.append(",email:"); Query.appendQuotedString(b, email); }
            if (note != null) { b.append(",note:"); Query.appendQuotedString(b, note); }
            if (shippingAddress != null) { b.append(",shippingAddress:"); shippingAddress.appendTo(b); }
            b.append('}');
        }
    }

    public static class MoneyInput {
        private final BigDecimal amount;
        private final CurrencyCode currencyCode;

        public MoneyInput(BigDecimal amount, CurrencyCode currencyCode) { this.amount = amount; this.currencyCode = currencyCode; }

        void appendTo(StringBuilder b) {
            b.append("{amount:");
            Query.appendQuotedString(b, amount.toPlainString());
            b.append(",currencyCode:").append(currencyCode.name()).append('}');
        }
    }

    public static class CreditCardPaymentInputV2 {
        private final MoneyInput paymentAmount;
        private final String idempotencyKey, vaultId;
        private final MailingAddressInput billingAddress;

        public CreditCardPaymentInputV2(MoneyInput paymentAmount, String idempotencyKey, MailingAddressInput billingAddress, String vaultId) {
            this.paymentAmount = paymentAmount;
            this.idempotencyKey = idempotencyKey;
            this.billingAddress = billingAddress;
            this.vaultId = vaultId;
        }

        void appendTo(StringBuilder b) {
            b.append("{paymentAmount:");
            paymentAmount.appendTo(b);
            b.append(",idempotencyKey:");
            Query.appendQuotedString(b, idempotencyKey);
            b.append(",billingAddress:");
            billingAddress.appendTo(b);
            b.append(",vaultId:");
            Query.appendQuotedString(b, vaultId);
            b.append('}');
        }
    }
}
