/*
 * Stand-in for the MyPlay SDK's HttpRequester: requests to the MyPlay platform's web server, whose
 * address (platformIp) and paths come from /assets/config.properties (Config2).
 */
package com.solnonia.myplaysdk;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpRequester {

    private String execute(HttpUriRequest request) throws Exception {
        DefaultHttpClient client = new DefaultHttpClient();
        client.setHttpRequestRetryHandler(new RetryHandler(this));
        try {
            HttpResponse response = client.execute(request);
            Config2.lastStatus = response.getStatusLine().getStatusCode();
            String body = EntityUtils.toString(response.getEntity(), "UTF-8");
            if (Config2.lastStatus != 200) {
                throw new Exception("HTTP " + Config2.lastStatus + " " + request.getURI());
            }
            return body;
        } finally {
            client.getConnectionManager().shutdown();
        }
    }

    /** GET platformIp + path; the body. */
    public String get(String path) throws Exception {
        return execute(new HttpGet(Config2.getPlatformIp() + path));
    }

    /** POSTs the form to platformIp + path; the body, or "-1" when there is no answer. */
    public String post(String[] keys, String[] values, String path) {
        try {
            List<NameValuePair> form = new ArrayList<NameValuePair>();
            for (int i = 0; i < keys.length; i++) {
                form.add(new BasicNameValuePair(keys[i], values[i]));
            }
            HttpPost post = new HttpPost(Config2.getPlatformIp() + path);
            post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
            return execute(post);
        } catch (Exception e) {
            e.printStackTrace();
            return "-1";
        }
    }
}
