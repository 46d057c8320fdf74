/*
 * Wraps a category name for a category query; the field has no accessors.
 */
package com.eldarix.ai.net.req;

public class GetAiModeCategoryReq
{
    private String category;

    public GetAiModeCategoryReq(String category)
    {
        this.category = category;
    }
}
