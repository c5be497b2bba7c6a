/*
 * Composes and posts a short message to the Sina or Tencent microblog named by the "Share_TAG"
 * extra ("sina" or "tencent"). The text box is prefilled with SystemConfig.share_microblog
 * followed by the "text" extra. onCreate and onResume reload that service's credentials from the
 * same preference files WeiboActivity writes, and switch a hint between two strings depending on
 * whether they are present. A TextWatcher keeps a remaining-character counter against a
 * 140-character limit. onClick refuses over-long text, opens WeiboActivity when credentials are
 * missing, and otherwise posts through the weibo4android client or TencentWeibo.add.
 */
package com.SYREVIA.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.SYREVIA.R;
import com.SYREVIA.activity.ParentActivity;
import com.SYREVIA.activity.utils.TitleLayoutUtil;
import com.SYREVIA.util.SystemConfig;

import weibo4android.Weibo;
import weibo4android.WeiboException;

public class WeiboSend extends Activity implements View.OnClickListener {
    /**
     * Checked by onClick and used by the counter; each char counts as one.
     */
    final int MAX_LENGTH = 140;
    Button sendbutton, weibo_left;
    String userKey, userSecret;
    SharedPreferences settings;
    SharedPreferences sharedtencent;
    EditText edit;
    TextView text1, text2;
    /**
     * edit_length is the remaining count computed once in onCreate, while Length is recomputed on
     * every text change.
     */
    int edit_length;
    int Length;
    private RelativeLayout parentLayout;
    private TitleLayoutUtil titleLayoutUtil;
    private String accessToken;
    private String accessTokenSecret;

