/*
 * Stand-in for the renewal and billing server, from renew.json: getrew.php gives a known code its
 * seller's renewal info and token, product/post lists that seller's gateways and products for the
 * token, and sync_code/get reports no new code. A billing stand-in: every order (card, PayPal,
 * Stripe, and the online payment pages) is answered as not paid, so no new code ever comes of it. A
 * card order gets the bank's verification page (redirectUrl) and an online order its payment page
 * when its gateway is open (Stripe's is closed in the data); neither page can pay. checkip gives the
 * caller's address as plain text, payment_error is the page the payment views show when a payment
 * page can't be had.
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

    private final StubServer server;
    private final StubData data;
    private final ServiceData service;

    RenewApi(StubServer server, StubData data, ServiceData service) {
        this.server = server;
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
                String verify = path.equals("/order/toolianpay_api")
                        ? server.url() + "order/verify?order_no=" + order.get("order_no") : "";
                StubServer.json(ex, 200, obj("status", "0", "orderNo", order.get("order_no"),
                        "payment_message", "The payment was not completed.", "redirectUrl", verify,
                        "oldCode", order.get("old_code"), "newCode", "", "resultMessage", "not paid",
                        "resultStatusCode", "EXECUTE_FAIL"));
                return true;
            case "/order/online_stripe_api":
            case "/order/onlinepaypal_api":
                Map<String, String> online = form(ex);
                String gateway = path.contains("stripe") ? "Stripe" : "Paypal";
                if (!"1".equals(service.renew.gateways.get(gateway).get("gateway_status"))) {
                    StubServer.json(ex, 200, obj("status", "fail", "payment_url", ""));
                    return true;
                }
                StubServer.json(ex, 200, obj("status", "success", "payment_url", page("Pay " + online.get("product_price")
                        + " " + online.get("currency") + " for " + online.get("product_name") + " (order "
                        + online.get("orders_id") + ")", "order/pc_cancel?order_no=" + online.get("orders_id"))));
                return true;
            case "/order/verify":
                html(ex, page("Card verification for order " + q.get("order_no") + ": not completed.", ""));
                return true;
            case "/payment_error":
                html(ex, page("The payment page could not be loaded.", ""));
                return true;
            case "/order/pc_cancel":
                html(ex, page("Payment cancelled.", ""));
                return true;
            case "/checkip":
                StubServer.send(ex, 200, "text/plain", (ex.getRemoteAddress().getAddress().getHostAddress() + "\n")
                        .getBytes(StandardCharsets.UTF_8));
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

    /** A payment page with its text and, if given, a cancel link (a path on this server); it has no way to pay. */
    private String page(String text, String cancel) {
        return "<html><body><p>" + text + "</p>" + (cancel.isEmpty() ? ""
                : "<a href=\"" + server.url() + cancel + "\">Cancel</a>") + "</body></html>";
    }

    private static void html(HttpExchange ex, String page) throws IOException {
        StubServer.send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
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
