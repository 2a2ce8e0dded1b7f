/*
 * Describes one payment record against an order as public fields. The collected amount is the only
 * number: it is stored as a double and read back through a getter that returns it as text
 * formatted by FormatUtils.get2Decimal.
 */
package com.telderel.artizstudio.model.entity;

import com.telderel.artizstudio.common.utils.FormatUtils;

import java.io.Serializable;

public class GalleryPayDetailsEntity implements Serializable {

    public boolean isDelete;
    public String createTime;
    public String createUser;
    public String createUserID;
    public String updateTime;
    public String updateUser;
    public String updateUserID;
    public String orderNumber;
    public String registerRecordID;
    public String receivablesID;
    public String receivablesName;
    public String payTime;
    public String payTimeStr;
    public String sourceType;
    public String manName;
    public String womanName;
    public String payee;
    public String payeeID;
    public String status;
    public String auditor;
    public String auditorID;
    public String auditorTime;
    public String banquetType;
    /**
     * The only numeric amount here; the getter below turns it into text, while the setter stores
     * the raw double.
     */
    public double amountCollected;
    public String invoiceNumber;
    public String paymentMethodID;
    public String paymentMethodName;
    public String cashStoreID;
    public String cashStoreName;
    public String customerName;
    public String remark;

    /**
     * Returns text rather than the stored double, so code that needs to calculate must read the
     * field directly.
     */
    public String getAmountCollected() {
        return FormatUtils.get2Decimal(amountCollected);
    }

    public void setAmountCollected(double amountCollected) {
        this.amountCollected = amountCollected;
    }
}
