/*
 * Serializable holder for two public strings: pay_money and good_id_backup.
 */
package com.bradanix.tool.bean;

import java.io.Serializable;

public class MoneyBean implements Serializable {
    public String pay_money, good_id_backup;
}
