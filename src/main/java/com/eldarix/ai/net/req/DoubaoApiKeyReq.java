package com.eldarix.ai.net.req;

/**
 * 获取 API Key 请求参数
 */
public class DoubaoApiKeyReq extends TimestampReq{}