    /**
     * With auth true, p[0] and p[1] are the stored key and secret. Otherwise p holds a user id and
     * a password.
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

    @Override
    public void onClick(View v) {
        if (v == sendbutton) {
            // The limit is MAX_LENGTH, as in the remaining count. Each char counts as
            // one.
            if (edit.getText().length() > MAX_LENGTH) {
                Toast.makeText(this, "字数超过限制，请修改", Toast.LENGTH_LONG).show();
            } else {

                // Extras must be present with a Share_TAG, or this throws. Any value other than
                // "sina" or "tencent" sends nothing and shows no message.
                String shareType = this.getIntent().getExtras().getString("Share_TAG");
                if (shareType.equals("sina")) {
                    // userKey and userSecret come from onCreate or onResume, so credentials bound
                    // in WeiboActivity count once this screen resumes.
                    if ("".equals(userKey) || userKey == null || "".equals(userSecret) || userSecret == null) {
                        Toast.makeText(this, "请先绑定微博", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(this, WeiboActivity.class);
                        startActivity(intent);
                    } else {
                        shareToWeibo(userKey, userSecret);
                        Toast.makeText(this, "发送成功", Toast.LENGTH_LONG).show();
                    }

                }
                if (shareType.equals("tencent")) {
                    if ("".equals(accessToken) || accessToken == null || "".equals(accessTokenSecret) || accessTokenSecret == null) {
                        Toast.makeText(this, "请先绑定微博", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(this, WeiboActivity.class);
                        startActivity(intent);
                    } else {
                        TencentWeibo tWeibo = new TencentWeibo();
                        // The post goes out with the current text, and the service's reply is only
                        // printed.
                        String res = tWeibo.add(accessToken, accessTokenSecret, "json", edit.getText().toString(), "127.0.0.1");
                        System.out.println(res);
                        Toast.makeText(this, "发送成功", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
        if (v == weibo_left) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        parentLayout = (RelativeLayout) layoutInflater.inflate(R.layout.sendweibo, null);
        setContentView(parentLayout);
        titleLayoutUtil = new TitleLayoutUtil(parentLayout);
        titleLayoutUtil.setButtonInvisable(ParentActivity.RIGHT_IN_VISABLE);
        titleLayoutUtil.setTitleText(R.string.weibo_center);
        titleLayoutUtil.leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        String shareType = intent.getExtras().getString("Share_TAG");
        String shareText = intent.getExtras().getString("text");

        edit = (EditText) findViewById(R.id.edit);
        // The prefix is set first and the share text appended after it. For example, a 20-char
        // prefix plus 30 chars of text gives edit_length = 140 - 50 = 90.
        edit.setText(SystemConfig.share_microblog);
        edit.append(shareText);
        edit_length = MAX_LENGTH - edit.getText().length();
        text1 = (TextView) findViewById(R.id.weibo_text1);
        text2 = (TextView) findViewById(R.id.weibo_text2);
        text2.setText("还能输入" + edit_length + "个字");

        if (shareType.equals("sina")) {
            titleLayoutUtil.setTitleText(R.string.send_weibo_tv01);
            SharedPreferences settings = getSharedPreferences("SinaWeibo", MODE_PRIVATE);
            userKey = settings.getString("userKey", "");
            userSecret = settings.getString("userSecret", "");
            if ("".equals(userKey) || userKey == null || "".equals(userSecret) || userSecret == null) {
                text1.setText(R.string.weibotext1);
            } else {
                text1.setText(R.string.weibolock);
            }
        }

        if (shareType.equals("tencent")) {
            titleLayoutUtil.setTitleText(R.string.send_weibo_tv02);
            SharedPreferences sharedtencent = getSharedPreferences("TencentWeibo", MODE_PRIVATE);
            accessToken = sharedtencent.getString("accessToken", "");
            accessTokenSecret = sharedtencent.getString("accessTokenSecret", "");
            if ("".equals(accessToken) || accessToken == null || "".equals(accessTokenSecret) || accessTokenSecret == null) {
                text1.setText(R.string.weibotext1);
            } else {
                text1.setText(R.string.weibolock);
            }
        }

        // Each change runs before, on and after in that order. The label set from the stale
        // edit_length in beforeTextChanged is replaced by afterTextChanged using Length from
        // onTextChanged.
        edit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                Length = MAX_LENGTH - edit.getText().length();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                text2.setText("还能输入" + edit_length + "个字");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A negative Length means text over the limit. For example, 150 chars give Length
                // = -10, shown as 10 over.
                if (Length >= 0) {
                    text2.setText("还能输入" + Length + "个字");
                } else {
                    text2.setText("字数超过" + Math.abs(Length) + "个字");
                }
            }
        });
        sendbutton = (Button) findViewById(R.id.sendweibo);
        sendbutton.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads credentials so that binding in WeiboActivity, opened from onClick, takes effect
        // when this screen returns.
        String shareType = this.getIntent().getExtras().getString("Share_TAG");

        if (shareType.equals("sina")) {
            SharedPreferences settings = getSharedPreferences("SinaWeibo", MODE_PRIVATE);
            userKey = settings.getString("userKey", "");
            userSecret = settings.getString("userSecret", "");
            if ("".equals(userKey) || userKey == null || "".equals(userSecret) || userSecret == null) {
                text1.setText(R.string.weibotext1);
            } else {
                text1.setText(R.string.weibolock);
            }
        }

        if (shareType.equals("tencent")) {
            SharedPreferences shared = getSharedPreferences("TencentWeibo", MODE_PRIVATE);
            accessToken = shared.getString("accessToken", "");
            accessTokenSecret = shared.getString("accessTokenSecret", "");
            if ("".equals(accessToken) || accessToken == null || "".equals(accessTokenSecret) || accessTokenSecret == null) {
                text1.setText(R.string.weibotext1);
            } else {
                text1.setText(R.string.weibolock);
            }
        }
    }

    /**
     * Builds an authenticated client from the given key and secret and posts the editor text.
     * Failures are printed and not rethrown.
     */
    public void shareToWeibo(String userKey, String userSecret) {

        try {
            System.setProperty("weibo4j.oauth.consumerKey", SystemConfig.consumerKey);
            System.setProperty("weibo4j.oauth.consumerSecret", SystemConfig.consumerSecret);
            Weibo weibo = getWeibo(true, userKey, userSecret);
            weibo.updateStatus(edit.getText().toString());
        } catch (WeiboException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
