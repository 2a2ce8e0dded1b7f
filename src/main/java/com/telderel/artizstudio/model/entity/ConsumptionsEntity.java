/*
 * Bill line with name, amount, price and total, all kept as Strings.
 */
package com.telderel.artizstudio.model.entity;

import java.io.Serializable;

public class ConsumptionsEntity implements Serializable {
    public String consumptionName;
    public String amount;
    public String price;
    public String total;
}
