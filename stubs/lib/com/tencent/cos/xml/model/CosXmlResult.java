// Stand-in for Tencent COS SDK (com.tencent.cos.xml.model): only the members the app calls.
package com.tencent.cos.xml.model;

public class CosXmlResult {

    public String accessUrl;
}
