/*
 * Performs blocking HTTP GETs with a fresh client per call, returning the body text only when the
 * status is 200.
 */
package com.branovex.webfee.util;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class HttpUtil {
    public static String httpGet(String url, List headers, int connTimeout) throws IOException {
        HttpClient c = new DefaultHttpClient();
        HttpResponse resp = null;
        // A timeout of zero or less keeps the client defaults; a positive value sets the same
        // milliseconds for both connecting and reading.
        if(connTimeout>0){
            c.getParams().setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, connTimeout); // 设置连接超时和 Socket 超时
            c.getParams().setIntParameter(CoreConnectionPNames.SO_TIMEOUT, connTimeout);
        }
        if(headers!=null){
            // The list goes into DEFAULT_HEADERS, which expects Header objects, and these are sent
            // on every request this client makes.
            c.getParams().setParameter(ClientPNames.DEFAULT_HEADERS,headers);
        }
        HttpGet req = new HttpGet(url);
        try {
            resp = c.execute(req);
            int code = resp.getStatusLine().getStatusCode();
            // Any other status, including other 2xx codes, yields null instead of an exception;
            // network errors still propagate as IOException.
            if(code==200){
                return EntityUtils.toString(resp.getEntity());
            }
            return null;
        } finally {
            // Runs on every path, after the entity has already been read into a string, releasing
            // the client's connections.
            c.getConnectionManager().shutdown();
        }
    }

    public static String httpGet(String url) throws IOException {
        // Defaults to 15 seconds for both connect and read, with no extra headers.
        return httpGet(url,null,15000);
    }
}
