/*
 * Presenter for the products activity that runs three server requests: a paged textile product
 * list, the list of textile product types, and the unread message total. onCreate registers each
 * request under an int id with a factory, a success action and an error handler, and the public
 * methods start those ids. The product list factory reads filter fields that
 * getTextilesProductList stores first. Replies with code 0 go to activity callbacks, and only the
 * product list reports failure back to the activity.
 */
package com.telderel.artizstudio.ui.present.tab1;

import android.os.Bundle;

import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.MessageCountEntity;
import com.telderel.artizstudio.model.entity.ProductTypeEntity;
import com.telderel.artizstudio.model.entity.ProductsEntity;
import com.telderel.artizstudio.ui.contract.tab1.Tab1_ProductsContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.activity.tab1.Tab1_ProductsActivity;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab1_ProductsPresent extends MyBasePresenter<Tab1_ProductsActivity>
        implements Tab1_ProductsContract.UserActionsListener{

    /**
     * Request ids registered once in onCreate; PRODUCTS is started with true and the other two
     * with false.
     */
    public static final int PRODUCTS = 0;
    public static final int PRODUCTS_TYPE = 1;
    public static final int MESSAGE_COUNT = 9;

    /**
     * Product list filters, stored by getTextilesProductList and read when the request is built.
     * The boxed Booleans and the String page index are passed to the server call as given,
     * including null.
     */
    private String productTypeID;
    private Boolean isNew;
    private Boolean isPrice;
    private String pageIndex;


    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Registration happens once here; the public methods below only start these ids.
        initProduct();
        initProductType();
        initMessageCount();
    }

    private void initProduct() {
        Action2<Tab1_ProductsActivity, BaseDTO<PageData<ProductsEntity>>> successAction = new Action2<Tab1_ProductsActivity, BaseDTO<PageData<ProductsEntity>>>() {
            @Override
            public void call(Tab1_ProductsActivity tab1_productsActivity, BaseDTO<PageData<ProductsEntity>> ProductListEntityBaseDTO) {
                // Success needs code 0 and non-null content. A null DTO, a non-zero code or a null
                // page all call the error callback, so each result delivered here triggers exactly
                // one of the two.
                if (ProductListEntityBaseDTO != null && ProductListEntityBaseDTO.getCode() == 0 && ProductListEntityBaseDTO.getContent() != null) {
                    tab1_productsActivity.getTextilesProductListSuccess(ProductListEntityBaseDTO.getContent());
                }else{
                    tab1_productsActivity.getTextilesProductListError();
                }
            }
        };

        restartableFirst(PRODUCTS,
                new Func0<Observable<BaseDTO<PageData<ProductsEntity>>>>() {
                    @Override
                    public Observable<BaseDTO<PageData<ProductsEntity>>> call() {
                        // Reads the four filter fields at call time, so they must be assigned
                        // before PRODUCTS is started.
                        return ServerAPIModel.getTextilesProductList(productTypeID, isNew, isPrice, pageIndex)
                                .compose(new FilterCodeTransformer<BaseDTO<PageData<ProductsEntity>>>())
                                .compose(new SchedulerTransformer<BaseDTO<PageData<ProductsEntity>>>());
                    }
                },
                successAction,
                new OnErrorTransformer().onError()
        );
    }

    private void initMessageCount() {
        Action2<Tab1_ProductsActivity, BaseDTO<MessageCountEntity>> successAction = new Action2<Tab1_ProductsActivity, BaseDTO<MessageCountEntity>>() {
            @Override
            public void call(Tab1_ProductsActivity tab1_productsActivity, BaseDTO<MessageCountEntity> messageCountEntityBaseDTO) {
                if (messageCountEntityBaseDTO != null && messageCountEntityBaseDTO.getCode() == 0) {
                    // The whole DTO is handed to the activity, the same way the category presenter
                    // handles this request.
                    tab1_productsActivity.getMessageTotalSuccess(messageCountEntityBaseDTO);
                }
            }
        };

        restartableFirst(MESSAGE_COUNT,
                new Func0<Observable<BaseDTO<MessageCountEntity>>>() {
                    @Override
                    public Observable<BaseDTO<MessageCountEntity>> call() {
                        return ServerAPIModel.getMessageTotal()
                                .compose(new FilterCodeTransformer<BaseDTO<MessageCountEntity>>())
                                .compose(new SchedulerTransformer<BaseDTO<MessageCountEntity>>());
                    }
                },
                successAction,
                new OnErrorTransformer().onError()
        );
    }

    private void initProductType() {
        Action2<Tab1_ProductsActivity, BaseDTO<List<ProductTypeEntity>>> successAction = new Action2<Tab1_ProductsActivity, BaseDTO<List<ProductTypeEntity>>>() {
            @Override
            public void call(Tab1_ProductsActivity tab1_productsActivity, BaseDTO<List<ProductTypeEntity>> ProductTypeEntityBaseDTO) {
                // Type lists with a non-zero code or null content are ignored; this request gives
                // the activity no failure callback.
                if (ProductTypeEntityBaseDTO != null && ProductTypeEntityBaseDTO.getCode() == 0 && ProductTypeEntityBaseDTO.getContent() != null) {
                    tab1_productsActivity.getTextilesProductTypeSuccess(ProductTypeEntityBaseDTO.getContent());
                }
            }
        };

        restartableFirst(PRODUCTS_TYPE,
                new Func0<Observable<BaseDTO<List<ProductTypeEntity>>>>() {
                    @Override
                    public Observable<BaseDTO<List<ProductTypeEntity>>> call() {
                        return ServerAPIModel.getTextilesProductType()
                                .compose(new FilterCodeTransformer<BaseDTO<List<ProductTypeEntity>>>())
                                .compose(new SchedulerTransformer<BaseDTO<List<ProductTypeEntity>>>());
                    }
                },
                successAction,
                new OnErrorTransformer().onError()
        );
    }

    @Override
    public void getTextilesProductList(String productTypeID, Boolean isNew, Boolean isPrice, String pageIndex) {
        // Stores all four filters before starting, because the factory reads them only when it
        // builds the call.
        this.productTypeID = productTypeID;
        this.isNew = isNew;
        this.isPrice = isPrice;
        this.pageIndex = pageIndex;
        start(PRODUCTS, true);
    }

    @Override
    public void getTextilesProductType() {
        // The type request takes no parameters, so it is started directly.
        start(PRODUCTS_TYPE, false);
    }

    @Override
    public void getMessageTotal() {
        start(MESSAGE_COUNT, false);
    }
}
