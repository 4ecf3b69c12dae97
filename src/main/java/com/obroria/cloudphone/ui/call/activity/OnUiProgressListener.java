/*
 * Callback reporting bytes read against total length for a keyed item.
 */
package com.obroria.cloudphone.ui.call.activity;

public interface OnUiProgressListener {

    void onProgress(int key,int pos,long bytesRead,long contentLength);
}
