/*
 * Activity base that keeps at most one alert dialog on screen. Each showDialog call dismisses the
 * current dialog, reuses one lazily created builder, and shows a fresh dialog whose cancelability
 * is set per call.
 */
package com.neusoft.eenie.signdemo.ui;

import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    AlertDialog.Builder builder;
    AlertDialog dialog;

    public void showDialog(String msg) {
        // Dismissing first means the old dialog is closed before its reference is replaced, so no
        // dialog is left showing without a way to reach it.
        missDialog();
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
        }
        builder.setCancelable(false);
        builder.setTitle("提示：");
        builder.setMessage(msg);
        dialog = builder.create();
        dialog.show();
    }

    public void showDialog(String msg, boolean flag) {
        missDialog();
        if (builder == null) {
            builder = new AlertDialog.Builder(this);
        }
        builder.setCancelable(flag);
        builder.setTitle("提示：");
        builder.setMessage(msg);
        dialog = builder.create();
        dialog.show();
    }

    public void missDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
