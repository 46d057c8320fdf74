// Stand-in for Tencent COS SDK (com.tencent.cos.xml.transfer): only the members the app calls.
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    private TransferConfig() {
    }

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
