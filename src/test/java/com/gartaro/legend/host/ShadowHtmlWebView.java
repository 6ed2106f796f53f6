package com.gartaro.legend.host;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.htmlunit.BrowserVersion;
import org.htmlunit.HttpMethod;
import org.htmlunit.Page;
import org.htmlunit.WebClient;
import org.htmlunit.WebConnection;
import org.htmlunit.WebRequest;
import org.htmlunit.WebResponse;
import org.htmlunit.WebResponseData;
import org.htmlunit.WebWindow;
import org.htmlunit.WebWindowEvent;
import org.htmlunit.WebWindowListener;
import org.htmlunit.corejs.javascript.BaseFunction;
import org.htmlunit.corejs.javascript.Context;
import org.htmlunit.corejs.javascript.NativeObject;
import org.htmlunit.corejs.javascript.Scriptable;
import org.htmlunit.corejs.javascript.ScriptableObject;
import org.htmlunit.corejs.javascript.Undefined;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.HtmlElement;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.javascript.background.BackgroundJavaScriptFactory;
import org.htmlunit.javascript.background.JavaScriptExecutor;
import org.htmlunit.javascript.background.JavaScriptJob;
import org.htmlunit.javascript.background.JavaScriptJobManager;
import org.htmlunit.util.NameValuePair;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's web engine: Robolectric's WebView loads nothing, so this shadow (installed for every
 * test and the start by robolectric.properties) loads the pages of this machine (127.0.0.1,
 * localhost), and pages given as text/html data, into HtmlUnit and runs their scripts on the main
 * thread, as a device's WebView does: prompts and alerts go to the WebChromeClient, loads and
 * errors to the WebViewClient, "javascript:" urls run in the page, and objects added by
 * addJavascriptInterface are the page's (their @JavascriptInterface methods). Pages elsewhere are
 * not fetched. Page timers run as the main looper idles. A link the user follows is offered to
 * shouldOverrideUrlLoading; navigations the page starts itself are not. text(), type() and
 * click() let the start and the tests use a page as a user does.
 */
@Implements(WebView.class)
public class ShadowHtmlWebView extends ShadowWebView {
	static {
		// No background script thread: timers run from the main looper (see pump).
		BackgroundJavaScriptFactory.setFactory(new BackgroundJavaScriptFactory() {
			@Override
			public JavaScriptExecutor createJavaScriptExecutor(WebClient client) {
				return new JavaScriptExecutor() {
					@Override
					public void addWindow(WebWindow window) {
					}

					@Override
					public void shutdown() {
					}

					@Override
					public void run() {
					}
				};
			}
		});
	}

	@RealObject
	private WebView view;
	private WebClient client;
	private HtmlPage page;
	private final List<String> alerts = new ArrayList<String>();
	private final Map<String, Object> interfaces = new LinkedHashMap<String, Object>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private final Runnable pump = new Runnable() {
		@Override
		public void run() {
			runDueJobs();
		}
	};

	public static ShadowHtmlWebView of(WebView view) {
		return (ShadowHtmlWebView) Shadow.extract(view);
	}

	@Implementation
	@Override
	protected void loadUrl(String url) {
		super.loadUrl(url);
		if (url.startsWith("javascript:")) {
			if (page != null) {
				page.executeJavaScript(url.substring("javascript:".length()));
				schedule();
			}
			return;
		}
		if (!isLocal(url)) {
			return;
		}
		try {
			Page p = client().getPage(url);
			if (p instanceof HtmlPage) {
				loaded(url);
			} else {
				error(WebViewClient.ERROR_UNKNOWN, "not a web page", url);
			}
		} catch (IOException | RuntimeException e) {
			error(WebViewClient.ERROR_CONNECT, e.toString(), url);
		}
	}

