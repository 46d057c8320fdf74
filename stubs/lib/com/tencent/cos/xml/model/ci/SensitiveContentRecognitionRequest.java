// Stand-in for Tencent COS SDK (com.tencent.cos.xml.model.ci): only the members the app calls.
package com.tencent.cos.xml.model.ci;

import com.tencent.cos.xml.model.CosXmlRequest;

public class SensitiveContentRecognitionRequest extends CosXmlRequest {

    public SensitiveContentRecognitionRequest(String bucket, String key) {
        super(bucket, key);
    }

    @Override
    public String getQueryString() {
        return "ci-process=sensitive-content-recognition";
    }
}
