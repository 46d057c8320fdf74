/*
 * Describes a menu entry by its display name, an int imgRes and an int type.
 */
package com.eldarix.ai.bean;

public class MenuBean {
    private String name;
    private int imgRes;
    private int type;

    public MenuBean(String name, int imgRes, int type) {
        this.name = name;
        this.imgRes = imgRes;
        this.type = type;
    }

    /**
     * This form leaves type at its default of 0. An entry built without a type is therefore
     * indistinguishable from one built with type 0.
     */
    public MenuBean(String name, int imgRes) {
        this.name = name;
        this.imgRes = imgRes;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
