package com.eldarix.ai.bean;

public class VipDesBean {
    private String msg0;
    private String msg1;

    private String msg2;

    public VipDesBean(String msg0, String msg1, String msg2) {
        this.msg0 = msg0;
        this.msg1 = msg1;
        this.msg2 = msg2;
    }

    public String getMsg0() {
        return msg0;
    }

    public String getMsg1() {
        return msg1;
    }

    public String getMsg2() {
        return msg2;
    }
}
