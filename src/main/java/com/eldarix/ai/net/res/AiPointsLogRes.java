/*
 * Carries one points-history entry as Gson parses it: the balance before, the amount changed, the
 * balance after, a type code with its readable description, and optional links to a task and a
 * remark. Values are stored exactly as received, and the class does not check that the three
 * numbers agree.
 */
package com.eldarix.ai.net.res;

public class AiPointsLogRes {
    /**
     * Balances and amount are int, so an absent key reads as 0, which cannot be told apart from a
     * real zero.
     */
    private int afterBalance;
    private int beforeBalance;
    private int changeAmount;
    private String changeType;
    private String changeTypeDesc;
    /**
     * createdAt and id default to 0 when the key is missing. This class does not fix the unit of
     * createdAt.
     */
    private long createdAt;
    private long id;
    private String relatedTaskId;
    private String remark;

    public int getAfterBalance() {
        return afterBalance;
    }

    public int getBeforeBalance() {
        return beforeBalance;
    }

    public int getChangeAmount() {
        return changeAmount;
    }

    public String getChangeType() {
        return changeType;
    }

    public String getChangeTypeDesc() {
        return changeTypeDesc;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getId() {
        return id;
    }

    public String getRelatedTaskId() {
        return relatedTaskId;
    }

    public String getRemark() {
        return remark;
    }

    public void setAfterBalance(int afterBalance) {
        this.afterBalance = afterBalance;
    }

    public void setBeforeBalance(int beforeBalance) {
        this.beforeBalance = beforeBalance;
    }

    public void setChangeAmount(int changeAmount) {
        this.changeAmount = changeAmount;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public void setChangeTypeDesc(String changeTypeDesc) {
        this.changeTypeDesc = changeTypeDesc;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRelatedTaskId(String relatedTaskId) {
        this.relatedTaskId = relatedTaskId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
