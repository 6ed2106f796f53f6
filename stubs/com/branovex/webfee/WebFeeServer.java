/*
 * Stand-in for the telecom fee server (the fixed address in UrlBuilder; not in the tree), served by
 * the GamePlus server stand-in under /webfee. Plain: pay ways, DES keys per payer, Alipay orders
 * (with a merchant RSA key made at start), card and SMS fee results. Billing answers unpaid: an SMS
 * fee is never charged (resultKey "01"), nor is a card; an Alipay order is handed to the Alipay
 * stand-in, which has no account to pay from.
 */
package com.branovex.webfee;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class WebFeeServer implements HttpHandler {

	private final Map<String, String> desKeys = new HashMap<String, String>();
	private final Random random = new Random();
	private KeyPair merchant;
	private int nextTransaction = 1;

	public void handle(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		String query = ex.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		String path = ex.getRequestURI().getPath();
		String reply;
		synchronized (this) {
			reply = reply(path.substring(path.lastIndexOf('/') + 1), q);
		}
		System.out.println("Fee server: GET " + ex.getRequestURI() + " -> "
				+ (reply.length() > 160 ? reply.substring(0, 160) + "..." : reply));
		byte[] out = reply.getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private String reply(String name, Map<String, String> q) {
		if (name.equals("payWayList.json")) {
			StringBuilder ways = new StringBuilder();
			for (String way : new String[] { "sms", "card", "aidou", "telfare", "alipay", "handpay" }) {
				ways.append(ways.length() > 0 ? "," : "").append("{\"name\":\"").append(way).append("\",\"isShow\":1}");
			}
			return result("0", "") + ",\"payWayList\":[" + ways + "]}";
		}
		if (name.equals("getEncryptKey.json")) {
			return result("0", "") + ",\"desKey\":\"" + desKey(q.get("fromer")) + "\"}";
		}
		if (name.equals("resultOfSMS.json")) {
			return result("0", "The phone bill was not charged.") + ",\"resultKey\":\"01\"}";
		}
		if (name.equals("requestForSZF.json") || name.equals("alipayRequest.json") || name.equals("xmobo.json")
				|| name.equals("netAidouPay.json")) {
			String source = q.get("serialno") + q.get("gameUserId") + q.get("fromer");
			if (name.equals("netAidouPay.json")) {
				source = q.get("serialno") + q.get("USERID") + q.get("gameId") + q.get("fromer");
			} else if (name.equals("requestForSZF.json")) {
				source = q.get("serialno") + q.get("cardno") + q.get("fromer");
			}
			if (!signed(source, q.get("fromer"), q.get("validatecode"))) {
				return result("1", "The request's check code is wrong.") + "}";
			}
			String transaction = "T" + nextTransaction++;
			if (name.equals("alipayRequest.json")) {
				return result("0", "") + ",\"transactionId\":\"" + transaction + "\",\"partner\":\"2088000000000000\""
						+ ",\"seller\":\"pay@fee.example\",\"callbackUrl\":\"" + System.getProperty("webfee.prefix")
						+ "/alipayNotify\",\"rsaPrivate\":\"" + b64(merchant().getPrivate().getEncoded())
						+ "\",\"rsaAlipayPublic\":\"" + b64(merchant().getPublic().getEncoded()) + "\"}";
			}
			if (name.equals("xmobo.json")) {
				return result("1", "Handpay is not open for this game.") + "}";
			}
			if (name.equals("netAidouPay.json")) {
				return result("1", "Not enough aidou.") + "}";
			}
			return result("0", "") + ",\"transactionId\":\"" + transaction + "\"}";
		}
		if (name.equals("resultOfSZF.json")) {
			return "{\"result\":{\"resultcode\":1,\"resultmsg\":\"The card was not charged.\"}}";
		}
		if (name.equals("getAiDouBalance.json")) {
			return result("0", "") + ",\"aidouBalance\":0}";
		}
		return result("1", "This community account service is not open.") + "}";
	}

	private String desKey(String payer) {
		String key = desKeys.get(payer);
		if (key == null) {
			key = String.format("%08d", random.nextInt(100000000));
			desKeys.put(payer, key);
		}
		return key;
	}

	/** the client's check code: Base64 of Base64 of DES(source) with the payer's key */
	private boolean signed(String source, String payer, String code) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
					.generateSecret(new DESKeySpec(desKey(payer).getBytes("UTF-8"))));
			String expected = b64(b64(cipher.doFinal(source.getBytes("UTF-8"))).getBytes("UTF-8"));
			return expected.equals(code);
		} catch (Exception e) {
			return false;
		}
	}

	private KeyPair merchant() {
		if (merchant == null) {
			try {
				KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
				g.initialize(1024);
				merchant = g.generateKeyPair();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return merchant;
	}

	private static String b64(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	private static String result(String code, String message) {
		return "{\"result\":{\"resultcode\":\"" + code + "\",\"resultmsg\":\"" + message + "\"}";
	}
}
