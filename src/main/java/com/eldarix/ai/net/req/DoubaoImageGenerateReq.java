/*
 * Holds a text-to-image request for Gson: a prompt and creation timestamp set by the constructor,
 * plus optional reference image URLs, metadata, a size, a points consumption flag and a watermark
 * flag. Each optional field starts null and, with default Gson settings, is left out of the JSON
 * until its setter is called.
 */
package com.eldarix.ai.net.req;

import com.google.gson.annotations.SerializedName;
import com.eldarix.ai.net.BaseReq;

import java.io.Serializable;
import java.util.List;

/**
 * 图片生成请求参数
 */
public class DoubaoImageGenerateReq extends BaseReq implements Serializable
{

    /**
     * 提示词
     */
    @SerializedName("prompt")
    private String prompt;

    /**
     * 图片链接列表
     */
    @SerializedName("imageUrls")
    private List<String> imageUrls;


    @SerializedName("metadata")
    private String metadata;

    /**
     * A Boolean wrapper, so an unset flag stays null instead of defaulting to false.
     */
    @SerializedName("consumeAiPoints")
    private Boolean consumeAiPoints;

    @SerializedName("size")
    private String size;

    /**
     * 时间戳
     */
    @SerializedName("timestamp")
    private long timestamp;

    /**
     * Also a wrapper, so an unset watermark stays null.
     */
    @SerializedName("watermark")
    private Boolean watermark;

    public Boolean getWatermark()
    {
        return watermark;
    }

    public void setWatermark(Boolean watermark)
    {
        this.watermark = watermark;
    }

    /**
     * Only the prompt is taken from the caller; the timestamp is the current time in milliseconds,
     * and setTimestamp can replace it later.
     */
    public DoubaoImageGenerateReq(String prompt)
    {
        this.prompt = prompt;//文生图片
        this.timestamp=System.currentTimeMillis();
    }

    public void setSize(String size)
    {
        this.size = size;
    }

    public void setConsumeAiPoints(Boolean consumeAiPoints)
    {
        this.consumeAiPoints = consumeAiPoints;
    }

    public Boolean getConsumeAiPoints()
    {
        return consumeAiPoints;
    }

    public void setMetadata(String metadata)
    {
        this.metadata = metadata;
    }

    public String getMetadata()
    {
        return metadata;
    }

    public List<String> getImageUrls()
    {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls)
    {
        this.imageUrls = imageUrls;
    }


    public long getTimestamp()
    {
        return timestamp;
    }

    public String getPrompt()
    {
        return prompt;
    }

    public void setPrompt(String prompt)
    {
        this.prompt = prompt;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public String getSize()
    {
        return size;
    }
}
