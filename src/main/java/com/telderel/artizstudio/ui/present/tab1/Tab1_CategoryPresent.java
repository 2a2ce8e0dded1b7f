/*
 * Presenter for the category tab fragment that runs four server requests: the category list, one
 * page of products in a category, the unread message total, and invitation code activation.
 * onCreate registers each request under its own int id with a factory, a success action and an
 * error handler. The public methods store their arguments in fields and then start that id, and
 * the factory reads those fields when it builds the call. Replies with code 0 go to fragment
 * callbacks, and the category list and first product pages are also written to CacheService.
 */
package com.telderel.artizstudio.ui.present.tab1;

import android.os.Bundle;

import com.telderel.artizstudio.common.CacheService;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.network.services.retrofit.ServerAPIModel;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.CategoryEntity;
import com.telderel.artizstudio.model.entity.MessageCountEntity;
import com.telderel.artizstudio.model.entity.ProductEntity;
import com.telderel.artizstudio.ui.contract.tab1.Tab1_CategoryContract;
import com.telderel.artizstudio.ui.present.MyBasePresenter;
import com.telderel.artizstudio.ui.present.transformer.FilterCodeTransformer;
import com.telderel.artizstudio.ui.present.transformer.OnErrorTransformer;
import com.telderel.artizstudio.ui.present.transformer.SchedulerTransformer;
import com.telderel.artizstudio.ui.view.fragment.tab1.Tab1_CategoryFragment;

import java.util.List;

import rx.Observable;
import rx.functions.Action2;
import rx.functions.Func0;

