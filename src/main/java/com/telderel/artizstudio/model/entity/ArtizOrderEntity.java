/*
 * Customer order summary with couple and date details, the bill lines, the current bill and the
 * payment records. totolmoney and totolPaymoney are read as numbers and getUnpaidAmount subtracts
 * them; most other amounts stay Strings. @SerializedName maps the server's key spellings, such as
 * totolmoney and CKEY, onto the fields.
 */
package com.telderel.artizstudio.model.entity;

import com.google.gson.annotations.SerializedName;
import com.telderel.artizstudio.common.utils.FormatUtils;

import java.io.Serializable;
import java.util.List;

public class ArtizOrderEntity implements Serializable {

    public String customerID;
    public String mail;
    public String address;
    @SerializedName("OPCompanys")
    public String opCompanys;
    @SerializedName("mainindex")
    public String mainIndex;
    @SerializedName("totalconsumptionmon")
    public String totalConsumptionmon;// 总消费金额
    @SerializedName("totolPaymoney")
    public double totolPaymoney;// 已支付金额（实际支付）
    @SerializedName("totolmoney")
    public double totolmoney;// 应支付总额（理论支付）
    public List<ConsumptionContent> consumptionContentList;// 账单明细
    public ConsumptionContent consumptionContent;// 当前账单
    public List<PaymentContents> paymentContentsList;
    @SerializedName("CKEY")
    public String ckey;

    public String bridegroomName;// 新郎姓名
    public String bridegroomBirthday;// 新郎生日
    public String bridegroomCellularphone;// 新郎电话
    public String marQQ;// 新郎Q
    public String brideName;// 新娘姓名
    public String brideBirthday;// 新娘生日
    public String brideCellularphone;// 新娘电话
    public String farQQ;// 新娘Q
    public String targetDate;// 终极婚期
    public String weddingDate;// 婚礼日期
    public String engagementDate;// 订婚日期
    public String photodate;// 拍照时间

    public class ConsumptionContent implements Serializable {
        public String ConsumptionName;// 账单名称
        public String Amount;// 应付款
    }

    public class PaymentContents implements Serializable {
        public String PayType;// 支付类型编码
        public String PayType_str;// 支付类型
        public String Cashier;// 收银员
        public String PayDate;// 支付时间
        @SerializedName("totalmoney")
        public String totalmoney;// 已收款
    }

    /**
     * Owed minus paid, floored at 0 and formatted by FormatUtils.get2Decimal. 5000 owed with 3200
     * paid gives 1800, while 6000 paid gives 0.
     */
    public String getUnpaidAmount() {
        double unpaidMoney = Math.max(0.0, totolmoney - totolPaymoney);
        return FormatUtils.get2Decimal(unpaidMoney);
    }

}
