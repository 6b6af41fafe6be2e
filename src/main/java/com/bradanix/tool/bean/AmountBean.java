/*
 * Carries one payment amount, kept as text, in a Serializable holder.
 */
package com.bradanix.tool.bean;

import java.io.Serializable;

public class AmountBean implements Serializable {
    public String pay_money;
}
