/*
 * Two static network helpers. post sends a form with tvcode, require and access_token to a given
 * URL through OkHttp and returns the reply body as text. getURLimage downloads a URL with
 * HttpURLConnection and decodes it into a Bitmap. Both run synchronously on the calling thread and
 * report failure through their return value rather than by throwing: post returns the exception
 * text and getURLimage returns null.
 */
package com.calrero.pro.Net;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class getAgentInfo {

    public static String post(String url,String tvcode) {
        try {
            // A new client is created on each call, so no connection or thread pool is shared
            // between calls.
            OkHttpClient client = new OkHttpClient();
            // Multipart body is built but never sent; the form body below is used
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("tvcode", "YOUR_TV_CODE")
                    .addFormDataPart("require", "seller_ad")
                    .addFormDataPart("access_token",  "YOUR_ACCESS_TOKEN")
                    .build();
            FormBody formBody=new FormBody.Builder()
                    .add("tvcode",tvcode)
                    .add("require","seller_ad")
                    .add("access_token","YOUR_ACCESS_TOKEN")
                    .build();

            // post(formBody) replaces the empty body given to method(), so the form fields are
            // what is sent.
            Request request = new Request.Builder()
                    .url(url).method("POST",RequestBody.create(null, new byte[0]))
                    .post(formBody)
                    .build();
            // execute() blocks the calling thread until the reply arrives or fails, so post must
            // be called off the UI thread.
            Response response = client.newCall(request).execute();
            // string() reads the whole body into memory and closes it.
            return response.body().string();
        } catch (Exception e) {
            // Failures come back as the exception's toString text, its class name and message, so
            // callers receive a String in both the success and the failure case.
            return e.toString();
        }
    }

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public static Bitmap getURLimage(String url) {
        Bitmap bmp = null;
        try {
            URL myurl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myurl
                    .openConnection();
            // The 6000 ms limit bounds only establishing the connection, not reading the image.
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.connect();
            InputStream is = conn.getInputStream();
            // decodeStream returns null when the bytes are not a decodable image, so callers get
            // null both for that and for any caught exception.
            bmp = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }
}
