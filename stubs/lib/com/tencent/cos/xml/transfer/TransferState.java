// Stand-in for Tencent COS SDK (com.tencent.cos.xml.transfer): only the members the app calls.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    /**
     * Only four states here; the SDK's TransferState also has PAUSED, CANCELED and others.
     */
    WAITING, IN_PROGRESS, COMPLETED, FAILED
}