public class Tab1_CategoryPresent extends MyBasePresenter<Tab1_CategoryFragment>
        implements Tab1_CategoryContract.UserActionsListener {

    /**
     * Request ids, each registered once in onCreate and started by exactly one public method
     * below.
     */
    public static final int CATEGORY_REQUEST = 1;
    public static final int PRODUCT_REQUEST = 2;
    public static final int CODE = 3;
    public static final int MESSAGE_COUNT = 9;


    /**
     * Request state written by the public methods and read by the factories when a call is built;
     * pageIndex starts at 1, so the first-page caching rule applies until loadProductList sets
     * another page.
     */
    private int pageIndex = 1;
    /**
     * Fixed page size sent with every product request.
     */
    private static final int pageSize = 10;

    private int categoryId;
    private boolean isStore;
    private String displayStyle;
    /**
     * Invitation code last passed to activationCode; it stays null until then.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Registers every request once per presenter creation; the public methods only start ids
        // registered here.
        initProductRequest();
        initCategoryRequest();
        initMessageCount();
        initInvitionCode();
    }

    /**
     * 邀请码激活
     */
    private void initInvitionCode() {
        Action2<Tab1_CategoryFragment, BaseDTO<String>> successAction = new Action2<Tab1_CategoryFragment, BaseDTO<String>>() {
            @Override
            public void call(Tab1_CategoryFragment presenter, BaseDTO<String> baseDTO) {
                // Only a code-0 reply with non-null content reaches the fragment; any other reply
                // is dropped without a callback.
                if (baseDTO != null && baseDTO.getCode() == 0 && baseDTO.getContent() != null) {
                    presenter.activationCodeSuccess(baseDTO.getContent());
                }
            }
        };

        // The factory reads the code field at call time, so activationCode must assign it before
        // starting this id.
        restartableFirst(CODE,
                new Func0<Observable<BaseDTO<String>>>() {
                    @Override
                    public Observable<BaseDTO<String>> call() {
                        return ServerAPIModel.activationCode(code)
                                .compose(new FilterCodeTransformer<BaseDTO<String>>())
                                .compose(new SchedulerTransformer<BaseDTO<String>>());
                    }
                },
                successAction,
                new OnErrorTransformer().onError()
        );
    }

    /**
     * 获取消息总数
     */
    private void initMessageCount() {
        Action2<Tab1_CategoryFragment, BaseDTO<MessageCountEntity>> successAction = new Action2<Tab1_CategoryFragment, BaseDTO<MessageCountEntity>>() {
            @Override
            public void call(Tab1_CategoryFragment tab1_categoryFragment, BaseDTO<MessageCountEntity> messageCountEntityBaseDTO) {
                // Unlike the product and category actions, the whole DTO rather than its content
                // is passed to the fragment.
                if (messageCountEntityBaseDTO != null && messageCountEntityBaseDTO.getCode() == 0) {
                    tab1_categoryFragment.getMessageTotalSuccess(messageCountEntityBaseDTO);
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

    private void initProductRequest() {
        Action2<Tab1_CategoryFragment, BaseDTO<PageData<ProductEntity>>> successAction = new Action2<Tab1_CategoryFragment, BaseDTO<PageData<ProductEntity>>>() {
            @Override
            public void call(Tab1_CategoryFragment fragment, BaseDTO<PageData<ProductEntity>> baseDTO) {
                //加载成功
                if (baseDTO != null && baseDTO.getCode() == 0) {
                    // The fragment always receives the page before caching, whatever page number
                    // it is.
                    fragment.loadProductListSuccess(baseDTO.getContent());
                    //如果是第1页
                    if (pageIndex == 1) {
                        // Only the first page is cached, under categoryId + 2002. For example,
                        // category 5 is stored under 2007, so each category keeps its own first
                        // page while later pages go only to the fragment.
                        int key = categoryId + 2002;
                        CacheService.save(key, baseDTO.getContent());
                    }
                } else {
                    // A null DTO or a non-zero code reports product list failure to the fragment.
                    fragment.loadProductListFailure();
                }
            }
        };

        restartableFirst(PRODUCT_REQUEST,
                new Func0<Observable<BaseDTO<PageData<ProductEntity>>>>() {
                    @Override
                    public Observable<BaseDTO<PageData<ProductEntity>>> call() {
                        // Builds the call from the fields set by loadProductList. The same 2002
                        // used as the cache key base is passed to both the code filter and the
                        // error handler.
                        return ServerAPIModel.loadProductsByCategory(categoryId, pageIndex, pageSize, isStore, displayStyle)
                                .compose(new FilterCodeTransformer<BaseDTO<PageData<ProductEntity>>>(2002))
                                .compose(new SchedulerTransformer<BaseDTO<PageData<ProductEntity>>>());
                    }
                },
                successAction,
                new OnErrorTransformer().onError(2002)
        );
    }

    private void initCategoryRequest() {
        Action2<Tab1_CategoryFragment, BaseDTO<List<CategoryEntity>>> successAction = new Action2<Tab1_CategoryFragment, BaseDTO<List<CategoryEntity>>>() {
            @Override
            public void call(Tab1_CategoryFragment fragment, BaseDTO<List<CategoryEntity>> baseDTO) {

                //加载成功
                if (baseDTO != null && baseDTO.getCode() == 0) {
                    fragment.loadCategoryListSuccess(baseDTO.getContent());
                    //缓存
                    CacheService.save(2001, baseDTO.getContent());
                } else {
                    fragment.loadProductListFailure();
                }
            }
        };

        restartableFirst(CATEGORY_REQUEST,
                new Func0<Observable<BaseDTO<List<CategoryEntity>>>>() {
                    @Override
                    public Observable<BaseDTO<List<CategoryEntity>>> call() {
                        return ServerAPIModel.getProductTypeMerchantNew()
                                .compose(new FilterCodeTransformer<BaseDTO<List<CategoryEntity>>>(2001))
                                .compose(new SchedulerTransformer<BaseDTO<List<CategoryEntity>>>());
                    }
                },
                successAction,
                new OnErrorTransformer().onError(2001)
        );
    }

    /**
     * 加载分类列表
     */
    @Override
    public void loadCategoryList() {
        // The category request takes no parameters, so nothing needs to be stored before starting.
        start(CATEGORY_REQUEST, false);
    }

    /**
     * 加载某分类类型下的商品
     */
    @Override
    public void loadProductList(int categoryId, int pageIndex, boolean isStore, String displayStyle) {

        // All four fields are assigned before start, because the factory reads them only when it
        // builds the call for this category and page.
        this.categoryId = categoryId;
        this.pageIndex = pageIndex;
        this.isStore = isStore;
        this.displayStyle = displayStyle;

        start(PRODUCT_REQUEST, false);
    }

    /**
     * 获取消息总数
     */
    @Override
    public void getMessageTotal() {
        start(MESSAGE_COUNT, false);
    }

    /**
     * 请求邀请码激活
     */
    @Override
    public void activationCode(String code) {
        // Stored first so the activation call built by the factory uses this code.
        this.code = code;
        start(CODE, false);
    }
}
