/*
 * Stand-in for the QQ open SDK's com.tencent.tauth.DefaultUiListener (not served): an IUiListener
 * whose callbacks do nothing until overridden.
 */
package com.tencent.tauth;

public class DefaultUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }
}
