package com.neusoft.eenie.signdemo.interfaces;

import org.xutils.common.Callback;

public interface SignListener extends Callback.CommonCallback {
    void onSuccess(Object result);

    void onError(Throwable exc, boolean isOnCallback);

    void onCancelled(Callback.CancelledException cex);

    void onFinished();
}
