/*
 * Shows a seven-step service timeline: a horizontal RecyclerView strip of step icons above a
 * ViewPager with one fragment per step, and each one follows the other. initData builds the step
 * entries and asks the presenter for the logged-in user's service process.
 * getServiceProcessSuccess turns the returned entity into one state per step in stateList,
 * refreshes the strip, builds the pages through setupTabView and then jumps to the step named by
 * the optional "index" extra. Clicking an icon moves the pager, and swiping the pager highlights
 * and scrolls to the matching icon. The top bar's two right buttons open the attention list and a
 * web page.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.LFCustomerDressFCEntity;
import com.telderel.artizstudio.model.entity.ServiceProcessEntity;
import com.telderel.artizstudio.model.entity.ServiceProcessPaySuccessEntity;
import com.telderel.artizstudio.model.entity.ServiceProcessSYSAttachsEntity;
import com.telderel.artizstudio.model.entity.ServiceProcessTopEntity;
import com.telderel.artizstudio.ui.adapter.ServiceProcessTopAdapter;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_ServiceProcessContract;
import com.telderel.artizstudio.ui.present.tab4.Tab4_ServiceProcessPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_ServiceProcessChooseFragment;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_ServiceProcessCompleteFragment;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_ServiceProcessDressFragment;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_ServiceProcessGetFragment;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_ServiceProcessLookFragment;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_ServiceProcessOrderFragment;
import com.telderel.artizstudio.ui.view.fragment.tab3.Tab3_ServiceProcessPhotoFragment;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.CustomViewPager;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

/**
 * Nucleus creates the Tab4_ServiceProcessPresent named here and getPresenter() returns it; results
 * come back through the Tab4_ServiceProcessContract.View callbacks.
 */
@RequiresPresenter(Tab4_ServiceProcessPresent.class)
public class Tab3_ServiceProcessActivity extends MyBaseActivity<Tab4_ServiceProcessPresent> implements Tab4_ServiceProcessContract.View {


    /**
     * These three views are filled by the view binder, which looks each one up as optional, so
     * they are marked nullable.
     */
    @Nullable
    @Bind(R.id.viewpager)
    CustomViewPager viewPager;


    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;


    @Nullable
    @Bind(R.id.topBar)
    CommonTopBar topBar;

    /**
     * Step titles; a step's position in this array is the same position used in the strip, the
     * pager and stateList.
     */
    public String[] titles = {"订单", "礼服", "拍照", "选片", "看版", "取件", "完成"};

    //点击
    public int[] selectUrls = {
            R.drawable.icon_service_order_selected,
            R.drawable.icon_service_dress_selected,
            R.drawable.icon_service_photos_selected,
            R.drawable.icon_service_yunmeng_selected,
            R.drawable.icon_service_version_selected,
            R.drawable.icon_service_take_selected,
            R.drawable.icon_service_complete_selected};
    //未
    public int[] unSelectedUrls = {
            R.drawable.icon_service_order,
            R.drawable.icon_service_dress,
            R.drawable.icon_service_photo,
            R.drawable.icon_service_yunmeng,
            R.drawable.version,
            R.drawable.take,
            R.drawable.complete};
    //完成
    public int[] completeUrls = {
            R.drawable.service_process_complete_order,
            R.drawable.service_process_complete_dress,
            R.drawable.service_process_complete_photo,
            R.drawable.service_process_complete_yunmeng,
            R.drawable.service_process_complete_version,
            R.drawable.service_process_complete_take,
            R.drawable.service_process_complete_complete
    };
    //进行中
    public int[] ingUrls = {
            R.drawable.service_process_ing_order,
            R.drawable.service_process_ing_dress,
            R.drawable.service_process_ing_photo,
            R.drawable.service_process_ing_yunmeng,
            R.drawable.service_process_ing_version,
            R.drawable.service_process_ing_take,
            R.drawable.service_process_complete_ing
    };

    /**
     * Rebuilt on every response by setupTabView.
     */
    private FragmentPagerItemAdapter adapter;
    private ServiceProcessTopAdapter mServiceProcessTopAdapter;

    /**
     * One entry per step, built once in initData.
     */
    private List<ServiceProcessTopEntity> topList = new ArrayList<>();
    /**
     * Holds one state per step once data arrives and is empty until then. It is cleared and
     * refilled in place, never replaced, so it stays the same list object that was handed to the
     * adapter's constructor.
     */
    private List<Integer> stateList = new ArrayList<>();

    /**
     * Kept as a field so the click and page-change listeners can scroll the strip.
     */
    private LinearLayoutManager lm;

    /**
     * Step to open, as a string from the "index" extra; null when the screen is started through
     * the one-argument actionStart.
     */
    private String index;

