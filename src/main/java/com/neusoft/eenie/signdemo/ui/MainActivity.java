/*
 * Login screen that restores remembered credentials from the "config" preferences, then validates
 * and saves them on any button click and posts a URL-encoded form to the sign-in page. The HTML
 * reply goes to HtmlTools.parseHtmlTitle. A flag of "控制台" counts as success and opens SignActivity
 * with the mid and manager name; any other reply or a network error shows a cancelable failure
 * dialog. OkHttp callbacks run off the main thread, so every UI change is posted through btnSign.
 */
package com.neusoft.eenie.signdemo.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import com.neusoft.eenie.signdemo.R;
import com.neusoft.eenie.signdemo.bean.FlagInfo;
import com.neusoft.eenie.signdemo.bean.UserInfo;
import com.neusoft.eenie.signdemo.http.OKHttpUtiles;
import com.neusoft.eenie.signdemo.utile.HtmlTools;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    Button btnSign, btnLoad, btnIndex;
    private EditText editName, editPwd;
    final String TAG = "MainActivity";
    SharedPreferences sp;
    CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
        editPwd = (EditText) findViewById(R.id.editPwd);
        editName = (EditText) findViewById(R.id.editName);
        sp = getSharedPreferences("config", MODE_PRIVATE);// 步骤1：获取SharedPreferences
        // The preferences hold name, pwd and the checkBox flag only if the user last ticked
        // remember; otherwise they were cleared, and the defaults give empty fields and an
        // unchecked box.
        String pwd = sp.getString("pwd", "");
        String name = sp.getString("name", "");
        Logger.e(TAG, name);
        editPwd.setText(pwd);
        editName.setText(name);
        checkBox.setChecked(sp.getBoolean("checkBox", false));
        initView();
    }

    /**
     * All three buttons share the same onClick, so sign, load and index all start the same login
     * flow.
     */
    private void initView() {
        editName = (EditText) findViewById(R.id.editName);
        editPwd = (EditText) findViewById(R.id.editPwd);
        btnSign = (Button) findViewById(R.id.btnSign);
        btnSign.setOnClickListener(this);
        btnLoad = (Button) findViewById(R.id.btnLoad);
        btnLoad.setOnClickListener(this);
        btnIndex = (Button) findViewById(R.id.btnIndex);
        btnIndex.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String name = editName.getText().toString().trim();
        String pwd = editPwd.getText().toString().trim();
        // The blank check uses trimmed values, but UserInfo below gets the untrimmed text while
        // the preferences store the trimmed text; for example " bob" logs in as " bob" but is
        // remembered as "bob".
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "账号或密码不能为空", Toast.LENGTH_LONG).show();
        } else {
            UserInfo userInfo = new UserInfo();
            userInfo.setName(editName.getText().toString());
            userInfo.setPwd(editPwd.getText().toString());
            signIn(userInfo);
            // Saving happens right after the request is queued, whether or not the login later
            // succeeds; unchecking the box wipes every stored key.
            if (checkBox.isChecked()) {
                SharedPreferences.Editor edit = sp.edit();// 步骤2：获取编辑器
                edit.putString("pwd", pwd);
                edit.putString("name", name);
                edit.putBoolean("checkBox", true);
                edit.commit();// 步骤3：提交
            } else {
                sp.edit().clear().commit();
            }
        }
    }

    public void signIn(final UserInfo userInfo) {
        showDialog("正在登录...");
        // 表单参数需URL编码
        String form;
        // Encoding keeps a password such as "a&b" as "a%26b" so it does not split the form. The
        // catch runs only if UTF-8 is unsupported, and then sends the raw values.
        try {
            form = "username=" + URLEncoder.encode(userInfo.getName(), "UTF-8")
                    + "&password=" + URLEncoder.encode(userInfo.getPwd(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            form = "username=" + userInfo.getName() + "&password=" + userInfo.getPwd();
        }
        // post is asynchronous, so signIn returns while the progress dialog is still showing;
        // formReq supplies the media type.
        RequestBody formBody = RequestBody.create(OKHttpUtiles.formReq, form);
        OKHttpUtiles.getInstance().post("http://attendance.example/school/index.php/wap/privilege/signin", formBody, new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                btnSign.post(new Runnable() {
                    @Override
                    public void run() {
                        showDialog("登录失败！", true);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                FlagInfo info = HtmlTools.parseHtmlTitle(response.body().string());
                // Success is judged only by the parsed flag text, not by the HTTP status. A
                // mismatch reuses onFailure with a null exception, which posts the same failure
                // dialog as a network error.
                if (info.getFlag().equals("控制台")) {
                    Logger.e(TAG, "ID->" + info.getMid() + "\nmanager name: " + info.getManaName());
                    btnSign.post(new Runnable() {
                        @Override
                        public void run() {
                            missDialog();
                            Intent in = new Intent(MainActivity.this, SignActivity.class);
                            in.putExtra("mid", info.getMid());
                            in.putExtra("wel", info.getManaName());
                            startActivity(in);
                            // finish removes the login screen, so pressing back in SignActivity
                            // does not return here.
                            finish();
                        }
                    });
                } else {
                    onFailure(response.request(), null);
                }
            }
        });
    }
}
