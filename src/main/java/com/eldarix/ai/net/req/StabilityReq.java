/*
 * Wraps one AiImgByStabilityReq, set at construction, in a package-private field with no accessor.
 */
package com.eldarix.ai.net.req;

public class StabilityReq {
 AiImgByStabilityReq req;

    public StabilityReq(AiImgByStabilityReq req) {
        this.req = req;
    }
}
