/*
 * Requests new images in the style of a collection image, carrying collection and image ids, a
 * prompt, resolution, aspect ratio and reference URLs on top of the package name, token and
 * timestamp from TimestampReq. The size field mirrors the aspect ratio: the constructor and
 * setAspectRatio both copy it into size, so the two match unless setSize is called afterwards.
 */
package com.eldarix.ai.net.req;

public class CollectionPaintSameStyleReq extends TimestampReq
{
    private String aspectRatio;
    private String collectionId;
    private long imageId;
    private int n;
    private String prompt;
    private String resolution;
    private String size;
    private String[] imageUrls;

    /**
     * Uses the no-argument TimestampReq constructor, so the timestamp is the current time. For
     * example, aspectRatio "16:9" leaves both aspectRatio and size at "16:9", and n starts at 1.
     */
    public CollectionPaintSameStyleReq(String collectionId, long imageId, String prompt, String resolution,
                                       String aspectRatio,String[] imageUrls)
    {
        n = 1;
        this.collectionId = collectionId;
        this.imageId = imageId;
        this.prompt = prompt;
        this.resolution = resolution;
        this.aspectRatio = aspectRatio;
        size = aspectRatio;
        this.imageUrls = imageUrls;
    }


    public String getAspectRatio()
    {
        return aspectRatio;
    }

    public String getCollectionId()
    {
        return collectionId;
    }

    public long getImageId()
    {
        return imageId;
    }

    public String[] getImageUrls()
    {
        return this.imageUrls;
    }

    public int getN()
    {
        return n;
    }

    public String getPrompt()
    {
        return prompt;
    }

    public String getResolution()
    {
        return resolution;
    }

    public String getSize()
    {
        return size;
    }

    /**
     * Also overwrites size, discarding any earlier value from setSize.
     */
    public void setAspectRatio(String aspectRatio)
    {
        this.aspectRatio = aspectRatio;
        size = aspectRatio;
    }

    public void setCollectionId(String collectionId)
    {
        this.collectionId = collectionId;
    }

    public void setImageId(long imageId)
    {
        this.imageId = imageId;
    }

    public void setImageUrls(String[] imageUrls)
    {
        this.imageUrls = imageUrls;
    }

    public void setN(int n)
    {
        this.n = n;
    }

    public void setPrompt(String prompt)
    {
        this.prompt = prompt;
    }

    public void setResolution(String resolution)
    {
        this.resolution = resolution;
    }

    public void setSize(String size)
    {
        this.size = size;
    }
}
