package com.neusoft.eenie.signdemo.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.TextView;

import com.neusoft.eenie.signdemo.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    SharedPreferences config() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    @Test
    public void startRestoresTheRememberedAccount() {
        config().edit().putString("name", "wang").putString("pwd", "123456").putBoolean("checkBox", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("wang", ((TextView) main.findViewById(R.id.editName)).getText().toString());
        assertEquals("123456", ((TextView) main.findViewById(R.id.editPwd)).getText().toString());
        assertTrue(((CheckBox) main.findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void signInOpensTheAttendanceScreenAndRemembersTheAccount() throws Exception {
        MainActivity main = fill("wang", "123456", true);
        main.findViewById(R.id.btnLoad).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("check", next.getStringExtra("mid"));
        assertEquals("王老师", next.getStringExtra("wel"));
        assertTrue(main.isFinishing());
        assertEquals("wang", config().getString("name", ""));
        assertTrue(config().getBoolean("checkBox", false));

        MainActivity again = fill("wang", "123456", false);
        again.findViewById(R.id.btnSign).performClick();
        assertFalse(config().contains("pwd") || config().getBoolean("checkBox", false));
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
    }

    @Test
    public void emptyFieldIsRefused() {
        MainActivity main = fill("wang", " ", false);
        main.findViewById(R.id.btnIndex).performClick();
        assertEquals("账号或密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(dialogText());
    }

    @Test
    public void wrongPasswordOrServerDownShowsLoginFailed() throws Exception {
        MainActivity main = fill("wang", "wrong", false);
        main.findViewById(R.id.btnSign).performClick();
        waitFor(() -> "登录失败！".equals(dialogText()));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("", config().getString("name", ""));

        site.stop(0);
        main.findViewById(R.id.btnSign).performClick();
        assertEquals("正在登录...", dialogText());
        waitFor(() -> "登录失败！".equals(dialogText()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
