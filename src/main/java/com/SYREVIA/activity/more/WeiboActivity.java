/*
 * Shows and changes whether a Sina and a Tencent microblog account are linked, keeping credentials
 * in two private preference files: "SinaWeibo" (userKey, userSecret, userId) and "TencentWeibo"
 * (accessToken, accessTokenSecret). checkWeiboState reads those files to label each row and to set
 * the sinaChecked and tencentChecked flags, and onClick uses those flags to choose between
 * unbinding and binding. Tapping a linked row fetches its nickname and offers a dialog that
 * deletes the stored keys. Tapping an unlinked row starts an OAuth exchange: Sina through a
 * signpost provider, SinaViewActivity and onNewIntent; Tencent through WebViewActivity and
 * onActivityResult. The Sina provider and consumer fields must survive from the start of that
 * exchange to its callback.
 */
package com.SYREVIA.activity.more;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.SYREVIA.R;
import com.SYREVIA.activity.ParentActivity;
import com.SYREVIA.activity.utils.TitleLayoutUtil;
import com.SYREVIA.util.SystemConfig;
import com.mobclick.android.MobclickAgent;

import java.io.IOException;
import java.util.Map;

import oauth.signpost.OAuthProvider;
import oauth.signpost.basic.DefaultOAuthProvider;
import oauth.signpost.commonshttp.CommonsHttpOAuthConsumer;
import oauth.signpost.exception.OAuthCommunicationException;
import oauth.signpost.exception.OAuthExpectationFailedException;
import oauth.signpost.exception.OAuthMessageSignerException;
import oauth.signpost.exception.OAuthNotAuthorizedException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.xmlpull.v1.XmlPullParserException;

import weibo4android.User;
import weibo4android.Weibo;
import weibo4android.WeiboException;

/**
 * Handles both row taps and the title bar's back button in one onClick, comparing the clicked view
 * against the stored references.
 */
