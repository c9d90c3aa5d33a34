package com.neusoft.eenie.signdemo.ui;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.neusoft.eenie.signdemo.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignActivityTest extends AppTestBase {

    static final String TODAY = LocalDate.now().toString();

    static SignActivity signInAndLoad() throws Exception {
        SignActivity sign = signIn("wang", "123456");
        waitFor(() -> sign.listAdapter.getCount() == 4);
        return sign;
    }

    /** Ticks the member's box as the user does, through the name list's row. */
    static void tick(SignActivity sign, int position) {
        sign.listAdapter.getView(position, null, sign.nameList).performClick();
    }

    static void submit(SignActivity sign) throws Exception {
        sign.btnSub.performClick();
        waitFor(() -> "提交成功".equals(dialogText()));
    }

    /** Takes the user's action, then waits without running the main looper until an answer is handed to it. */
    static void answerTo(Runnable action) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        action.run();
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    static View historyRow(SignActivity sign, int position) {
        return sign.historyAdapter.getView(position, null, sign.hisList);
    }

    @Test
    public void todaysRollCallLoadsTicksAndSubmits() throws Exception {
        SignActivity sign = signInAndLoad();
        assertEquals("今天尚未点名！", sign.getSupportActionBar().getTitle());
        assertEquals("王老师", sign.txtWel.getText().toString());
        assertEquals("3号楼201\n" + TODAY, sign.txtInfo.getText().toString());
        assertEquals("张三", ((CheckBox) sign.listAdapter.getView(0, null, sign.nameList)).getText());
        tick(sign, 0);
        tick(sign, 2);
        assertTrue(sign.infos.get(0).isCheck());
        assertFalse(sign.infos.get(1).isCheck());
        // a scrolled list hands the first member's row to the fourth
        sign.listAdapter.getView(3, sign.listAdapter.getView(0, null, sign.nameList), sign.nameList);
        assertTrue(sign.infos.get(0).isCheck());
        sign.editInfo.setText("李四请假");
        submit(sign);
        assertEquals("今天已经点名！", sign.getSupportActionBar().getTitle());
        waitFor(() -> sign.historyAdapter.getCount() == 1);
        assertEquals(TODAY, ((TextView) historyRow(sign, 0).findViewById(R.id.txtDate)).getText());
        View status = historyRow(sign, 0).findViewById(R.id.txtSta);
        assertEquals("缺勤2人", ((TextView) status).getText());
        assertTrue(status.isSelected());
    }

    @Test
    public void pastRollCallIsEditedAndUpdated() throws Exception {
        SignActivity first = signInAndLoad();
        tick(first, 1);
        first.editInfo.setText("晚归");
        submit(first);
        SignActivity sign = signIn("wang", "123456");
        assertEquals("今天已经点名！", sign.getSupportActionBar().getTitle());
        sign.btnSub.performClick();
        assertFalse("正在提交...".equals(dialogText()));
        waitFor(() -> sign.historyAdapter.getCount() == 1);
        sign.hisList.performItemClick(historyRow(sign, 0), 0, 0);
        waitFor(() -> sign.listAdapter.getCount() == 4 && "晚归".equals(sign.editInfo.getText().toString()));
        assertTrue(sign.infos.get(1).isCheck());
        assertFalse(sign.infos.get(0).isCheck());
        tick(sign, 0);
        tick(sign, 2);
        tick(sign, 3);
        submit(sign);
        waitFor(() -> "全勤".equals(sign.historyInfos.isEmpty() ? null : sign.historyInfos.get(0).getStatue()));
        assertEquals(1, sign.historyAdapter.getCount());
        assertFalse(historyRow(sign, 0).findViewById(R.id.txtSta).isSelected());
    }

    @Test
    public void menuRefreshesAndTakesTodaysRollCallOnce() throws Exception {
        SignActivity sign = signInAndLoad();
        SignActivity other = signInAndLoad();
        for (int i = 0; i < 4; i++) {
            tick(other, i);
        }
        submit(other);
        shadowOf(other).clickMenuItem(R.id.sign);
        assertEquals("点你妹~！没看到标题说点过啦？？？", dialogText());

        assertEquals(0, sign.historyAdapter.getCount());
        answerTo(() -> shadowOf(sign).clickMenuItem(R.id.refresh));
        assertEquals(sign.hisList.getCount(), sign.historyAdapter.getCount());
        waitFor(() -> sign.historyAdapter.getCount() == 1);
        sign.hisList.performItemClick(historyRow(sign, 0), 0, 0);
        waitFor(() -> sign.infos.size() == 4 && sign.infos.get(0).isCheck());
        answerTo(() -> shadowOf(sign).clickMenuItem(R.id.sign));
        assertTrue(sign.infos.get(0).isCheck());
        waitFor(() -> sign.infos.size() == 4 && !sign.infos.get(0).isCheck());
        assertEquals(0, sign.flag);
    }

    @Test
    public void failuresShowDialogs() throws Exception {
        SignActivity sign = signInAndLoad();
        site.stop(0);
        site = HttpServer.create(site.getAddress(), 0);
        site.createContext("/", ex -> ex.sendResponseHeaders(500, -1));
        site.start();
        sign.btnSub.performClick();
        waitFor(() -> "提交失败".equals(dialogText()));
        site.stop(0);
        sign.btnSub.performClick();
        assertEquals("正在提交...", dialogText());
        waitFor(() -> "提交失败".equals(dialogText()));

        Intent intent = new Intent().putExtra("mid", "check").putExtra("wel", "王老师");
        SignActivity offline = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
        assertEquals("今天尚未点名！", offline.getSupportActionBar().getTitle());
        assertEquals("王老师", offline.txtWel.getText().toString());
        waitFor(() -> "加载寝室成员失败".equals(dialogText()));
    }
}
