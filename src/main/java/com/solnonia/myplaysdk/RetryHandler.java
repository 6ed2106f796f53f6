/*
 * Retry policy for the HTTP client: it retries a connect timeout or a request without a body, and
 * refuses once five executions have failed.
 */
package com.solnonia.myplaysdk;

import android.util.Log;

import java.io.IOException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HttpContext;

class RetryHandler implements HttpRequestRetryHandler {
    final HttpRequester requester;

    RetryHandler(HttpRequester httpRequester) {
        requester = httpRequester;
    }

    public boolean retryRequest(IOException exception, int executionCount, HttpContext context) {
        // executionCount is the number of failed executions so far, so the fifth failure ends
        // retrying, allowing at most four retries.
        if (executionCount >= 5) {
            Log.e("aaa", "Do not retry if over max retry count");
            return false;

        }

        // Connect timeouts are retried for any method, because this check comes before the
        // idempotence check.
        if (exception instanceof ConnectTimeoutException) {
            Log.e("aaa", "Exception");
            return true;
        }

        HttpRequest request = (HttpRequest) context.getAttribute(ExecutionContext.HTTP_REQUEST);
        // Requests that carry a body, such as POST, are treated as not idempotent and are not
        // retried for other errors.
        boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);
        if (idempotent) {
            Log.e("aaa", "Retry if the request is considered idempotent");
            return true;
        }
        return false;
    }
}
