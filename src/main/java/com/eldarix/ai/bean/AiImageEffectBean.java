/*
 * Pairs one AiImgByStabilityReq.ArtStyle value with an int imgRes. Both are given at construction
 * and can be replaced through the setters. Nothing here checks either value, so a null style is
 * kept as is.
 */
package com.eldarix.ai.bean;

import com.eldarix.ai.net.req.AiImgByStabilityReq;

public class AiImageEffectBean {
    private AiImgByStabilityReq.ArtStyle artStyle;
    private int imgRes;

    public AiImageEffectBean(AiImgByStabilityReq.ArtStyle artStyle, int imgRes) {
        this.artStyle = artStyle;
        this.imgRes = imgRes;
    }

    public AiImgByStabilityReq.ArtStyle getArtStyle() {
        return artStyle;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setArtStyle(AiImgByStabilityReq.ArtStyle artStyle) {
        this.artStyle = artStyle;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }
}
