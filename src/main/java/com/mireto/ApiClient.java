/*
 * Sends a parameter map as a UTF-8 form-encoded POST with the Apache HTTP client and returns the
 * response body as text, or null when the status is not 200.
 */
package com.mireto;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class ApiClient {
    /** 以表单POST参数, 返回服务器的应答, 失败时返回null; unused: 各处均传null */
    public static String http_post(String url, Map<String, Object> params, Object unused) throws IOException {
        HttpPost post = new HttpPost(url);
        List<NameValuePair> pairs = new ArrayList<NameValuePair>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // Each value goes through String.valueOf, so a null value is sent as the text "null"
            // and a number as its decimal form.
            pairs.add(new BasicNameValuePair(e.getKey(), String.valueOf(e.getValue())));
        }
        post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
        HttpResponse response = new DefaultHttpClient().execute(post);
        // Only exactly 200 counts as success, so a 201 or 404 reply both give null, while a failed
        // connection surfaces as IOException from execute.
        if (response.getStatusLine().getStatusCode() == 200) {
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        }
        return null;
    }
}
