/*
 * Wraps one AiImgByStabilityRes, which callers read and replace through the accessors.
 */
package com.eldarix.ai.net.res;

public class StabilityRes {
  private   AiImgByStabilityRes res;

    public AiImgByStabilityRes getRes() {
        return res;
    }

    public void setRes(AiImgByStabilityRes res) {
        this.res = res;
    }
}
