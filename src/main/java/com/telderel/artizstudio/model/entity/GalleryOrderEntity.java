/*
 * Carries one banquet order as public fields, most kept as text and the money amounts held as
 * double. Each double amount has a setter taking a double and a getter returning a string built by
 * FormatUtils.get2Decimal, so callers of the getters receive formatted text while the field keeps
 * the raw number. Two getters derive their values instead of echoing a field: the unpaid amount
 * comes from the order total minus the paid sum, and the total money comes from the order total
 * plus the change amount.
 */
package com.telderel.artizstudio.model.entity;

import com.telderel.artizstudio.common.utils.FormatUtils;

import java.io.Serializable;

public class GalleryOrderEntity implements Serializable {
    public String orderNumber;

    public String bridalContact;

    public String bridalIDNumber;

    /**
     * Kept as text, unlike the double amounts, so no getter in this class formats it or computes
     * with it.
     */
    public String changeAfterTotalSum;

    public String bridalAddress;

    public String groomContactMode;

    public String weddings;

    public String groomName;

    public String weddingCarTotal;

    /**
     * Base amount that both getUnpaidAmount and getTotalMoney start from; if it is never set it
     * stays 0, and getTotalMoney then equals changeMoney alone.
     */
    public double totalWedding;

    public String weddingTime;

    public String teaBreak;

    public String spareTables;

    public String cleaningCharge;

    public String cuisinePrice;

    public String realWeddingTime;

    public String cuisine;

    public String drinksUnitPrice;

    public String groomAddress;

    public String banquetEndTime;

    public String isDelete;

    public String detailID;

    public String setmealID;

    public String scheduleLockState;

    public String cuisineID;

    public String brideName;

    public String groomIDNumber;

    public double tableFlowerUnitPrice;

    public String lastPayAmount;

    public String foreignSingleNumber;

    public String banquetStartTime;

    public String allocationTime;

    public String realBanquetHallScheduleID;

    public String serviceDetails;

    public String serviceCharge;

    public String createrPersonDepartmentID;

    public String staffID;

    /**
     * Read only by getUnpaidAmount, where it is subtracted from totalWedding; it has no getter of
     * its own.
     */
    public double amountPaid;

    public String capitalizationAmount;

    public String venueRentalFee;

    public String contractNumber;

    public String circulationState;

    public String returnedPerson;

    public String sourceName;

    public String sourceID;

    public String timeDifferenceBySchedule;

    public String weddingsID;

    public String changeTableNumber;

    public String taskCount;

    /**
     * 宴会厅排期锁定日期
     */
    public String scheduleLockDeadlineDate;

    public double weddingCandyPrice;

    public double earnestMoney;

    public String changeProduct;

    public String signTheTime;

    public double tailMoney;

    public String tableBidUnitPrice;

    public String signedPerson;

    /**
     * Written by setUnpaidAmount, but getUnpaidAmount does not read it: that getter recomputes its
     * result from totalWedding and amountPaid on every call.
     */
    public double unpaidAmount;

    public String realBanquetField;

    public String otherChangeTask;

    public String reserveTableNumber;

    public String totalExpatriates;

    public String returnedDateTime;

    public double middleSection;

    public String realBanquetHall;

    public String scheduleLockTime;

    public String addTableNumber;

    public String banquetField;

    public String salesManID;

    public String storeID;

    public String contractStatus;

    public String preferentialProjectsID;

    public String planner;

    public String returnedPersonID;

    public String preferentialItems;

    public double prepaymentIntention;

    public String totalTableNumber;

    public double totalPlannedAmount;

    public double overtimeCriteria;

    public String eggPeriodsName;

    public String weddingsPice;

    /**
     * Kept as text, so it takes no part in the computed getters below.
     */
    public String payAmount;

    public String createTime;

    public double amountCollected;

    /**
     * Added to totalWedding in getTotalMoney, so a negative value lowers the total that getter
     * returns.
     */
    public double changeMoney;

    public String orderDetailID;

    public String eggPeriodsID;

    public String eggAmount;

