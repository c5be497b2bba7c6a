// Stand-in for the Sina Weibo SDK's Weibo client, without network: a call succeeds when the
// client holds credentials (a token pair, or a user id and password) and throws WeiboException
// otherwise. Account names are made from the user id asked for.
package weibo4android;

public class Weibo {
	private String token;
	private String tokenSecret;
	private String userId;
	private String password;

	public void setToken(String token, String tokenSecret) {
		this.token = token;
		this.tokenSecret = tokenSecret;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	private void checkCredentials() throws WeiboException {
		boolean tokenSet = !isEmpty(token) && !isEmpty(tokenSecret);
		boolean passwordSet = !isEmpty(userId) && !isEmpty(password);
		if (!tokenSet && !passwordSet) {
			throw new WeiboException("未授权");
		}
	}

	public User getUserDetail(String id) throws WeiboException {
		checkCredentials();
		if (isEmpty(id)) {
			throw new WeiboException("用户不存在");
		}
		return new User("新浪用户" + id);
	}

	public void updateStatus(String status) throws WeiboException {
		checkCredentials();
		if (isEmpty(status)) {
			throw new WeiboException("内容为空");
		}
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
