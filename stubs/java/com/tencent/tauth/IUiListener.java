// Stand-in for the QQ sign-in SDK: the authorization listener.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object o);

    void onError(UiError uiError);

    void onCancel();

    void onWarning(int i);
}
