// Stand-in for Tencent COS SDK (com.tencent.cos.xml.CIService): only the members the app calls.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.ci.SensitiveContentRecognitionRequest;
import com.tencent.cos.xml.model.ci.SensitiveContentRecognitionResult;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

public class CIService extends CosXmlService {

    public CIService(Context context, CosXmlServiceConfig config, ShortTimeCredentialProvider credentialProvider) {
        super(context, config, credentialProvider);
    }

    /** GET <key>?ci-process=sensitive-content-recognition on a worker thread; the XML reply becomes the result. */
    public void sensitiveContentRecognitionAsync(SensitiveContentRecognitionRequest request, CosXmlResultListener listener) {
        new Thread(() -> {
            SensitiveContentRecognitionResult result;
            try {
                byte[] xml = execute(request, "GET", null);
                try {
                    result = new SensitiveContentRecognitionResult(xml);
                } catch (Exception e) {
                    throw new CosXmlClientException(-1, "bad recognition reply: " + e, e);
                }
            } catch (CosXmlClientException e) {
                listener.onFail(request, e, null);
                return;
            } catch (CosXmlServiceException e) {
                listener.onFail(request, null, e);
                return;
            }
            listener.onSuccess(request, result);
        }, "cos-ci").start();
    }
}
