/*
 * Declares the Retrofit endpoints for renewing a code and paying for it: reading renewal info and
 * product lists, fetching a key from gateway/post, and posting orders to several order/ paths.
 * Each method only describes a request. Retrofit builds the implementation, resolves each relative
 * path against its base URL, and sends nothing until the returned RxJava Observable is subscribed.
 * The POST methods are form-encoded, so each @Field becomes one key=value pair in the body, keyed
 * by the exact string in its annotation. Retrofit's converter parses the response body into result
 * types such as RenewResult and OnLinePaypalResult.
 */
package com.calrero.pro.Net;

import com.calrero.pro.DB.NewCodeEntry;
import com.calrero.pro.DB.OnLinePaypalResult;
import com.calrero.pro.DB.PublicKeyEntry;
import com.calrero.pro.DB.RenewInfoQHD;
import com.calrero.pro.DB.RenewProducts;
import com.calrero.pro.DB.RenewProductsNew;
import com.calrero.pro.DB.RenewResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RenewService {

    /**
     * Sends code as a query parameter, giving sync_code/get?code=…; a null code drops the
     * parameter rather than sending the text null.
     */
    @GET("sync_code/get")
    Observable<NewCodeEntry> syncCode(@Query("code") String code);

    /**
     * Posts tvcode, require and access_token as form fields, the same three keys getAgentInfo.post
     * builds by hand, so a change to this server contract affects both places. The trailing slash
     * in api.code/ is part of the path that is sent.
     */
    @FormUrlEncoded
    @POST("api.code/")
    Observable<RenewInfoQHD> getRenewInfo(@Field("tvcode") String code,
                                          @Field("require") String require,
                                          @Field("access_token") String access_token);

    /**
     * Query-string form of the renewal lookup. It yields the same RenewInfoQHD type as
     * getRenewInfo, but code, lan and token go out in the URL instead of a form body.
     */
    @GET("getrew.php/")
    Observable<RenewInfoQHD> getRenewInfoNew(@Query("code") String code,
                                             @Query("lan") String lan,
                                             @Query("token") String token);

    /**
     * product_price is a Float, which Retrofit turns into text with String.valueOf, so 9.99f goes
     * out as 9.99 and 10f as 10.0; the other order methods take the price already as a String.
     * This method shares the order/post path with getStripeRenewPostUrlNew but uses lower-case
     * gatewayType and gatewayMethod keys, and form keys reach the server exactly as written.
     */
    @FormUrlEncoded
    @POST("order/post")
    Observable<RenewResult> sendCreditInfo(@Field("stripeToken") String stripeToken,
                                           @Field("email") String email,
                                           @Field("holder_name") String holder_name,
                                           @Field("product_price") Float product_price,
                                           @Field("order_quantity") String order_quantity,
                                           @Field("currency") String currency,
                                           @Field("old_code") String old_code,
                                           @Field("order_no") String order_no,
                                           @Field("product_model") String product_model,
                                           @Field("product_name") String product_name,
                                           @Field("ip_address") String ip_address,
                                           @Field("userToken") String userToken,
                                           @Field("gatewayType") String gatewayType,
                                           @Field("gatewayMethod") String gatewayMethod);

    /**
     * Posts the order to order/toolianpay_api together with the customer's name, address and email
     * and the c_number, cvv_number and expiry fields, all as plain form fields in one body. Every
     * value is a String, so the caller formats price, quantity and expiry before the call.
     */
    @FormUrlEncoded
    @POST("order/toolianpay_api")
    Observable<RenewResult> getRenewPostUrlNew(@Field("userToken") String userToken,
                                               @Field("holder_name") String holder_name,
                                               @Field("product_price") String product_price,
                                               @Field("order_quantity") String order_quantity,
                                               @Field("currency") String currency,
                                               @Field("old_code") String old_code,
                                               @Field("order_no") String order_no,
                                               @Field("product_model") String product_model,
                                               @Field("product_name") String product_name,
                                               @Field("ip_address") String ip_address,
                                               @Field("customers_f_name") String customers_f_name,
                                               @Field("customers_l_name") String customers_l_name,
                                               @Field("telephone") String telephone,
                                               @Field("customers_street_address") String customers_street_address,
                                               @Field("customers_city") String customers_city,
                                               @Field("customers_postcode") String customers_postcode,
                                               @Field("customers_state") String customers_state,
                                               @Field("customers_country") String customers_country,
                                               @Field("customers_email_address") String customers_email_address,
                                               @Field("c_number") String c_number,
                                               @Field("cvv_number") String cvv_number,
                                               @Field("c_expiry_month") String c_expiry_month,
                                               @Field("c_expiry_year") String c_expiry_year);

    /**
     * The smallest order request here: no customer or card fields, only the order details plus
     * pay_id, which the caller must already have when posting to order/paypal_api.
     */
    @FormUrlEncoded
    @POST("order/paypal_api")
    Observable<RenewResult> getPaypalRenewPostUrlNew(@Field("userToken") String userToken,
                                                     @Field("product_price") String product_price,
                                                     @Field("order_quantity") String order_quantity,
                                                     @Field("currency") String currency,
                                                     @Field("old_code") String old_code,
                                                     @Field("order_no") String order_no,
                                                     @Field("product_model") String product_model,
                                                     @Field("product_name") String product_name,
                                                     @Field("ip_address") String ip_address,
                                                     @Field("pay_id") String pay_id);

    /**
     * Takes the same fourteen fields as onLinePaypalApi, in the same order, and differs only in
     * path. Both key the order as orders_id where the other order methods use order_no. products
     * is a single String field, so any list must be serialized by the caller first.
     */
    @FormUrlEncoded
    @POST("order/online_stripe_api")
    Observable<OnLinePaypalResult> onLineStripeApi(@Field("userToken") String userToken,
                                                   @Field("holder_name") String holder_name,
                                                   @Field("product_price") String product_price,
                                                   @Field("order_quantity") String order_quantity,
                                                   @Field("currency") String currency,
                                                   @Field("old_code") String old_code,
                                                   @Field("orders_id") String orders_id,
                                                   @Field("product_model") String product_model,
                                                   @Field("product_name") String product_name,
                                                   @Field("ip_address") String ip_address,
                                                   @Field("customer_firstname") String customer_firstname,
                                                   @Field("customer_lastname") String customer_lastname,
                                                   @Field("customer_email_address") String customer_email_address,
                                                   @Field("products") String products);

    /**
     * Mirror of onLineStripeApi posted to order/onlinepaypal_api, returning the same
     * OnLinePaypalResult type.
     */
    @FormUrlEncoded
    @POST("order/onlinepaypal_api")
    Observable<OnLinePaypalResult> onLinePaypalApi(@Field("userToken") String userToken,
                                                   @Field("holder_name") String holder_name,
                                                   @Field("product_price") String product_price,
                                                   @Field("order_quantity") String order_quantity,
                                                   @Field("currency") String currency,
                                                   @Field("old_code") String old_code,
                                                   @Field("orders_id") String orders_id,
                                                   @Field("product_model") String product_model,
                                                   @Field("product_name") String product_name,
                                                   @Field("ip_address") String ip_address,
                                                   @Field("customer_firstname") String customer_firstname,
                                                   @Field("customer_lastname") String customer_lastname,
                                                   @Field("customer_email_address") String customer_email_address,
                                                   @Field("products") String products);

    /**
     * Posts to order/post like sendCreditInfo, but every value is a String. The keys GatewayType
     * and GatewayMethod start with capitals, and billing city, postcode, state and country are
     * added alongside email and stripeToken.
     */
    @FormUrlEncoded
    @POST("order/post")
    Observable<RenewResult> getStripeRenewPostUrlNew(@Field("userToken") String userToken,
                                                     @Field("product_price") String product_price,
                                                     @Field("order_quantity") String order_quantity,
                                                     @Field("currency") String currency,
                                                     @Field("old_code") String old_code,
                                                     @Field("order_no") String order_no,
                                                     @Field("product_model") String product_model,
                                                     @Field("product_name") String product_name,
                                                     @Field("ip_address") String ip_address,
                                                     @Field("email") String email,
                                                     @Field("stripeToken") String stripeToken,
                                                     @Field("GatewayType") String GatewayType,
                                                     @Field("GatewayMethod") String GatewayMethod,
                                                     @Field("holder_name") String holder_name,
                                                     @Field("customers_city") String customers_city,
                                                     @Field("customers_postcode") String customers_postcode,
                                                     @Field("customers_state") String customers_state,
                                                     @Field("customers_country") String customers_country);

    /**
     * cat_id is a boxed Integer, so passing null leaves it out of the URL entirely instead of
     * sending a number; the token is sent under the key token_id.
     */
    @GET("product_template/response_apk.php")
    Observable<RenewProducts> getRenewProducts(@Query("cat_id") Integer catId,
                                               @Query("token_id") String token);

    /**
     * Form-posts token and key_method to gateway/post and parses the reply as PublicKeyEntry.
     */
    @FormUrlEncoded
    @POST("gateway/post")
    Observable<PublicKeyEntry> getPublic(@Field("token") String token,
                                         @Field("key_method") String key_method);

    /**
     * Form-encoded POST whose only field is token, returning RenewProductsNew; getRenewProducts
     * instead fetches products with a GET and query parameters.
     */
    @FormUrlEncoded
    @POST("product/post")
    Observable<RenewProductsNew> getRenewSKU(@Field("token") String token);
}