	/**
	 * A page given as data (text/html) is loaded as if it came from baseUrl (about:blank when
	 * none), so its relative links and forms lead there.
	 */
	@Implementation
	@Override
	protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
		super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
		if (mimeType != null && !mimeType.equals("text/html")) {
			return;
		}
		try {
			java.net.URL base = baseUrl == null ? org.htmlunit.util.UrlUtils.URL_ABOUT_BLANK : new java.net.URL(baseUrl);
			client().loadWebResponseInto(new org.htmlunit.StringWebResponse(data, base), client().getCurrentWindow());
			loaded(base.toString());
		} catch (IOException | RuntimeException e) {
			error(WebViewClient.ERROR_UNKNOWN, e.toString(), baseUrl);
		}
	}

	@Implementation
	@Override
	protected void addJavascriptInterface(Object object, String name) {
		super.addJavascriptInterface(object, name);
		interfaces.put(name, object);
	}

	/** The text the page shows, or null when no page is loaded. */
	public String text() {
		return page == null ? null : page.asNormalizedText();
	}

	public String url() {
		return page == null ? null : page.getUrl().toString();
	}

	/** The alerts the page raised that the WebChromeClient did not take. */
	public List<String> alerts() {
		return alerts;
	}

	/** Types into the input with that id or name (replacing its value). */
	public boolean type(String field, String text) throws IOException {
		DomElement e = find(field);
		if (!(e instanceof HtmlInput)) {
			return false;
		}
		((HtmlInput) e).setValue("");
		((HtmlInput) e).type(text);
		return true;
	}

	/** Clicks the element with that id, or the button or link showing that text. */
	public boolean click(String target) throws IOException {
		DomElement e = find(target);
		if (e == null) {
			for (HtmlElement c : page.getDocumentElement().getHtmlElementDescendants()) {
				String tag = c.getTagName();
				if ((tag.equals("button") || tag.equals("a")) && c.getTextContent().trim().equals(target)) {
					e = c;
					break;
				}
			}
		}
		if (!(e instanceof HtmlElement)) {
			return false;
		}
		// a link the user follows is offered to the app's WebViewClient first, as on a device
		String href = e.getAttribute("href");
		if (e.getTagName().equals("a") && !href.isEmpty() && !href.startsWith("javascript:") && getWebViewClient() != null
				&& getWebViewClient().shouldOverrideUrlLoading(view, page.getFullyQualifiedUrl(href).toString())) {
			schedule();
			return true;
		}
		HtmlPage before = page;
		((HtmlElement) e).click();
		if (page != before) {
			loaded(url());
		}
		schedule();
		return true;
	}

	private DomElement find(String idOrName) {
		if (page == null) {
			return null;
		}
		DomElement e = page.getElementById(idOrName);
		if (e == null && !page.getElementsByName(idOrName).isEmpty()) {
			e = page.getElementsByName(idOrName).get(0);
		}
		return e;
	}

	private static boolean isLocal(String url) {
		try {
			String host = new java.net.URL(url).getHost();
			return host.equals("127.0.0.1") || host.equals("localhost");
		} catch (IOException e) {
			return false;
		}
	}

	private WebClient client() {
		if (client != null) {
			return client;
		}
		client = new WebClient(BrowserVersion.CHROME);
		client.getOptions().setCssEnabled(false);
		client.getOptions().setThrowExceptionOnScriptError(false);
		client.getOptions().setThrowExceptionOnFailingStatusCode(false);
		client.setWebConnection(new LocalConnection());
		client.setPromptHandler((p, message, defaultValue) -> prompt(message, defaultValue));
		client.setAlertHandler((p, message) -> alert(message));
		client.setScriptPreProcessor((p, source, name, line, element) -> {
			expose(p != null ? p : page);
			return source;
		});
		client.addWebWindowListener(new WebWindowListener() {
			@Override
			public void webWindowOpened(WebWindowEvent e) {
			}

			@Override
			public void webWindowContentChanged(WebWindowEvent e) {
				if (e.getWebWindow() == client.getCurrentWindow() && e.getNewPage() instanceof HtmlPage) {
					page = (HtmlPage) e.getNewPage();
					// before the page's scripts and its onload handler run
					expose(page);
					if (getWebViewClient() != null) {
						getWebViewClient().onPageStarted(view, url(), null);
					}
				}
			}

			@Override
			public void webWindowClosed(WebWindowEvent e) {
			}
		});
		return client;
	}

	/** Puts the app's interface objects in the page's window, before each of its scripts runs. */
	private void expose(HtmlPage p) {
		if (p == null) {
			return;
		}
		ScriptableObject window = p.getEnclosingWindow().getScriptableObject();
		for (Map.Entry<String, Object> e : interfaces.entrySet()) {
			if (ScriptableObject.hasProperty(window, e.getKey())) {
				continue;
			}
			NativeObject js = new NativeObject();
			js.setParentScope(window);
			js.setPrototype(ScriptableObject.getObjectPrototype(window));
			for (Method m : e.getValue().getClass().getMethods()) {
				if (m.isAnnotationPresent(JavascriptInterface.class)) {
					js.put(m.getName(), js, new JavaMethod(e.getValue(), m.getName()));
				}
			}
			window.put(e.getKey(), window, js);
		}
	}

	/** A page's call of an interface method: the method of that name taking that many arguments. */
	private static class JavaMethod extends BaseFunction {
		private final Object target;
		private final String name;

		JavaMethod(Object target, String name) {
			this.target = target;
			this.name = name;
		}

		@Override
		public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
			for (Method m : target.getClass().getMethods()) {
				Class<?>[] types = m.getParameterTypes();
				if (!m.getName().equals(name) || types.length != args.length) {
					continue;
				}
				Object[] values = new Object[args.length];
				for (int i = 0; i < args.length; i++) {
					values[i] = fromJs(args[i], types[i]);
				}
				try {
					Object r = m.invoke(target, values);
					return r == null ? Undefined.instance : Context.javaToJS(r, scope);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
			return Undefined.instance;
		}

		private static Object fromJs(Object v, Class<?> type) {
			if (type == String.class) {
				return v == null || v instanceof Undefined ? null : Context.toString(v);
			} else if (type == boolean.class || type == Boolean.class) {
				return Context.toBoolean(v);
			} else if (type == int.class || type == Integer.class) {
				return (int) Context.toNumber(v);
			} else if (type == long.class || type == Long.class) {
				return (long) Context.toNumber(v);
			} else if (type == float.class || type == Float.class) {
				return (float) Context.toNumber(v);
			} else if (type == double.class || type == Double.class) {
				return Context.toNumber(v);
			}
			return v;
		}
	}

	/** The page has loaded: the app hears it after what the page's onload handed to the main thread. */
	private void loaded(final String url) {
		main.post(new Runnable() {
			@Override
			public void run() {
				WebChromeClient chrome = getWebChromeClient();
				if (chrome != null) {
					chrome.onProgressChanged(view, 100);
				}
				WebViewClient c = getWebViewClient();
				if (c != null) {
					c.onPageFinished(view, url);
				}
			}
		});
		schedule();
	}

	private void error(int code, String description, String url) {
		WebViewClient c = getWebViewClient();
		if (c != null) {
			c.onReceivedError(view, code, description, url);
		}
	}

	private String prompt(String message, String defaultValue) {
		WebChromeClient chrome = getWebChromeClient();
		JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
			@Override
			public void onJsResultComplete(JsResult r) {
			}
		});
		if (chrome == null || !chrome.onJsPrompt(view, url(), message, defaultValue, result)) {
			return null;
		}
		schedule();
		return result.getResult() ? result.getStringResult() : null;
	}

	private void alert(String message) {
		WebChromeClient chrome = getWebChromeClient();
		JsResult result = new JsResult(new JsResult.ResultReceiver() {
			@Override
			public void onJsResultComplete(JsResult r) {
			}
		});
		if (chrome == null || !chrome.onJsAlert(view, url(), message, result)) {
			alerts.add(message);
		}
	}

	/** Runs the page timers that are due, and comes back while any remain. */
	private void runDueJobs() {
		if (client == null) {
			return;
		}
		for (WebWindow w : client.getWebWindows()) {
			JavaScriptJobManager jobs = w.getJobManager();
			for (int n = jobs.getJobCount(); n > 0; n--) {
				JavaScriptJob job = jobs.getEarliestJob();
				if (job == null || !jobs.runSingleJob(job)) {
					break;
				}
			}
		}
		schedule();
	}

	private void schedule() {
		main.removeCallbacks(pump);
		if (client == null) {
			return;
		}
		for (WebWindow w : client.getWebWindows()) {
			if (w.getJobManager().getJobCount() > 0) {
				main.postDelayed(pump, 20);
				return;
			}
		}
	}

	/** Fetches pages of this machine with java.net; nothing else is fetched. */
	private static class LocalConnection implements WebConnection {
		@Override
		public WebResponse getResponse(WebRequest request) throws IOException {
			if (!isLocal(request.getUrl().toString())) {
				throw new IOException("not fetched, not on this machine: " + request.getUrl());
			}
			long start = System.currentTimeMillis();
			HttpURLConnection conn = (HttpURLConnection) request.getUrl().openConnection();
			conn.setRequestMethod(request.getHttpMethod().name());
			for (Map.Entry<String, String> h : request.getAdditionalHeaders().entrySet()) {
				conn.setRequestProperty(h.getKey(), h.getValue());
			}
			if (request.getHttpMethod() == HttpMethod.POST && request.getRequestBody() != null) {
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(request.getRequestBody().getBytes("UTF-8"));
				out.close();
			}
			int status = conn.getResponseCode();
			InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				byte[] b = new byte[4096];
				for (int n; (n = in.read(b)) > 0;) {
					body.write(b, 0, n);
				}
				in.close();
			}
			List<NameValuePair> headers = new ArrayList<NameValuePair>();
			for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
				if (h.getKey() != null) {
					for (String v : h.getValue()) {
						headers.add(new NameValuePair(h.getKey(), v));
					}
				}
			}
			conn.disconnect();
			return new WebResponse(new WebResponseData(body.toByteArray(), status, conn.getResponseMessage(), headers),
					request, System.currentTimeMillis() - start);
		}

		@Override
		public void close() {
		}
	}
}
