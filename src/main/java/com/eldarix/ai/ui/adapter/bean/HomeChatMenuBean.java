/*
 * Describes a menu item by an int id, a display name and a gptInput string, all set by the
 * constructor. Only id can be changed afterwards, and only name and gptInput can be read back.
 */
package com.eldarix.ai.ui.adapter.bean;

import java.io.Serializable;

public class HomeChatMenuBean implements Serializable {
    private int id;
    private String name,gptInput;

    public HomeChatMenuBean(int id, String name, String gptInput) {
        this.name = name;
        this.gptInput = gptInput;
        this.id = id;
    }

    public String getGptInput() {
        return gptInput;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

}
