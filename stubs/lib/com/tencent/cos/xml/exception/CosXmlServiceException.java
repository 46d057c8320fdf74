// Stand-in for Tencent COS SDK (com.tencent.cos.xml.exception): only the members the app calls.
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(String message) {
        super(message);
    }
}
