/*
 * Customer's base file: couple names and phones, target date, String totals for consumption and
 * payment, the bill lines as ConsumptionsEntity, and a list of ServiceProcessMattersNeedsEntity.
 * index is filled from the JSON key mainindex.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CustomerBaseEntity implements Serializable {

    public String customerID;
    public String oPCompanys;
    @SerializedName("mainindex")
    public String index;
    public String bridegroomName;
    public String bridegroomCellularphone;
    public String brideName;
    public String brideCellularphone;
    public String number;
    public String cKEY;
    public String targetDate;
    public String totalConsumptionMon;
    public String totalPaymentMon;
    public String totalNonConsumptionPaymentMon;
    public List<ConsumptionsEntity> consumptions;
    public List<ServiceProcessMattersNeedsEntity> mattersNeeds;

}
