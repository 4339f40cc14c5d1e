// Stand-in for the Shopify Mobile Buy SDK's generated Storefront API classes (com.shopify.buy3.Storefront),
// which no registry serves. Built on the served com.shopify.graphql.support; holds only what the app calls.
package com.shopify.buy3;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shopify.graphql.support.AbstractResponse;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Node;
import com.shopify.graphql.support.SchemaViolationError;

import java.util.Map;

public class Storefront {

    public interface BaseCartLine extends Node {
        ID getId();
    }

    public static class Product extends AbstractResponse<Product> implements Node {
        public Product() {
        }

        public Product(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "id":
                        responseData.put(key, new ID(jsonAsString(field.getValue(), key)));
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
            return "Product";
        }

        public ID getId() {
            return (ID) get("id");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class ProductVariant extends AbstractResponse<ProductVariant> implements Node {
        public ProductVariant() {
        }

        public ProductVariant(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "id":
                        responseData.put(key, new ID(jsonAsString(field.getValue(), key)));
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
            return "ProductVariant";
        }

        public ID getId() {
            return (ID) get("id");
        }

        public boolean unwrapsToObject(String key) {
            return false;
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

        public ID getId() {
            return (ID) get("id");
        }

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }

    public static class Checkout extends AbstractResponse<Checkout> implements Node {
        public Checkout() {
        }

        public Checkout(JsonObject fields) throws SchemaViolationError {
            for (Map.Entry<String, JsonElement> field : fields.entrySet()) {
                String key = field.getKey();
                switch (getFieldName(key)) {
                    case "id":
                        responseData.put(key, new ID(jsonAsString(field.getValue(), key)));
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
            return "Checkout";
        }

        public ID getId() {
            return (ID) get("id");
        }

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
                    case "id":
                        responseData.put(key, new ID(jsonAsString(field.getValue(), key)));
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
            return "SellingPlan";
        }

        public ID getId() {
            return (ID) get("id");
        }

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

        public boolean unwrapsToObject(String key) {
            return false;
        }
    }
}
