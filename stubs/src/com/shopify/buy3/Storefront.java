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

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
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

    public interface QueryRootQueryDefinition {
        void define(QueryRootQuery _queryBuilder);
    }

    public static class QueryRootQuery extends Query<QueryRootQuery> {
        QueryRootQuery(StringBuilder _queryBuilder) {
            super(_queryBuilder);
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
}
