// Stand-in for the Tencent Weibo client, without network. Tokens are made from what each call is
// given: a request token pair is fresh for each sign-in, the access token pair is signed from the
// request token pair and the verifier (HMAC_SHA1), and the nickname is made from the access token.
// Answers of getMyDetails and add are JSON like the service's: "ret" 0 on success.
package com.SYREVIA.activity.more;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class TencentWeibo {

	/**
	 * @return oauth_token and oauth_token_secret of a new request token
	 */
	public Map<String, String> getRequestToken() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("oauth_token", UUID.randomUUID().toString().replace("-", ""));
		map.put("oauth_token_secret", UUID.randomUUID().toString().replace("-", ""));
		return map;
	}

	/**
	 * @return oauth_token and oauth_token_secret of the access token; empty when the request token
	 *         or the verifier is missing
	 */
	public Map<String, String> getAccessToken(String requestToken, String requestTokenSecret,
			String verifier) {
		Map<String, String> map = new HashMap<String, String>();
		if (isEmpty(requestToken) || isEmpty(requestTokenSecret) || isEmpty(verifier)) {
			return map;
		}
		map.put("oauth_token", sign(requestToken + "&" + verifier, requestTokenSecret));
		map.put("oauth_token_secret", sign(verifier, requestTokenSecret + "&" + requestToken));
		return map;
	}

	/**
	 * @return {"ret":0,"msg":"ok","data":{"nick":...}} for a token pair, an error answer without
	 *         data otherwise (always JSON, whatever the format asked for)
	 */
	public String getMyDetails(String accessToken, String accessTokenSecret, String format) {
		try {
			if (isEmpty(accessToken) || isEmpty(accessTokenSecret)) {
				return error("check sign error");
			}
			JSONObject data = new JSONObject();
			data.put("nick", "腾讯用户" + accessToken.substring(0, Math.min(6, accessToken.length())));
			JSONObject json = new JSONObject();
			json.put("ret", 0);
			json.put("msg", "ok");
			json.put("data", data);
			return json.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Posts content; fails without a token pair or with empty content.
	 */
	public String add(String accessToken, String accessTokenSecret, String format, String content,
			String clientip) {
		try {
			if (isEmpty(accessToken) || isEmpty(accessTokenSecret)) {
				return error("check sign error");
			}
			if (isEmpty(content)) {
				return error("content is empty");
			}
			JSONObject data = new JSONObject();
			data.put("time", System.currentTimeMillis() / 1000);
			JSONObject json = new JSONObject();
			json.put("ret", 0);
			json.put("msg", "ok");
			json.put("data", data);
			return json.toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String error(String msg) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("ret", 3);
		json.put("msg", msg);
		return json.toString();
	}

	/**
	 * Hex of the HMAC-SHA1 of data under key.
	 */
	private static String sign(String data, String key) {
		try {
			byte[] digest = HMAC_SHA1.HmacSHA1Encrypt(data, key);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
