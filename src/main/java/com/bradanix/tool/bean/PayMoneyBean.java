/*
 * Serializable holder of two public string fields, with no behaviour.
 */
package com.bradanix.tool.bean;

import java.io.Serializable;

public class PayMoneyBean implements Serializable{
    /**
     * 花费的金额
     */
    public String pay_money;

    public String good_id_backup;

}