public class WeiboActivity extends ParentActivity implements View.OnClickListener,
        DialogInterface.OnClickListener {

    /**
     * Tapping r1 runs the Sina branch of onClick and tapping r2 runs the Tencent branch.
     */
    RelativeLayout r1, r2;
    TextView sinaWeibo_state;
    TextView tencentWeibo_state;
    SharedPreferences tencentshared;
    SharedPreferences sinaUserData;
    SharedPreferences tencentUserData;
    SharedPreferences shared, pres;
    /**
     * Written only by checkWeiboState; true when both the stored key and the stored secret are
     * non-empty.
     */
    boolean sinaChecked;
    boolean tencentChecked;
    String nick, nickname;
    private RelativeLayout parentLayout;
    private TitleLayoutUtil titleLayoutUtil;

    /**
     * Used both as the request code for WebViewActivity and as the result code it must return, so
     * onActivityResult accepts only a result that matches both.
     */
    private static final int REQUEST_CODE = 0x01;
    private String accessToken;
    private String accessTokenSecret;
    private String requestToken;
    private String requestTokenSecret;
    private String verifier;

    String pin;
    String userId;
    private String authUrl;

    /**
     * Created in getAuthenticationURL and read again in getsinaAccessToken and onNewIntent, so
     * those two depend on it having run first in this instance.
     */
    OAuthProvider httpOauthprovider;

    CommonsHttpOAuthConsumer httpOauthConsumer;


    /**
     * With auth true, p[0] and p[1] are the access token and secret; otherwise they are a user id
     * and a password. p needs at least two elements. The consumer key and secret are set as
     * JVM-wide system properties before the client is built.
     */
    private Weibo getWeibo(boolean auth, String... p) {

        System.setProperty("weibo4j.oauth.consumerKey", SystemConfig.consumerKey);
        System.setProperty("weibo4j.oauth.consumerSecret", SystemConfig.consumerSecret);
        Weibo sina = new Weibo();
        if (auth) {
            sina.setToken(p[0], p[1]);
        } else {
            sina.setUserId(p[0]);
            sina.setPassword(p[1]);
        }
        return sina;

    }
    /**
     * Holds the nickname from the most recent getTencentNickName call, or null after a parse
     * failure.
     */
    String sc_name;

    /**
     * Reads the screen name through a token-authenticated client; any library or network exception
     * propagates to onClick, which catches every Exception.
     */
    private String getSinaNickName(String userId, String userKey, String userSecret) throws ClientProtocolException, IOException, XmlPullParserException,
            WeiboException {
        String nickname;
        Weibo w = getWeibo(true, userKey, userSecret);
        User user = w.getUserDetail(userId);
        nickname = user.getName();
        return nickname;
    }

    /**
     * Reloads accessToken and accessTokenSecret from preferences, overwriting those fields, then
     * asks for the caller's details as JSON.
     */
    private String getTencentNickName(String userKey) throws ClientProtocolException, IOException {
        TencentWeibo w = new TencentWeibo();
        SharedPreferences shared = getSharedPreferences("TencentWeibo", MODE_PRIVATE);
        accessToken = shared.getString("accessToken", "");
        accessTokenSecret = shared.getString("accessTokenSecret", "");
        String res = w.getMyDetails(userKey, accessTokenSecret, "JSON");
        JSONObject json;
        try {
            // The "data" member is read as a string and parsed a second time. For example,
            // {"data":{"nick":"abc"}} gives data = {"nick":"abc"} and then "abc". A reply that is
            // not a JSON object throws ClassCastException, which this catch does not handle and
            // which reaches onClick.
            json = (JSONObject) new JSONTokener(res).nextValue();
            String data = json.getString("data");
            JSONObject json1 = (JSONObject) new JSONTokener(data).nextValue();
            sc_name = json1.getString("nick");
        } catch (JSONException e) {
            // On a parse failure no nickname is returned, not a previous one.
            e.printStackTrace();
            sc_name = null;
        }
        return sc_name;
    }

    /**
     * Called from onCreate, onResume and after each unbind, so the labels always reflect what is
     * in preferences. Each service counts as bound only when both of its values are non-empty.
     */
    public void checkWeiboState() {

        sinaUserData = getSharedPreferences("SinaWeibo", MODE_PRIVATE);
        String userKey1 = sinaUserData.getString("userKey", "");
        String userSecret = sinaUserData.getString("userSecret", "");
        if (userKey1 != null && !userKey1.equals("") && userSecret != null && !userSecret.equals("")) {
            sinaChecked = true;
            // Black "bound" text versus gray "not bound" text is the only visible cue of each
            // state.
            sinaWeibo_state.setText("已绑定");
            sinaWeibo_state.setTextColor(Color.BLACK);
        } else {
            sinaChecked = false;
            sinaWeibo_state.setText("未绑定");
            sinaWeibo_state.setTextColor(Color.GRAY);
        }
        tencentUserData = getSharedPreferences("TencentWeibo", MODE_PRIVATE);
        String accessToken1 = tencentUserData.getString("accessToken", "");
        String accessTokenSecret1 = tencentUserData.getString("accessTokenSecret", "");
        if (accessToken1 != null && !accessToken1.equals("") && accessTokenSecret1 != null && !accessTokenSecret1.equals("")) {
            tencentChecked = true;
            tencentWeibo_state.setText("已绑定");
            tencentWeibo_state.setTextColor(Color.BLACK);
        } else {
            tencentChecked = false;
            tencentWeibo_state.setText("未绑定");
            tencentWeibo_state.setTextColor(Color.GRAY);
        }
    }

    /**
     * 获取AccessToken和AccessSecret
     */
    protected void getAccessToken() {
        // Exchanges the request token and secret saved by startWebView, together with the verifier
        // from onActivityResult, for access credentials.
        TencentWeibo tWeibo = new TencentWeibo();
        Map<String, String> map = tWeibo.getAccessToken(requestToken, requestTokenSecret,
                verifier);
        accessToken = map.get("oauth_token");
        accessTokenSecret = map.get("oauth_token_secret");

        // Only the token is tested; the secret is saved as returned. A reply without "oauth_token"
        // yields null, so nothing is saved and no message is shown.
        if (!TextUtils.isEmpty(accessToken)) {
            // accessToken和密钥都不为空，保存起来

            pres = getSharedPreferences("TencentWeibo", MODE_PRIVATE);
            SharedPreferences.Editor e = pres.edit();
            e.putString("accessToken", accessToken);
            e.putString("accessTokenSecret", accessTokenSecret);
            // commit writes synchronously, so the onResume that follows onActivityResult already
            // sees the new token.
            e.commit();
            Toast.makeText(getApplicationContext(), "绑定微博成功", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requires httpOauthConsumer to be set beforehand. On any failure the exception is swallowed
     * and null is returned.
     */
    public String getAuthenticationURL() {
        try {
            // Signpost's retrieveRequestToken signs with httpOauthConsumer, stores the request
            // token and secret in that consumer, and returns the authorize URL carrying the
            // callback.
            httpOauthprovider = new DefaultOAuthProvider(
                    "https://api.t.sina.com.cn/oauth/request_token",
                    "https://api.t.sina.com.cn/oauth/access_token",
                    "https://api.t.sina.com.cn/oauth/authorize");

            authUrl = httpOauthprovider
                    .retrieveRequestToken(httpOauthConsumer, SystemConfig.callBackUrl);
        } catch (Exception e) {
            e.printStackTrace();
            authUrl = null;
        }
        return authUrl;
    }

    /**
     * 获取AccessToken和AccessSecret
     */
    protected void getsinaAccessToken() {

        // Uses the pin field as the verifier for the access-token exchange on the provider built
        // by getAuthenticationURL.
        System.setProperty("weibo4j.oauth.consumerKey", SystemConfig.consumerKey);
        System.setProperty("weibo4j.oauth.consumerSecret", SystemConfig.consumerSecret);
        try {
            // A new consumer is created here, and the access token and secret retrieved next are
            // stored in it.
            httpOauthConsumer = new CommonsHttpOAuthConsumer(
                    SystemConfig.consumerKey, SystemConfig.consumerSecret);
            httpOauthprovider.setOAuth10a(true);
            httpOauthprovider.retrieveAccessToken(httpOauthConsumer, pin);
        } catch (OAuthMessageSignerException e) {
            e.printStackTrace();
        } catch (OAuthNotAuthorizedException e) {
            e.printStackTrace();
        } catch (OAuthExpectationFailedException e) {
            e.printStackTrace();
        } catch (OAuthCommunicationException e) {
            e.printStackTrace();
        }
        // When the exchange above failed, the response has no "user_id" and nothing is bound.
        if (httpOauthprovider.getResponseParameters().get("user_id") == null) {
            Toast.makeText(getApplicationContext(), "绑定微博失败，请稍后再试！", Toast.LENGTH_SHORT).show();
            return;
        }
        // Signpost keeps response parameters as sorted sets of values, so first() takes the single
        // user_id value.
        userId = httpOauthprovider.getResponseParameters()
                .get("user_id").first();
        // After retrieveAccessToken the consumer holds the access token and secret, and these are
        // what gets stored.
        String Key = httpOauthConsumer.getToken();
        String Secret = httpOauthConsumer.getTokenSecret();

        shared = getSharedPreferences("SinaWeibo", MODE_PRIVATE);
        SharedPreferences.Editor e = shared.edit();
        e.putString("userKey", Key);
        e.putString("userSecret", Secret);
        e.putString("userId", userId);
        e.commit();
        Toast.makeText(getApplicationContext(), "绑定微博成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * 调用WebViewActivity回调该方法
     *
     * @param requestCode 请求验证码
     * @param resultCode  返回验证码
     * @param data        回传的内容对象
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 返回请求验证码则处理数据
        if (requestCode == REQUEST_CODE && resultCode == REQUEST_CODE) {
            // Reached only when both codes match, so the extras come from WebViewActivity; an
            // empty verifier means the user did not authorize and nothing is stored.
            Bundle bundle = data.getExtras();
            verifier = bundle.getString("verifier");
            if (!TextUtils.isEmpty(verifier)) {
                getAccessToken();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // overridePendingTransition must follow finish directly for the slide-out animation to
        // apply to this exit.
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    @Override
    public void onClick(View v) {
        if (v == r1) {
            // Logs an analytics event before either branch runs, so taps are counted whether they
            // bind or unbind.
            MobclickAgent.onEvent(this, "38");
            if (sinaChecked) {
                sinaUserData = getSharedPreferences("SinaWeibo", MODE_PRIVATE);
                String userId = sinaUserData.getString("userId", "");

                String userKey = sinaUserData.getString("userKey", "");
                String userSecret = sinaUserData.getString("userSecret", "");
                try {
                    // Runs the profile request while the tap is being handled. Any failure sets
                    // nick to null and shows a toast, and the else branch below then shows the
                    // same toast a second time.
                    nick = getSinaNickName(userId, userKey, userSecret);
                } catch (Exception e) {
                    nick = null;
                    Toast.makeText(getApplicationContext(), "获取新浪微博昵称失败，请稍后再试！",
                            Toast.LENGTH_SHORT).show();
                }
                if (nick != null) {
                    new AlertDialog.Builder(this)
                            .setTitle("取消新浪微博绑定？")
                            .setMessage("新浪微博昵称:" + nick)
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog, int whichButton) {
                                            // Removing all three keys makes checkWeiboState treat
                                            // the account as unbound; the re-check updates the
                                            // label and sinaChecked.
                                            SharedPreferences.Editor e = sinaUserData.edit();
                                            e.remove("userId");
                                            e.remove("userKey");
                                            e.remove("userSecret");
                                            e.commit();
                                            checkWeiboState();
                                        }
                                    }
                            )
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int whichButton) {
                                            dialog.dismiss();
                                        }
                                    }
                            )
                            .show();
                } else {
                    Toast.makeText(getApplicationContext(), "获取新浪微博昵称失败，请稍后再试！",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                // A new consumer is built on every bind attempt because getAuthenticationURL
                // requires one and stores the new request token in it. That consumer must stay in
                // this field until onNewIntent completes the exchange.
                System.setProperty("weibo4j.oauth.consumerKey", SystemConfig.consumerKey);
                System.setProperty("weibo4j.oauth.consumerSecret", SystemConfig.consumerSecret);
                try {
                    httpOauthConsumer = new CommonsHttpOAuthConsumer(
                            SystemConfig.consumerKey, SystemConfig.consumerSecret);
                    String authurl = getAuthenticationURL();
                    if (authurl == null) {
                        Toast.makeText(getApplicationContext(), "绑定微博失败，请稍后再试！",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // SinaViewActivity receives the authorize URL under "url"; the flow resumes in
                    // onNewIntent and not through a result.
                    Intent intent = new Intent(this, SinaViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", authurl);
                    intent.putExtras(bundle);
                    this.startActivity(intent);
                } catch (Exception e) {
                    // The exception is discarded without a message to the user.
                    e.getMessage();
                }
            }
        } else if (v == r2) {
            MobclickAgent.onEvent(this, "39");
            if (tencentChecked) {
                tencentUserData = getSharedPreferences("TencentWeibo", MODE_PRIVATE);
                // The stored access token is passed as the userKey argument; getTencentNickName
                // reloads the secret itself.
                String accessToken = tencentUserData.getString("accessToken", "");
                try {
                    nickname = getTencentNickName(accessToken);
                } catch (Exception e) {
                    nickname = null;
                    Toast.makeText(getApplicationContext(), "获取腾讯微博昵称失败，请稍后再试！",
                            Toast.LENGTH_SHORT).show();
                }
                if (nickname != null) {
                    new AlertDialog.Builder(this)
                            .setTitle("取消腾讯微博绑定？")
                            .setMessage("腾讯微博昵称:" + nickname)
                            .setPositiveButton("确定",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(
                                                DialogInterface dialog, int whichButton) {
                                            // Deleting both values is enough, since
                                            // checkWeiboState tests only these two keys for
                                            // Tencent.
                                            SharedPreferences.Editor ed = tencentUserData.edit();
                                            ed.remove("accessToken");
                                            ed.remove("accessTokenSecret");
                                            ed.commit();
                                            checkWeiboState();
                                        }
                                    }
                            )
                            .setNegativeButton("取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int whichButton) {
                                            dialog.dismiss();
                                        }
                                    }
                            )
                            .show();
                } else {
                    Toast.makeText(getApplicationContext(), "获取腾讯微博昵称失败，请稍后再试！",
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                // No Tencent credentials are stored, so the request-token flow starts.
                startWebView();
            }
        } else if (v == titleLayoutUtil.leftButton) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // layoutInflater is inherited from ParentActivity.
        parentLayout = (RelativeLayout) layoutInflater.inflate(R.layout.weibo, null);
        setContentView(parentLayout);
        titleLayoutUtil = new TitleLayoutUtil(parentLayout);
        titleLayoutUtil.setButtonInvisable(RIGHT_IN_VISABLE);
        titleLayoutUtil.setTitleText(R.string.weibo);
        titleLayoutUtil.leftButton.setOnClickListener(this);

        r1 = (RelativeLayout) findViewById(R.id.r1);
        r1.setOnClickListener(this);
        r2 = (RelativeLayout) findViewById(R.id.r2);
        r2.setOnClickListener(this);
        sinaWeibo_state = (TextView) findViewById(R.id.sinaWeibo_state);
        tencentWeibo_state = (TextView) findViewById(R.id.tencentWeibo_state);
        // Must run after the two label views are found, because it writes to them.
        checkWeiboState();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Intents without a data URI are ignored. Otherwise httpOauthprovider and
        // httpOauthConsumer must still hold the objects from getAuthenticationURL, since the
        // consumer carries the request token being exchanged.
        Uri uri = intent.getData();
        if (uri != null) {
            String verifier1 = uri.getQueryParameter("oauth_verifier");
            try {
                httpOauthprovider.setOAuth10a(true);
                httpOauthprovider.retrieveAccessToken(
                        httpOauthConsumer, verifier1);

            } catch (OAuthMessageSignerException e) {
                e.printStackTrace();
            } catch (OAuthNotAuthorizedException e) {
                e.printStackTrace();
            } catch (OAuthExpectationFailedException e) {
                e.printStackTrace();
            } catch (OAuthCommunicationException e) {
                e.printStackTrace();
            }
            // As in getsinaAccessToken, a failed exchange (denied, no network) leaves no "user_id",
            // and nothing is bound.
            if (httpOauthprovider.getResponseParameters().get("user_id") == null) {
                Toast.makeText(getApplicationContext(), "绑定微博失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                return;
            }
            // The same storage steps as getsinaAccessToken, writing the user id and the access
            // token and secret that the consumer now holds.
            userId = httpOauthprovider
                    .getResponseParameters().get("user_id").first();
            String Key = httpOauthConsumer.getToken();
            String Secret = httpOauthConsumer.getTokenSecret();

            shared = getSharedPreferences("SinaWeibo", MODE_PRIVATE);
            SharedPreferences.Editor e = shared.edit();
            e.putString("userKey", Key);
            e.putString("userSecret", Secret);
            e.putString("userId", userId);
            e.commit();
            Toast.makeText(getApplicationContext(), "绑定微博成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the labels after returning from any of the authorization screens.
        checkWeiboState();
    }

    /**
     * 启动WebView获取认证码
     */
    protected void startWebView() {
        // Keeps the request token and secret in fields because getAccessToken needs them once
        // onActivityResult delivers the verifier.
        TencentWeibo tWeibo = new TencentWeibo();
        Map<String, String> map = tWeibo.getRequestToken();
        requestToken = map.get("oauth_token");
        requestTokenSecret = map.get("oauth_token_secret");

        String url = "oauth_token=" + requestToken;
        Intent intent = new Intent(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        // The authorize URL carries only oauth_token. WebViewActivity must return REQUEST_CODE as
        // its result code for the exchange to go on.
        bundle.putString("urlStr", "https://open.t.qq.com/cgi-bin/authorize?" + url);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE);
    }
}
