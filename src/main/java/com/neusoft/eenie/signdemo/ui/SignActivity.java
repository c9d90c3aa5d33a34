/*
 * Roll-call screen shown after login. It loads the history of past checks, and loads a room's
 * member list either for today's new check or for a history entry picked for editing. Parsed page
 * fields and members collect in the shared parseInfo, which the submit button serialises into a
 * form and posts to the add or update endpoint chosen by flag. signFlag records whether today is
 * done and drives the title and the sign menu item. Callbacks parse HTML off the main thread and
 * post every UI change through btnSub.
 */
package com.neusoft.eenie.signdemo.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.neusoft.eenie.signdemo.R;
import com.neusoft.eenie.signdemo.adapter.HistoryAdapter;
import com.neusoft.eenie.signdemo.adapter.NameListAdapter;
import com.neusoft.eenie.signdemo.bean.HistoryInfo;
import com.neusoft.eenie.signdemo.bean.ParseInfo;
import com.neusoft.eenie.signdemo.bean.SignInfo;
import com.neusoft.eenie.signdemo.http.OKHttpUtiles;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SignActivity extends BaseActivity {
    ListView hisList, nameList;
    HistoryAdapter historyAdapter;
    NameListAdapter listAdapter;
    TextView txtInfo, txtWel;
    EditText editInfo;
    Button btnSub;
    String name, midFlag;
    String TAG = "SignActivity";
    /**
     * Backing list reused across loads: getInfos clears and refills it on the main thread, and
     * hands the same instance to parseInfo and the adapter.
     */
    List<SignInfo> infos = new ArrayList<>();
    /**
     * State of the check being edited. Its infos stay null until a member list has loaded, which
     * is what the submit button tests.
     */
    ParseInfo parseInfo = new ParseInfo();
    List<HistoryInfo> historyInfos = new ArrayList<>();
    /**
     * Set before each getInfos call and read later by commit, so the endpoint follows the last
     * list that was requested.
     */
    int flag = 1;// 0 add ;1 update
    int signFlag = 1;// 0 not signed yet ;1 signed
    ActionBar actionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        actionBar = getSupportActionBar();
        midFlag = getIntent().getStringExtra("mid");
        // The mid extra must be present, since equals is called on it. It is either the literal
        // "check", meaning today has no check yet, or today's check id, which becomes the mid sent
        // with updates.
        if (midFlag.equals("check")) {
            actionBar.setTitle("今天尚未点名！");
            signFlag = 0;
        } else {
            actionBar.setTitle("今天已经点名！");
            parseInfo.setMid(midFlag);
            signFlag = 1;
        }
        initView();
        name = getIntent().getStringExtra("wel");
        txtWel.setText(name);

        // History always loads; the member list loads automatically only when today is unchecked,
        // and then in add mode.
        getHistory();
        if (signFlag == 0) {
            flag = 0;
            getInfos("http://attendance.example/school/index.php/wap/wdm/check");
        }
    }

    private void initView() {
        hisList = (ListView) findViewById(R.id.hisList);
        historyAdapter = new HistoryAdapter(SignActivity.this, historyInfos);
        hisList.setAdapter(historyAdapter);
        // txtInfo is assigned further down, which works because this listener runs only after
        // initView has finished. Picking an entry switches to update mode, reloads its members and
        // takes the mid from the last path segment of its link; a link ending in "/42" gives mid
        // "42".
        hisList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                flag = 1;
                txtInfo.setText(parseInfo.getRoomName() + "\n信息更新中...");
                String link = historyInfos.get(position).getLink();
                getInfos(link);
                parseInfo.setMid(link.substring(link.lastIndexOf("/") + 1));
            }
        });
        txtInfo = (TextView) findViewById(R.id.txtInfo);
        editInfo = (EditText) findViewById(R.id.editInfo);
        nameList = (ListView) findViewById(R.id.nameList);
        listAdapter = new NameListAdapter(SignActivity.this, new ArrayList<SignInfo>());
        nameList.setAdapter(listAdapter);
        btnSub = (Button) findViewById(R.id.btnSub);
        btnSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent before a member list has loaded, because parseToStr iterates
                // parseInfo's infos.
                if (parseInfo.getInfos() == null) {
                    return;
                }
                // The note typed by the user overwrites the one parsed from the page.
                parseInfo.setCheck_info(editInfo.getText().toString().trim());
                commit(parseInfo);
            }
        });

        txtWel = (TextView) findViewById(R.id.txtWel);
    }

    public void getInfos(String link) {

        OKHttpUtiles.getInstance().get(link, new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(final Request request, IOException e) {
                btnSub.post(new Runnable() {
                    @Override
                    public void run() {
                        showDialog("加载寝室成员失败", true);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Scraping depends on the page layout. The "alert" class text is the room name,
                // the first option is the date, and check_info holds the note. Each check_wbk
                // block is one member: its input value is the id and a checked attribute marks
                // presence. The page must contain an option and a check_info element, since get(0)
                // and text() are called on them directly.
                if (response.isSuccessful()) {
                    Document doc = Jsoup.parse(response.body().string());
                    final String roomName = doc.getElementsByClass("alert").text();
                    final String dmdate = doc.getElementsByTag("option").get(0).text();
                    final String checkInfo = doc.getElementById("check_info").text();
                    Elements elements = doc.getElementsByClass("check_wbk");
                    final List<SignInfo> list = new ArrayList<>();
                    for (Element e : elements) {
                        SignInfo signInfo = new SignInfo();
                        signInfo.setName(e.getElementsByClass("check_block").text());
                        signInfo.setId(e.getElementsByTag("input").attr("value"));
                        if (e.getElementsByClass("icheck_style").hasAttr("checked")) {
                            signInfo.setCheck(true);
                        } else {
                            signInfo.setCheck(false);
                        }
                        list.add(signInfo);
                    }
                    // The two posts run in order on the main thread, so the fields set here
                    // already exist when the second copies them into the views and closes any
                    // dialog.
                    btnSub.post(new Runnable() {
                        @Override
                        public void run() {
                            parseInfo.setRoomName(roomName);
                            parseInfo.setDmdate(dmdate);
                            parseInfo.setCheck_info(checkInfo);
                            infos.clear();
                            infos.addAll(list);
                            parseInfo.setInfos(infos);
                            listAdapter.replaceData(infos);
                            listAdapter.notifyDataSetChanged();
                        }
                    });
                    btnSub.post(new Runnable() {
                        @Override
                        public void run() {
                            editInfo.setText(parseInfo.getCheck_info());
                            txtInfo.setText(parseInfo.getRoomName() + "\n" + parseInfo.getDmdate());
                            missDialog();
                        }
                    });
                } else {
                    // The body is closed before reusing the failure path, which shows the load
                    // error with a null exception.
                    response.body().close();
                    onFailure(response.request(), null);
                }
            }
        });
    }

    public void commit(ParseInfo info) {
        showDialog("正在提交...");
        // The body is built before the endpoint is chosen: flag 1 posts to checking_update and
        // flag 0 to checking_add.
        RequestBody formBody = RequestBody.create(OKHttpUtiles.formReq, parseToStr(info));
        String addurl;
        if (flag == 1) {
            addurl = "http://attendance.example/school/index.php/wap/wdm/checking_update";
        } else {
            addurl = "http://attendance.example/school/index.php/wap/wdm/checking_add";
        }
        OKHttpUtiles.getInstance().post(addurl, formBody, new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                btnSub.post(new Runnable() {
                    @Override
                    public void run() {
                        showDialog("提交失败", true);
                    }
                });
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Only the status code matters, so the body is closed unread before it is checked.
                response.body().close();
                if (!response.isSuccessful()) {
                    onFailure(response.request(), null);
                    return;
                }
                btnSub.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only a successful add made while today was unchecked flips signFlag;
                        // after that, the sign menu item refuses another add. History is reloaded
                        // so the new or changed check appears.
                        if (signFlag == 0 && flag == 0) {
                            signFlag = 1;
                            actionBar.setTitle("今天已经点名！");
                        }
                        getHistory();
                        showDialog("提交成功", true);

                    }
                });
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sign_mune, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Refresh reloads only the history. Sign loads today's list in add mode while signFlag is
        // 0 and otherwise shows a refusal; the event is still passed to the superclass.
        switch (item.getItemId()) {
            case R.id.refresh:
                getHistory();
                break;
            case R.id.sign:
                if (signFlag == 0) {
                    flag = 0;
                    getInfos("http://attendance.example/school/index.php/wap/wdm/check");
                } else {
                    showDialog("点你妹~！没看到标题说点过啦？？？", true);
                }
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Only dmdate is read from the argument, and it is not encoded; members, mid and note come
     * from the parseInfo field, which is the object the sole caller passes. Each checked member
     * adds an encoded ck[] pair, so checked ids 7 and 9 with date D, mid M and note N give
     * "dmdate=D&ck%5B%5D=7&ck%5B%5D=9&mid=M&check_info=N".
     */
    public String parseToStr(ParseInfo info) {
        StringBuffer sb = new StringBuffer();
        try {
            sb.append("dmdate=" + info.getDmdate() + "&");
            for (SignInfo signInfo : parseInfo.getInfos()) {
                if (signInfo.isCheck()) {
                    sb.append("ck%5B%5D=" + URLEncoder.encode(signInfo.getId(), "UTF-8") + "&");
                }
            }
            sb.append("mid=" + URLEncoder.encode(parseInfo.getMid(), "UTF-8") + "&");
            sb.append("check_info=" + URLEncoder.encode(parseInfo.getCheck_info(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // On an encoding failure the partial text is discarded, and commit then posts an empty
            // body.
            sb.setLength(0);
        }
        return sb.toString();
    }

    public void getHistory() {
        // Failures are ignored and the current list stays as it is; a successful body is parsed on
        // the network thread.
        OKHttpUtiles.getInstance().get("http://attendance.example/school/index.php/wap/wdm/check_history", new com.squareup.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                if (response.isSuccessful())
                    parseHistory(response.body().string());
                else
                    response.body().close();
            }
        });
    }

    /**
     * Reads only the first ul on the page. Each link is one entry whose badge text is its status,
     * and the date is the link text after cutting as many leading characters as the badge has; a
     * 2-character badge on 12 characters of link text leaves the last 10 as the date.
     */
    public void parseHistory(String html) {
        final List<HistoryInfo> list = new ArrayList<>();
        Document doc = Jsoup.parse(html);
        Elements ele = doc.getElementsByTag("ul");
        for (Element e : ele.get(0).getElementsByTag("a")) {
            HistoryInfo historyInfo = new HistoryInfo();
            historyInfo.setLink(e.attr("href"));
            String s = e.getElementsByClass("badge").text();
            historyInfo.setStatue(s);
            // Only entries not marked "全勤" are set as not full; full entries keep HistoryInfo's
            // default.
            if (!s.equals("全勤")) {
                historyInfo.setFull(false);
            }
            historyInfo.setDate(e.text().substring(s.length()));
            list.add(historyInfo);
        }
        // The new list replaces the old one in a single main-thread step, so the adapter never
        // sees a half-built list.
        btnSub.post(new Runnable() {
            @Override
            public void run() {
                historyInfos.clear();
                historyInfos.addAll(list);
                historyAdapter.replaceData(historyInfos);
                historyAdapter.notifyDataSetChanged();
            }
        });
    }
}
