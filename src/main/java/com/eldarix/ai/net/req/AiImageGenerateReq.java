/*
 * Holds the parameters of an image generation request: a prompt, size and timestamp fixed at
 * construction, plus optional reference image URLs, metadata, watermark text and an image count.
 * Every field has a plain getter and setter pair with no validation.
 */
package com.eldarix.ai.net.req;

public class AiImageGenerateReq
{
    private String[] imageUrls;
    private String metadata;
    /**
     * Defaults to 1, so a request built only through the constructor asks for a single image
     * unless setN is called.
     */
    private int n = 1;
    private String prompt;
    private String size;
    private long timestamp;
    private String watermarkText;

    /**
     * Leaves imageUrls, metadata and watermarkText null; they have to be set separately when
     * needed.
     */
    public AiImageGenerateReq(String prompt,String size,long timestamp)
    {
        this.prompt = prompt;
        this.size = size;
        this.timestamp = timestamp;
    }

    public String[] getImageUrls()
    {
        return imageUrls;
    }

    public String getMetadata()
    {
        return metadata;
    }

    public int getN()
    {
        return n;
    }

    public String getPrompt()
    {
        return prompt;
    }

    public String getSize()
    {
        return size;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public String getWatermarkText()
    {
        return watermarkText;
    }

    public void setImageUrls(String[] imageUrls)
    {
        this.imageUrls = imageUrls;
    }

    public void setMetadata(String metadata)
    {
        this.metadata = metadata;
    }

    public void setN(int n)
    {
        this.n = n;
    }

    public void setPrompt(String prompt)
    {
        this.prompt = prompt;
    }

    public void setSize(String size)
    {
        this.size = size;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public void setWatermarkText(String watermarkText)
    {
        this.watermarkText = watermarkText;
    }

}
