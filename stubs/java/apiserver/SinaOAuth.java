/*
 * Stands in for Sina Weibo's OAuth 1.0a sign-in endpoints (https://api.t.sina.com.cn/oauth/…), which can't be
 * reached here. The test host maps those https addresses to this server under /api.t.sina.com.cn/oauth/.
 * request_token issues a request token for the caller's oauth_callback; the authorize page stands for the user's
 * consent and links to that callback with a verifier; access_token trades an issued token and its verifier for an
 * access token and a user id.
 */
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SinaOAuth implements HttpHandler {
	private static final Pattern PARAM = Pattern.compile("(\\w+)=\"([^\"]*)\"");
	// request token -> {secret, callback, verifier}
	private final Map<String, String[]> requests = new ConcurrentHashMap<String, String[]>();
	private int users = 1000;

	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> p = params(exchange);
		String token = p.get("oauth_token");
		String[] request = token == null ? null : requests.get(token);
		// Unlike an OAuth 1.0a provider, this stub never checks oauth_signature, oauth_timestamp
		// or oauth_nonce, and takes any consumer key; a request_token call only needs the consumer
		// key and callback present.
		if (path.endsWith("/request_token") && p.get("oauth_consumer_key") != null && p.get("oauth_callback") != null) {
			String t = UUID.randomUUID().toString().replace("-", "");
			String secret = UUID.randomUUID().toString().replace("-", "");
			requests.put(t, new String[] { secret, p.get("oauth_callback"), null });
			send(exchange, 200, "oauth_token=" + t + "&oauth_token_secret=" + secret + "&oauth_callback_confirmed=true");
		} else if (path.endsWith("/authorize") && request != null) {
			request[2] = UUID.randomUUID().toString().substring(0, 6);
			String back = request[1] + "?oauth_token=" + token + "&oauth_verifier=" + request[2];
			send(exchange, 200, "<html><body><a href=\"" + back + "\">授权</a></body></html>");
		} else if (path.endsWith("/access_token") && request != null && request[2] != null
				&& request[2].equals(p.get("oauth_verifier"))) {
			requests.remove(token);
			send(exchange, 200, "oauth_token=" + UUID.randomUUID().toString().replace("-", "") + "&oauth_token_secret="
					+ UUID.randomUUID().toString().replace("-", "") + "&user_id=" + nextUser());
		} else {
			send(exchange, 401, "oauth_problem=token_rejected");
		}
	}

	private synchronized int nextUser() {
		return ++users;
	}

	/** The OAuth parameters of the Authorization header and the query. */
	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		String header = exchange.getRequestHeaders().getFirst("Authorization");
		if (header != null) {
			Matcher m = PARAM.matcher(header);
			while (m.find())
				p.put(m.group(1), URLDecoder.decode(m.group(2), "UTF-8"));
		}
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null)
			for (String pair : query.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0)
					p.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		return p;
	}

	private static void send(HttpExchange exchange, int status, String text) throws IOException {
		ApiServer.send(exchange, status, text.startsWith("<") ? "text/html;charset=utf-8" : "text/plain", text.getBytes("UTF-8"));
	}
}
