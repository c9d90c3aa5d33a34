/*
 * Callback contract for xUtils HTTP requests: the four lifecycle methods are redeclared from
 * TypedCallback, and the default getLoadType fixes the delivered result type to String.
 */
package com.neusoft.eenie.signdemo.interfaces;

import org.xutils.common.Callback;

import java.lang.reflect.Type;

public interface SignListener extends Callback.TypedCallback<Object> {
    void onSuccess(Object result);

    void onError(Throwable exc, boolean isOnCallback);

    void onCancelled(Callback.CancelledException cex);

    void onFinished();

    /** xUtils finds no result type on a class that implements this interface: the answer is the page's text. */
    @Override
    default Type getLoadType() {
        return String.class;
    }
}
