// Stand-in for the Sina Weibo SDK's User: a Weibo account.
package weibo4android;

public class User {
	private String name;

	User(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
