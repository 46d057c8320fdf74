/*
 * Holds three independent strings: a text value, an openAIResult and an openAIChangeResult. There
 * is no constructor, so each field stays null until its setter is called. Nothing here links the
 * fields to each other.
 */
package com.eldarix.ai.ui.adapter.bean;

/**
 * 保存自定义字段
 */

public class SaveTxtJsonBean {
    private String txt;
    private String openAIResult;
    private String openAIChangeResult;

    public String getOpenAIChangeResult() {
        return openAIChangeResult;
    }

    public String getOpenAIResult() {
        return openAIResult;
    }

    public String getTxt() {
        return txt;
    }

    public void setOpenAIChangeResult(String openAIChangeResult) {
        this.openAIChangeResult = openAIChangeResult;
    }

    public void setOpenAIResult(String openAIResult) {
        this.openAIResult = openAIResult;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
