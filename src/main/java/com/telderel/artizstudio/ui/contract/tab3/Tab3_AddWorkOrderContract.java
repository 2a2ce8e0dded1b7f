/*
 * Contract for filing a work order. The listener loads lists of related personnel, complaint types
 * for a given id, merchant shops and work order classes. It then submits the order as multipart
 * request parts, and the result comes back as a Boolean.
 */
package com.telderel.artizstudio.ui.contract.tab3;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.entity.WorkOrderStoreEntity;
import com.telderel.artizstudio.model.entity.WorkOrderTypeEntity;
import com.wsloan.base.ui.contract.BaseContract;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 发布工单
 */
public interface Tab3_AddWorkOrderContract {
    interface View extends BaseContract.View{
        void getRelevantPersonnelSuccess(BaseDTO<List<WorkOrderTypeEntity>> dto);
        /**
         * Has no Success suffix and shares its name with the listener's getMerchantShops, though
         * the parameters differ.
         */
        void getMerchantShops(BaseDTO<List<WorkOrderStoreEntity>> dto);
        void getByTypeComplaintsSuccess(BaseDTO<List<WorkOrderTypeEntity>> dto);
        void saveWorkOrderSuccess(Boolean isSuccess);
        void getWorkOrderClassSuccess(BaseDTO<List<WorkOrderTypeEntity>> dto);
    }

    interface UserActionsListener extends BaseContract.UserActionsListener{
        void getRelevantPersonnel();
        void getByTypeComplaints(String id);
        void getMerchantShops();
        /**
         * Each text field is a separate RequestBody and the images are a list of
         * MultipartBody.Part. The nine RequestBody parameters share one type, so the compiler does
         * not check their order.
         */
        void saveWorkOrder(RequestBody title,RequestBody content,RequestBody orderTypeID,RequestBody complaintsID,RequestBody shopID,RequestBody personnelID,RequestBody  releaseTime,RequestBody name, RequestBody mobile,List<MultipartBody.Part> part);
        void getWorkOrderClass();
    }
}
