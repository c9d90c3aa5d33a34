package com.neusoft.eenie.signdemo.http;

import com.neusoft.eenie.signdemo.bean.FlagInfo;
import com.neusoft.eenie.signdemo.bean.UserInfo;
import com.neusoft.eenie.signdemo.interfaces.SignListener;
import com.neusoft.eenie.signdemo.ui.AppTestBase;
import com.neusoft.eenie.signdemo.utile.HtmlTools;

import org.junit.Test;
import org.xutils.common.Callback;

import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HttpUtilesTest extends AppTestBase {

    /** The callback a caller hands in: keeps the answer. */
    static class Answer implements SignListener {
        Object result;
        Throwable error;
        boolean finished;

        public void onSuccess(Object result) {
            this.result = result;
        }

        public void onError(Throwable exc, boolean isOnCallback) {
            error = exc;
        }

        public void onCancelled(Callback.CancelledException cex) {
        }

        public void onFinished() {
            finished = true;
        }
    }

    static String call(Consumer<SignListener> request) throws Exception {
        Answer answer = new Answer();
        request.accept(answer);
        waitFor(() -> answer.finished);
        assertNull(answer.error);
        return String.valueOf(answer.result);
    }

    static String signIn(String name, String pwd) throws Exception {
        UserInfo user = new UserInfo();
        user.setName(name);
        user.setPwd(pwd);
        return call(cb -> HttpUtiles.signIn(user, cb));
    }

    @Test
    public void signInChecksTheAccount() throws Exception {
        FlagInfo console = HtmlTools.parseHtmlTitle(signIn("wang", "123456"));
        assertEquals("控制台", console.getFlag());
        assertEquals("王老师", console.getManaName());
        assertEquals("check", console.getMid());
        assertEquals("登录", HtmlTools.parseHtmlTitle(signIn("wang", "654321")).getFlag());
    }

    @Test
    public void loadSessionOpensTheOpenidsAccount() throws Exception {
        FlagInfo console = HtmlTools.parseHtmlTitle(call(HttpUtiles::loadSession));
        assertEquals("控制台", console.getFlag());
        assertEquals("王老师", console.getManaName());
    }

    @Test
    public void getCarriesTheSessionOfSignIn() throws Exception {
        signIn("li", "654321");
        String history = call(cb -> HttpUtiles.get(HttpUtiles.URL_LOAD_HISTORY, cb));
        assertEquals("点名记录", HtmlTools.parseHtmlTitle(history).getFlag());
    }

    @Test
    public void postedRollCallShowsInTheHistory() throws Exception {
        signIn("wang", "123456");
        TextRequest request = new TextRequest(HttpUtiles.URL_COMMIT_ADD);
        request.addBodyParameter("dmdate", "2026-12-01");
        request.addBodyParameter("ck[]", "101");
        request.addBodyParameter("mid", "");
        request.addBodyParameter("check_info", "周末");
        call(cb -> HttpUtiles.post(request, cb));
        String history = call(cb -> HttpUtiles.get(new TextRequest(HttpUtiles.URL_LOAD_HISTORY), cb));
        assertTrue(history, history.contains("缺勤3人</span>2026-12-01"));
    }
}
