/*
 * Holds one encrypted string, read and written only through its getter and setter.
 */
package com.eldarix.ai.net.res;

public class AesRes {
    private String encryptStr;

    public String getEncryptStr() {
        return encryptStr;
    }

    public void setEncryptStr(String encryptStr) {
        this.encryptStr = encryptStr;
    }
}
