// Stand-in for Tencent COS SDK (com.tencent.cos.xml.transfer): only the members the app calls.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {

    void onStateChanged(TransferState state);
}
