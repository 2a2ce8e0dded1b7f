/*
 * Account summary with totals for spending and gift income, plus outlays grouped by tag. Each
 * group holds daily entries with attachments, and each OutlayEntity chooses its list layout by
 * comparing parentName with GIFT.
 */
package com.telderel.artizstudio.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AccountInfoEntity implements Serializable {

    public double totalOutlay;// 总消费额
    public double totalGift;// 总礼金收入
    public List<Outlays> outlays;

    public class Outlays {
        public String TagName;// 标签名称
        public List<OutlayEntity> OutlayList;
    }

    // 每日账单里的item
    public class OutlayEntity implements MultiItemEntity {
        public static final int ACCOUNT_IN = 0;// 收入
        public static final int ACCOUNT_OUT = 1;// 支出
        @SerializedName("ID")
        public String id;
        public String Time;// 日期
        public String Name;// 标题
        public String Remarks;// 备注
        public String Content;// 内容
        public String TagName;
        public double Amount;
        public String CreateTime;
        public List<AttachEntity> AttachList;
        public String parentName;

        /**
         * parentName must be set before this is called. A value equal to GIFT gives ACCOUNT_IN,
         * and any other value gives ACCOUNT_OUT; the match is exact.
         */
        @Override
        public int getItemType() {
            if (parentName.equals(AccountInfoEntity.GIFT))
                return ACCOUNT_IN;
            else
                return ACCOUNT_OUT;
        }
    }

    public class AttachEntity {
        @SerializedName("ID")
        public String id; // 附件id
        public String FilePath; // 附件路径
        public String FileType; // 附件类型
    }

    /**
     * Group name that marks entries as income in getItemType.
     */
    public final static String GIFT = "礼金收入";
}
