/*
 * Serializable start-up arguments for the drawing page: an initial prompt and the index of the tab
 * to open first, which defaults to 0.
 */
package com.eldarix.ai.bean;

import java.io.Serializable;

public class AiRealisticImageParam implements Serializable {

    /**
     * 初始提示词。
     */
    private String prompt = "";

    /**
     * 绘图页初始 Tab 索引。
     */
    private int initialTabIndex;

    public int getInitialTabIndex() {
        return initialTabIndex;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setInitialTabIndex(int initialTabIndex) {
        this.initialTabIndex = initialTabIndex;
    }

    /**
     * Null is turned into an empty string, so prompt stays non-null through this setter.
     */
    public void setPrompt(String prompt) {
        this.prompt = prompt == null ? "" : prompt;
    }
}