    /**
     * Latest response; null until getServiceProcessSuccess runs. setupTabView and the attention
     * button both check it.
     */
    private ServiceProcessEntity mServiceProcessEntity;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_service_process;
    }

    @Override
    protected void initIntent() {
        index = getIntent().getStringExtra("index");
    }

    @Override
    protected void initData() {

        // Entry i takes element i of titles and of each of the four icon arrays, so every icon
        // array needs at least as many elements as titles, in the same order, or this loop throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titles.length; i++) {
            ServiceProcessTopEntity entity = new ServiceProcessTopEntity();
            entity.name = titles[i];
            entity.selectUrl = selectUrls[i];
            entity.unSelectUrl = unSelectedUrls[i];
            entity.completeUrl = completeUrls[i];
            entity.ingUrl = ingUrls[i];
            topList.add(entity);
        }

        mServiceProcessTopAdapter = new ServiceProcessTopAdapter(R.layout.item_service_process_top, stateList, topList, titles);

        // Horizontal so the step icons form one scrollable row.
        lm = new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerviewUtils.setCustomLayoutManager(rv, mServiceProcessTopAdapter, lm);


        mServiceProcessTopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Highlights the clicked icon, scrolls it into view and shows the page at the same
                // position.
                mServiceProcessTopAdapter.setIndex(position);
                lm.scrollToPosition(position);
                viewPager.setCurrentItem(position);
            }
        });


        // Without a logged-in user no request is made, so stateList stays empty and the pager gets
        // no pages.
        if (MyApplication.getUserInfoEntity() != null) {
            getPresenter().getServiceProcess(MyApplication.getUserInfoEntity().phone);
        }

        topBar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {
            @Override
            public void rightClick() {
                // Falls back to an empty list so the attention screen always receives a non-null
                // list, including before any response arrives or when the response has no
                // mattersNeed.
                if (mServiceProcessEntity != null && mServiceProcessEntity.mattersNeed != null) {
                    Tab3_ServiceProcessAttentionActivity.actionStart(Tab3_ServiceProcessActivity.this, mServiceProcessEntity.mattersNeed.sYSAttachs);
                } else {
                    Tab3_ServiceProcessAttentionActivity.actionStart(Tab3_ServiceProcessActivity.this, new ArrayList<ServiceProcessSYSAttachsEntity>());
                }
            }
        });


        topBar.setOnTopbarClickListenerRight2(new CommonTopBar.TopBarClickListenerRight2() {
            @Override
            public void rightClick2() {
                // Opens a fixed web page in YunQueActivity.
                YunQueActivity.actionStart(Tab3_ServiceProcessActivity.this, "http://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID");
            }
        });


    }


    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, Tab3_ServiceProcessActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Also passes the step to open; it is later parsed as an integer and used as both the strip
     * position and the pager page, so 0 to 6 address the seven steps.
     */
    public static void actionStart(Context context, String index) {
        Intent intent = new Intent(context, Tab3_ServiceProcessActivity.class);
        intent.putExtra("index", index);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void getServiceProcessSuccess(ServiceProcessEntity entity) {
        // Stored before anything else because setupTabView and the attention button read the
        // field.
        mServiceProcessEntity = entity;

        // One state per step: 0 = not started, 1 = in progress, 2 = complete
        stateList.clear();

        // The order step is marked complete whenever a response arrives.
        stateList.add(2);

        if (entity.lFCustomerDressFCsOutside != null) {
            // wqs counts dresses whose six state fields all hold the not-yet values, and wcs
            // counts those whose six fields all hold the finished values; a dress with mixed
            // values adds to neither.
            int wqs = 0;
            int wcs = 0;
            for (int i = 0; i < entity.lFCustomerDressFCsOutside.lFCustomerDressFCs.size(); i++) {
                LFCustomerDressFCEntity e = entity.lFCustomerDressFCsOutside.lFCustomerDressFCs.get(i);

                if (e.packAllState.equals("未整件") && e.getState.equals("未取件") && e.backState.equals("未归还")
                        && e.mPackAllState.equals("未整件") && e.mGetState.equals("未取件") && e.mBackState.equals("未归还")) {
                    wqs++;
                } else if (e.packAllState.equals("已整件完成") && e.getState.equals("已取件完成") && e.backState.equals("已归还完成")
                        && e.mPackAllState.equals("已整件完成") && e.mGetState.equals("已取件完成") && e.mBackState.equals("已归还完成")) {
                    wcs++;
                }
            }
            // All not-yet gives 0, all finished gives 2, anything else 1. For example, three
            // dresses with one untouched and two finished give wqs 1 and wcs 2; neither equals 3,
            // so the step is 1. An empty list makes wqs equal its size 0, so the step is 0.
            if (wqs == entity.lFCustomerDressFCsOutside.lFCustomerDressFCs.size()) {
                stateList.add(0);
            } else if (wcs == entity.lFCustomerDressFCsOutside.lFCustomerDressFCs.size()) {
                stateList.add(2);
            } else {
                stateList.add(1);
            }
        } else {
            stateList.add(0);
        }

        // photoState maps differently from the later steps: "2" means not started, "0" in progress
        // and any other value complete.
        if (entity.customerPhoto != null) {
            if (entity.customerPhoto.photoState.equals("2")) {
                stateList.add(0);
            } else if(entity.customerPhoto.photoState.equals("0")){
                stateList.add(1);
            }
            else{
                stateList.add(2);
            }

        } else {
            stateList.add(0);
        }

        // For the choose, look and get steps, "0" means in progress, "1" complete and any other
        // value not started.
        if (entity.customerPhotoSel != null) {
            if (entity.customerPhotoSel.sPState.equals("0")) {
                stateList.add(1);
            } else if (entity.customerPhotoSel.sPState.equals("1")) {
                stateList.add(2);
            }else {
                stateList.add(0);
            }
        } else {
            stateList.add(0);
        }

        if (entity.customerPhotoKB != null) {
            if (entity.customerPhotoKB.kBState.equals("0")) {
                stateList.add(1);
            } else if (entity.customerPhotoKB.kBState.equals("1")) {
                stateList.add(2);
            } else {
                stateList.add(0);
            }
        } else {
            stateList.add(0);
        }
        // The get step is added before refinements so stateList keeps the title order, where 取件
        // comes before 完成.
        if (entity.customerPhotoQJ != null) {
            if (entity.customerPhotoQJ.qJState.equals("0")) {
                stateList.add(1);
            } else if (entity.customerPhotoQJ.qJState.equals("1")) {
                stateList.add(2);
            }else {
                stateList.add(0);
            }
        } else {
            stateList.add(0);
        }

        // The last step has no in-progress state: isComplete gives 2 and anything else gives 0.
        if (entity.refinements != null) {
            if (entity.refinements.isComplete) {
                stateList.add(2);
            } else {
                stateList.add(0);
            }
        } else {
            stateList.add(0);
        }

        // Redraws the strip with the seven new states.
        mServiceProcessTopAdapter.notifyDataSetChanged();

        // Pages are built only after the states exist; each response rebuilds them with a new
        // adapter.
        setupTabView();


        // Runs after setupTabView so the pager already has pages to switch to. For example, index
        // "3" scrolls the strip to the fourth icon and opens the Choose page.
        if(StringUtils.isNotBlank(index)){
            lm.scrollToPosition(NumberUtils.parseInteger(index));
            viewPager.setCurrentItem(NumberUtils.parseInteger(index));
        }
    }


    /**
     * Builds the seven pages in title order, giving each fragment its part of
     * mServiceProcessEntity as a Serializable argument under its own key. Returns without building
     * anything until a response has been stored.
     */
    protected void setupTabView() {
        if (mServiceProcessEntity == null)
            return;
        Bundle b1 = new Bundle();
        b1.putSerializable("order", mServiceProcessEntity.customerBase);

        Bundle b2 = new Bundle();
        // Without dress data the dress page gets an empty bundle, so its fragment finds no "dress"
        // or "dressBottom" key.
        if (mServiceProcessEntity.lFCustomerDressFCsOutside != null) {
            b2.putSerializable("dress", (Serializable) mServiceProcessEntity.lFCustomerDressFCsOutside.lFCustomerDressFCs);
            b2.putSerializable("dressBottom",(Serializable)mServiceProcessEntity.lFCustomerDressFCsOutside.mattersNeeds);
        }
        Bundle b3 = new Bundle();
        b3.putSerializable("photo", mServiceProcessEntity.customerPhoto);
        Bundle b4 = new Bundle();
        b4.putSerializable("choose", mServiceProcessEntity.customerPhotoSel);
        Bundle b5 = new Bundle();
        b5.putSerializable("look", mServiceProcessEntity.customerPhotoKB);
        Bundle b6 = new Bundle();
        b6.putSerializable("complete", mServiceProcessEntity.refinements);
        Bundle b7 = new Bundle();
        b7.putSerializable("get", mServiceProcessEntity.customerPhotoQJ);

        // The get page (b7) is added before the complete page (b6) so page positions match titles
        // and stateList.
        FragmentPagerItems pages = FragmentPagerItems.with(this)
                .add(R.string.service_process_order, Tab3_ServiceProcessOrderFragment.class, b1)
                .add(R.string.service_process_dress, Tab3_ServiceProcessDressFragment.class, b2)
                .add(R.string.service_process_photo, Tab3_ServiceProcessPhotoFragment.class, b3)
                .add(R.string.service_process_choose, Tab3_ServiceProcessChooseFragment.class, b4)
                .add(R.string.service_process_look, Tab3_ServiceProcessLookFragment.class, b5)
                .add(R.string.service_process_get, Tab3_ServiceProcessGetFragment.class, b7)
                .add(R.string.service_process_complete, Tab3_ServiceProcessCompleteFragment.class, b6)
                .create();

        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        // A limit equal to the page count keeps every fragment alive while swiping.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip in step with swipes: the selected page's icon is highlighted and
                // scrolled into view.
                mServiceProcessTopAdapter.setIndex(position);
                lm.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Closes this screen when a ServiceProcessPaySuccessEntity is delivered to this method.
     */
    public void onEventMainThread(ServiceProcessPaySuccessEntity entity){
        finish();
    }
}
