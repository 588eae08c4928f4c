/*
 * Stand-in for the renewal and billing server, from renew.json: getrew.php gives a known code its
 * seller's renewal info and token, product/post lists that seller's gateways and products for the
 * token, and sync_code/get reports no new code. A billing stand-in: every order (card, PayPal,
 * Stripe, and the online payment pages) is answered as not paid, so no new code ever comes of it.
 */
package com.calrero.pro.stub;

import com.calrero.pro.stub.ServiceData.Product;
import com.calrero.pro.stub.ServiceData.Seller;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.calrero.pro.stub.StubServer.obj;

final class RenewApi implements StubServer.Family {

    private final StubData data;
    private final ServiceData service;

    RenewApi(StubData data, ServiceData service) {
        this.data = data;
        this.service = service;
    }

    @Override
    public boolean serve(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        Seller seller = service.renew.seller;
        String code = q.get("code");
        boolean known = code != null && (data.code(code) != null || service.qhdCode(code) != null);
        switch (path) {
            case "/sync_code/get":
                if (known) {
                    StubServer.json(ex, 200, obj("status", 0, "new_code", "", "old_code", code));
                } else {
                    StubServer.json(ex, 404, obj("status", 0, "msg", "code not found"));
                }
                return true;
            case "/getrew.php":
            case "/getrew.php/":
                if (known) {
                    StubServer.json(ex, 200, obj("renew", obj("renew_url", seller.renew_url, "seller", seller.name,
                            "renew_img", seller.renew_img, "token", seller.token, "renew_msg", seller.renew_msg),
                            "load_ad", "", "seller", seller.name, "ad_img", ""));
                } else {
                    StubServer.json(ex, 404, obj("status", 0, "msg", "code not found"));
                }
                return true;
            case "/product/post":
                if (seller.token.equals(form(ex).get("token"))) {
                    StubServer.json(ex, 200, obj("status", 1, "message", "", "gateway_list", service.renew.gateways,
                            "data", products()));
                } else {
                    StubServer.json(ex, 200, obj("status", 0, "message", "invalid token", "data", new ArrayList<>()));
                }
                return true;
            case "/order/post":
            case "/order/toolianpay_api":
            case "/order/paypal_api":
                Map<String, String> order = form(ex);
                StubServer.json(ex, 200, obj("status", "0", "orderNo", order.get("order_no"),
                        "payment_message", "The payment was not completed.", "redirectUrl", "",
                        "oldCode", order.get("old_code"), "newCode", "", "resultMessage", "not paid",
                        "resultStatusCode", "EXECUTE_FAIL"));
                return true;
            case "/order/online_stripe_api":
            case "/order/onlinepaypal_api":
                StubServer.json(ex, 200, obj("status", "fail", "payment_url", ""));
                return true;
            default:
                return false;
        }
    }

    private List<Object> products() {
        List<Object> list = new ArrayList<>();
        for (Product p : service.renew.products) {
            Map<String, String> first = p.prices.get(0);
            list.add(obj("product_model", p.product_model, "produc_type", p.produc_type, "produc_valid", p.produc_valid,
                    "product_name", p.product_name, "product_price", first.get("original_price"),
                    "currency", first.get("currency"), "price_by_currency", p.prices));
        }
        return list;
    }

    /** The fields of a form-encoded POST body. */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        String text = new String(body.toByteArray(), StandardCharsets.UTF_8);
        return StubServer.query(text.isEmpty() ? null : text);
    }
}
