/*
 * Carries a paged query over points change logs, filtered by a change type string, with every
 * field set by the constructor and replaceable one by one through setters.
 */
package com.eldarix.ai.net.req;

public class AiPointsLogsReq
{
    private String changeType;
    private int page;
    private int size;
    private long timestamp;

    /**
     * The caller supplies the timestamp instead of this class reading the clock, and page and size
     * are stored as given with no range check.
     */
    public AiPointsLogsReq(String changeType, int page, int size, long timestamp)
    {
        this.changeType = changeType;
        this.page = page;
        this.size = size;
        this.timestamp = timestamp;
    }

    public String getChangeType()
    {
        return changeType;
    }

    public int getPage()
    {
        return page;
    }

    public int getSize()
    {
        return size;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public void setChangeType(String changeType)
    {
        this.changeType = changeType;
    }

    public void setPage(int page)
    {
        this.page = page;
    }

    public void setSize(int size)
    {
        this.size = size;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

}
