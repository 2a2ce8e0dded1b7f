/*
 * Shows the details of one home-page entry, loading either a design detail or an information
 * detail through its presenter and listing the result in a RecyclerView. The id and type extras
 * read in initIntent decide which presenter call initData makes. The matching success callback
 * sets the top bar title, merges the returned items into mergeList, sorts them by customType,
 * builds finalList and hands it to a new HomeDetailsAdapter. Each adapter created is also kept in
 * allAdapterList so onPause and onDestroy can pause and stop its video playback. Two bottom text
 * views start a phone call or open the online service page.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.CallUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.HomeDetailsMergeEntity;
import com.telderel.artizstudio.model.entity.MainDetailsEntity;
import com.telderel.artizstudio.model.entity.NoteDetailsEntity;
import com.telderel.artizstudio.model.entity.SysAttachsEntity;
import com.telderel.artizstudio.ui.adapter.HomeDetailsAdapter;
import com.telderel.artizstudio.ui.adapter.HomeDetailsImgAdapter;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_HomeDetailsContract;
import com.telderel.artizstudio.ui.present.tab0.Tab0_HomeDetailsPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

@RequiresPresenter(Tab0_HomeDetailsPresent.class)
public class Tab0_HomeDetailsActivity extends MyBaseActivity<Tab0_HomeDetailsPresent> implements Tab0_HomeDetailsContract.View {


    private String id;
    private int type;

    @Override
    protected void initIntent() {
        // An absent type extra defaults to 0, which initData treats as a design detail request.
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initData() {
        // Type 0 requests the design details, and any other value, for example 1, requests the
        // information detail; each is answered by the matching success callback below.
        if (type == 0)
            getPresenter().getMainDesignDetails(id);
        else
            getPresenter().getInformationDetail(id);
    }

    @Nullable
    @Bind(R.id.topbar)
    CommonTopBar topBar;
    @Nullable
    @Bind(R.id.tv_call_400)
    TextView tvCall400;

    @Nullable
    @Bind(R.id.tv_53_service)
    TextView tv53Service;

    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    /**
     * mergeList holds the sorted flat entries and finalList the rows given to the adapter;
     * finalList is cleared before each rebuild.
     */
    private List<HomeDetailsMergeEntity> mergeList = new ArrayList<>();
    private List<HomeDetailsMergeEntity> finalList = new ArrayList<>();
    private HomeDetailsAdapter mHomeDetailsAdapter;
    //方便回收释放全部video相关
    private List<BaseQuickAdapter> allAdapterList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_home_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the matching view binder, which leaves a field null when
        // its view is absent from the layout.
        ButterKnife.bind(this);
    }


    //延迟播放指定位置的视频
    private void startVideo(final int position, final HomeDetailsImgAdapter adapter, final List<HomeDetailsMergeEntity> list, RecyclerView rv) {
        if (list == null || position >= list.size() || position < 0)
            return;
        HomeDetailsMergeEntity td = list.get(position);
        if (td == null)
            return;
        if (StringUtils.containsIgnoreCase(td.fileType, "video")) {
            rv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.startVideos(position);
                }
            }, 500);
        }
    }

    /**
     * Passes the id and type extras that initIntent reads back, and FLAG_ACTIVITY_NEW_TASK lets a
     * context that is not an activity start this screen.
     */
    public static void actionStart(Context context, String id, int type) {
        Intent intent = new Intent(context, Tab0_HomeDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void getMainDesignDetailsSuccess(MainDetailsEntity data) {
        topBar.setTitleText(data.title);
        // Attachments are appended before product mappings, and because Collections.sort is
        // stable, entries with equal customType keep that order after sorting.
        for (HomeDetailsMergeEntity attachs : data.sYSAttachs) {
            mergeList.add(attachs);
        }
        for (HomeDetailsMergeEntity mapping : data.resourcesMappingProducts) {
            mergeList.add(mapping);
        }

        Collections.sort(mergeList, new MergeComparator());

        // Grouping pass: an entry with a non-blank bindTableID becomes its own row, while each run
        // of consecutive entries with a blank bindTableID is collected into the productsList of
        // one new wrapper entity. For example, bindTableID values A, blank, blank, B, blank give
        // four rows: A, a wrapper holding two entries, B, and a wrapper holding one.
        finalList.clear();
        for (int i = 0; i < mergeList.size(); i++) {
            // The first entry has no predecessor, so a blank bindTableID here always starts a new
            // wrapper.
            if (i == 0) {
                if (StringUtils.isBlank(mergeList.get(0).bindTableID)) {
                    HomeDetailsMergeEntity listChild = new HomeDetailsMergeEntity();
                    listChild.productsList = new ArrayList<>();
                    listChild.productsList.add(mergeList.get(0));
                    finalList.add(listChild);
                } else {
                    finalList.add(mergeList.get(0));
                }
            } else {
                if (StringUtils.isBlank(mergeList.get(i).bindTableID)) {
                    // The previous entry was also blank, so the last row in finalList is the
                    // wrapper for the current run and receives this entry.
                    if (StringUtils.isBlank(mergeList.get(i - 1).bindTableID)) {//同一个组的对象
                        HomeDetailsMergeEntity specialAttachs = finalList.get(finalList.size() - 1);
                        specialAttachs.productsList.add(mergeList.get(i));
                    } else {
                        HomeDetailsMergeEntity childProducts = new HomeDetailsMergeEntity();
                        childProducts.productsList = new ArrayList<>();
                        childProducts.productsList.add(mergeList.get(i));
                        finalList.add(childProducts);
                    }
                } else {
                    finalList.add(mergeList.get(i));
                }
            }
        }
        // The adapter is registered in allAdapterList so the lifecycle callbacks can pause and
        // stop its videos.
        mHomeDetailsAdapter = new HomeDetailsAdapter(finalList, this);
        allAdapterList.add(mHomeDetailsAdapter);
        RecyclerviewUtils.setCustomLayoutManager(rv, mHomeDetailsAdapter, new LinearLayoutManager(this));
    }

    @Override
    public void getInformationDetailSuccess(NoteDetailsEntity data) {
        topBar.setTitleText(data.title);
        // Each attachment is copied into a HomeDetailsMergeEntity, with its sequence used as
        // customType so the sort below orders rows by sequence.
        for (SysAttachsEntity attachs : data.sYSAttachs) {
            HomeDetailsMergeEntity childAttachs = new HomeDetailsMergeEntity();
            childAttachs.id = attachs.id;
            childAttachs.customType = attachs.sequence;
            childAttachs.bindTableName = attachs.bindTableName;
            childAttachs.bindTableID = attachs.bindTableID;
            childAttachs.fileName = attachs.fileName;
            childAttachs.fileType = attachs.fileType;
            childAttachs.filePath = attachs.filePath;
            childAttachs.width = attachs.width;
            childAttachs.height = attachs.height;
            childAttachs.videoCover = attachs.videoCover;
            mergeList.add(childAttachs);
        }

        Collections.sort(mergeList, new MergeComparator());

        // No grouping is applied here: every sorted attachment becomes its own row, unlike in the
        // design detail path.
        finalList.clear();
        finalList.addAll(mergeList);
        mHomeDetailsAdapter = new HomeDetailsAdapter(finalList, this);
        allAdapterList.add(mHomeDetailsAdapter);
        RecyclerviewUtils.setCustomLayoutManager(rv, mHomeDetailsAdapter, new LinearLayoutManager(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // HomeDetailsImgAdapter and HomeDetailsAdapter entries are paused here and stopped in
        // onDestroy; other adapter types are skipped.
        for (int i = 0; i < allAdapterList.size(); i++) {
            BaseQuickAdapter adapter = allAdapterList.get(i);
            if (adapter instanceof HomeDetailsImgAdapter) {
                ((HomeDetailsImgAdapter) adapter).pause();
            } else if (adapter instanceof HomeDetailsAdapter) {
                ((HomeDetailsAdapter) adapter).pause();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Within this class only HomeDetailsAdapter instances are added to the list, one per
        // success callback.
        for (int i = 0; i < allAdapterList.size(); i++) {
            BaseQuickAdapter adapter = allAdapterList.get(i);
            if (adapter instanceof HomeDetailsImgAdapter) {
                ((HomeDetailsImgAdapter) adapter).stopVideos();
            } else if (adapter instanceof HomeDetailsAdapter) {
                ((HomeDetailsAdapter) adapter).stopVideos();
            }
        }
    }

    @Nullable
    @OnClick({R.id.tv_call_400, R.id.tv_53_service})
    public void onViewClicked(View view) {
        // Both bound text views share this handler, and the view id selects the action.
        switch (view.getId()) {
            case R.id.tv_call_400:
                CallUtils.call(this, "400-000-0000");
                break;
            case R.id.tv_53_service:
                // The service page opens only for a logged-in user; otherwise the login screen is
                // shown instead.
                if (MyApplication.isLogin())
                    YunQueActivity.actionStart(this, "http://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID");
                else
                    LoginActivity.actionStart(this);
                break;
        }
    }

    /**
     * Orders entries by ascending customType. For example, 1 and 3 compare as 1 - 3 = -2, so the
     * entry with 1 comes first.
     */
    static class MergeComparator implements Comparator<HomeDetailsMergeEntity> {

        @Override
        public int compare(HomeDetailsMergeEntity arg0, HomeDetailsMergeEntity arg1) {
            return arg0.customType - arg1.customType;
        }
    }
}
