/*
 * Holds one report: its text, the reporter's name and telephone, and the time as a string. The
 * constructor fills all four fields at once, and the setters can replace any of them later.
 */
package com.eldarix.ai.net.req;

public class ReportReq {
    private String content;
    private String reportName;
    private String reportTelephone;
    private String reportTime;

    /**
     * Parameter order differs from field order: time comes first, then content, name and
     * telephone, so callers must pass them in this order.
     */
    public ReportReq(String reportTime, String content, String reportName, String reportTelephone) {
        this.reportTime = reportTime;
        this.content = content;
        this.reportName = reportName;
        this.reportTelephone = reportTelephone;
    }

    public String getContent() {
        return content;
    }

    public String getReportName() {
        return reportName;
    }

    public String getReportTelephone() {
        return reportTelephone;
    }

    public String getReportTime() {
        return reportTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public void setReportTelephone(String reportTelephone) {
        this.reportTelephone = reportTelephone;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }
}
