/*
 * Holds one money amount as text, shown by SupportAdapter as one row.
 */
package com.bradanix.tool.bean;

import java.io.Serializable;

public class SupportBean implements Serializable {
    public String money;

    public SupportBean(String money) {
        this.money = money;
    }
}