    public String createUserID;

    public String a_DiscountPrice;

    public String updateUser;

    public String createUser;

    public String changeAmount;

    public String paymentType;

    public String signedPersonID;

    public String updateUserID;

    public String a_BanquetHallName;

    public String banquetHallName;

    public String plannerDepartmentID;

    public String updateTime;

    public String signedPersonDepartmentID;

    public String plannerID;

    public String paymentTypeName;

    public String typeOfConsumption;

    public String a_Grade;

    public String a_MinSpend;

    public String storeName;

    public String banquetHall;

    public String banquetHallScheduleID;

    /**
     * Clamps at zero so that an overpaid order does not yield a negative balance; for example
     * totalWedding 8000 with amountPaid 8500 gives max(0, -500) = 0, while 8000 with 3000 paid
     * gives 5000, and only then is the value formatted.
     */
    public String getUnpaidAmount() {
        double oNPaid = Math.max(0, totalWedding - amountPaid);
        return FormatUtils.get2Decimal(oNPaid);
    }

    public void setUnpaidAmount(double unpaidAmount) {
        this.unpaidAmount = unpaidAmount;
    }

    /**
     * As with the other paired accessors, the getter returns text while the setter takes a double,
     * so the field keeps full precision and only the returned value is formatted.
     */
    public String getAmountCollected() {
        return FormatUtils.get2Decimal(amountCollected);
    }

    public void setAmountCollected(double amountCollected) {
        this.amountCollected = amountCollected;
    }


    public String getTableFlowerUnitPrice() {
        return FormatUtils.get2Decimal(tableFlowerUnitPrice);
    }

    public void setTableFlowerUnitPrice(double tableFlowerUnitPrice) {
        this.tableFlowerUnitPrice = tableFlowerUnitPrice;
    }

    public String getWeddingCandyPrice() {
        return FormatUtils.get2Decimal(weddingCandyPrice);
    }

    public void setWeddingCandyPrice(double weddingCandyPrice) {
        this.weddingCandyPrice = weddingCandyPrice;
    }

    public String getTotalWedding() {
        return FormatUtils.get2Decimal(totalWedding);
    }

    public void setTotalWedding(double totalWedding) {
        this.totalWedding = totalWedding;
    }

    /**
     * Has no setter or backing field and sums on each call; for example totalWedding 12000 and
     * changeMoney 1500 give 13500 before formatting.
     */
    public String getTotalMoney() {
        return FormatUtils.get2Decimal(totalWedding + changeMoney);
    }

    public String getEarnestMoney() {
        return FormatUtils.get2Decimal(earnestMoney);
    }

    public void setEarnestMoney(double earnestMoney) {
        this.earnestMoney = earnestMoney;
    }

    public String getMiddleSection() {
        return FormatUtils.get2Decimal(middleSection);
    }

    public void setMiddleSection(double middleSection) {
        this.middleSection = middleSection;
    }

    public String getTailMoney() {
        return FormatUtils.get2Decimal(tailMoney);
    }

    public void setTailMoney(double tailMoney) {
        this.tailMoney = tailMoney;
    }

    public String getOvertimeCriteria() {
        return FormatUtils.get2Decimal(overtimeCriteria);
    }

    public void setOvertimeCriteria(double overtimeCriteria) {
        this.overtimeCriteria = overtimeCriteria;
    }

    public String getTotalPlannedAmount() {
        return FormatUtils.get2Decimal(totalPlannedAmount);
    }

    public void setTotalPlannedAmount(double totalPlannedAmount) {
        this.totalPlannedAmount = totalPlannedAmount;
    }

    public String getChangeMoney() {
        return FormatUtils.get2Decimal(changeMoney);
    }

    public void setChangeMoney(double changeMoney) {
        this.changeMoney = changeMoney;
    }

    public String getPrepaymentIntention() {
        return FormatUtils.get2Decimal(prepaymentIntention);
    }

    public void setPrepaymentIntention(double prepaymentIntention) {
        this.prepaymentIntention = prepaymentIntention;
    }
}
