// Checks the loopback replacement of the outside servers (stubs/server) with requests as the app's code makes them.
package co.belvirex.stubs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import static org.junit.Assert.assertEquals;

public class BackendServerTest {
    private static String base;

    @BeforeClass
    public static void start() {
        base = BackendServer.start();
    }

    @AfterClass
    public static void stop() {
        BackendServer.stop();
    }

    private static JsonObject call(String path, String contentType, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path));
        if (body != null) request.header("Content-Type", contentType).POST(HttpRequest.BodyPublishers.ofString(body));
        return JsonParser.parseString(HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    private static JsonObject graph(String query) throws Exception {
        return call("api/2024-04/graphql", "application/graphql", query).getAsJsonObject("data");
    }

    @Test
    public void platformAndParse() throws Exception {
        assertEquals("page-cart", call("v2/app-config/APP_ID", null, null).getAsJsonObject("corePageOverrides").getAsJsonObject("cart").get("_id").getAsString());
        assertEquals("Help & FAQ", call("v1/pages/APP_ID/page-faq", null, null).get("title").getAsString());
        assertEquals(base.replaceAll("^http://|/$", ""), call("api/classes/App/APP_ID", null, null).get("shopifyStore").getAsString());
        assertEquals(3, call("api/functions/mobile_getNotifications", "application/json", "{\"appId\":\"APP_ID\"}").getAsJsonArray("result").size());
    }

    @Test
    public void storefront() throws Exception {
        JsonObject data = graph("query @inContext(country:CA,language:EN) {products(first:2,sortKey:PRICE,reverse:true,query:\"tag:new\"){edges{cursor,node{"
                + "__typename,id,title,metafield__care:metafield(namespace:\"custom\",key:\"care\"){value},variants(first:1){nodes{price{amount}}}}},pageInfo{hasNextPage}}}");
        assertEquals("Canvas Sneakers", data.getAsJsonObject("products").getAsJsonArray("edges").get(0).getAsJsonObject().getAsJsonObject("node").get("title").getAsString());
        data = graph("{search(query:\"cotton\",first:8,productFilters:[{available:true}]){totalCount,edges{node{__typename,...on Product{handle}}}}}");
        assertEquals(2, data.getAsJsonObject("search").get("totalCount").getAsInt());
        data = graph("mutation{customerAccessTokenCreate(input:{email:\"ada@example.com\",password:\"wrong\"}){customerAccessToken{accessToken},customerUserErrors{code}}}");
        assertEquals("UNIDENTIFIED_CUSTOMER", data.getAsJsonObject("customerAccessTokenCreate").getAsJsonArray("customerUserErrors").get(0).getAsJsonObject().get("code").getAsString());
        data = graph("mutation{cartCreate(input:{lines:[{merchandiseId:\"gid://shopify/ProductVariant/5001\",quantity:2},{merchandiseId:\"gid://shopify/ProductVariant/5061\",quantity:1}],"
                + "discountCodes:[\"WELCOME10\"]}){cart{id,totalQuantity,cost{subtotalAmount{amount},totalAmount{amount}}},userErrors{message}}}");
        JsonObject cart = data.getAsJsonObject("cartCreate").getAsJsonObject("cart");
        assertEquals("63.00", cart.getAsJsonObject("cost").getAsJsonObject("totalAmount").get("amount").getAsString());
        data = call("api/2024-04/graphql.json", "application/json", "{\"query\":\"mutation($id:ID!){cartDiscountCodesUpdate(cartId:$id,discountCodes:[\\\"FIVEOFF\\\"]){cart{cost{totalAmount{amount}}}}}\","
                + "\"variables\":{\"id\":\"" + cart.get("id").getAsString() + "\"}}").getAsJsonObject("data");
        assertEquals("65.00", data.getAsJsonObject("cartDiscountCodesUpdate").getAsJsonObject("cart").getAsJsonObject("cost").getAsJsonObject("totalAmount").get("amount").getAsString());
    }
}
