// Stand-in for Tencent COS SDK (com.tencent.cos.xml.transfer): only the members the app calls.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Uploads one file with an HTTPS PUT on its own thread; listeners set after the end are still called. */
public class COSXMLUploadTask {

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }

    private final CosXmlService service;
    private final CosXmlRequest request;
    private final File file;
    private TransferState state = TransferState.WAITING;
    private CosXmlResultListener resultListener;
    private TransferStateListener stateListener;
    private boolean resultDelivered;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.request = new CosXmlRequest(bucket, cosPath);
        this.file = new File(srcPath);
    }

    void start() {
        new Thread(() -> {
            setState(TransferState.IN_PROGRESS);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            RequestBody body = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
            try {
                service.execute(request, "PUT", body);
                // Only accessUrl is filled in. In the SDK, the result also carries the HTTP code,
                // message, headers and ETag, which stay unset here.
                COSXMLUploadTaskResult uploaded = new COSXMLUploadTaskResult();
                uploaded.accessUrl = service.getAccessUrl(request);
                synchronized (this) {
                    result = uploaded;
                }
                setState(TransferState.COMPLETED);
            } catch (CosXmlClientException e) {
                synchronized (this) {
                    clientException = e;
                }
                setState(TransferState.FAILED);
            } catch (CosXmlServiceException e) {
                synchronized (this) {
                    serviceException = e;
                }
                setState(TransferState.FAILED);
            }
            deliverResult();
        }, "cos-upload").start();
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        synchronized (this) {
            resultListener = listener;
        }
        deliverResult();
    }

    public void setTransferStateListener(TransferStateListener listener) {
        TransferState current;
        synchronized (this) {
            stateListener = listener;
            current = state;
        }
        if (listener != null) {
            listener.onStateChanged(current);
        }
    }

    private void setState(TransferState newState) {
        TransferStateListener listener;
        synchronized (this) {
            state = newState;
            listener = stateListener;
        }
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }

    private void deliverResult() {
        CosXmlResultListener listener;
        synchronized (this) {
            if (resultListener == null || resultDelivered
                    || (state != TransferState.COMPLETED && state != TransferState.FAILED)) {
                return;
            }
            resultDelivered = true;
            listener = resultListener;
        }
        if (result != null) {
            listener.onSuccess(request, result);
        } else {
            listener.onFail(request, clientException, serviceException);
        }
    }
}
