/*
 * Shows the user's seating tables as a list, filtered by a search key, and handles table add,
 * delete, preview and share. Every load goes through getSearList to the presenter's
 * getUserSeatGuests, and the result comes back in getUserSeatGuestsSuccess. Add success, delete
 * success and the two bus events all reload with the stored searchKey, so the current filter is
 * kept after each change. seatList is shared with the adapter and is changed in place.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.Constants;
import com.telderel.artizstudio.common.utils.CityUtils;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.entity.SeatEntity;
import com.telderel.artizstudio.model.event.SaveSeatSuccessEvent;
import com.telderel.artizstudio.model.event.SeatDelEvent;
import com.telderel.artizstudio.ui.adapter.SeatListAdapter;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_SeatListContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_SeatListPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;
import com.telderel.artizstudio.ui.widget.ClearEditText;
import com.telderel.artizstudio.ui.widget.dialog.ShareDialog;
import com.telderel.artizstudio.ui.widget.dialog.SimpleDialog;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * 座位安排列表
 */
@RequiresPresenter(Tab2_SeatListPresent.class)
public class Tab2_SeatListActivity extends MyBaseActivity<Tab2_SeatListPresent> implements Tab2_SeatListContract.View{
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.et_search)
    ClearEditText etSearch;
    private SeatListAdapter mSeatListAdapter;
    private ShareDialog shareDialog;
    /**
     * The adapter gets this exact list instance, so refreshes must clear and refill it rather than
     * assign a new list, or the adapter would keep showing the old one.
     */
    private List<SeatEntity> seatList=new ArrayList<>();
    /**
     * 搜索是必须的参数
     */
    private String searchKey="";

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initData() {
        // Created once here and reused by the share button in onViewClicked.
        shareDialog=new ShareDialog(this,R.style.BottomDialog);
        mSeatListAdapter =new SeatListAdapter(R.layout.item_seat_list,seatList,this);
        RecyclerviewUtils.setCustomLayoutManager(rv, mSeatListAdapter ,new LinearLayoutManager(this));

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action triggers a query, using the trimmed text. Returning
                // false lets the editor still run its default handling of the action.
                if (actionId==EditorInfo.IME_ACTION_SEARCH){
                    searchKey=etSearch.getText().toString().trim();
                    getSearList(searchKey);
                }
                return false;
            }
        });
        // Initial load with the empty key.
        getSearList(searchKey);
    }

    /**
     * position indexes seatList and is read again only when the confirm button is pressed. The
     * list on screen is the one from the last refresh.
     */
    public void onDelete(final int position) {
        // simpleDialog is created on the first delete and then reused. Each call sets its type,
        // texts and confirm listener again.
        if (simpleDialog==null){
           simpleDialog=new SimpleDialog(this);
        }
        simpleDialog.setType(5)
                .setTitleText("系统提示")
                .setContentText("确定删除本桌吗?");
        simpleDialog.setRightClickListener(new SimpleDialog.OnDialogClickListener() {
            @Override
            public void onClick(SimpleDialog dialog) {
                // Entries flagged IsNotArrange send no delete request and get no feedback. For
                // other entries, the reload happens later in deleteMarrySeatSuccess.
                if (!seatList.get(position).IsNotArrange) {
                    getPresenter().deleteMarrySeat(seatList.get(position).id);
                }
            }
        });
        simpleDialog.setTitleImg(R.drawable.ic_close_dialog);
        simpleDialog.setRightBtnBackground(R.drawable.shape_solide_red_bot_corner_5);
        simpleDialog.show();
    }

    /**
     * Starts the screen with no extras, which matches the empty initIntent.
     */
    public static void actionStart(Context context){
        Intent intent=new Intent(context,Tab2_SeatListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_seat_list;
    }

    @Nullable
    @OnClick({R.id.iv_back, R.id.tv_preview, R.id.tv_add_table, R.id.tv_erweima, R.id.tv_search_table})
    public void onViewClicked(View view) {
        // Covers the five ids that the view binder attaches to this handler.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_preview://预览
                // The URL is SEAT_PREVIEW + stored token + "&cityCode=" + last city code +
                // "#/seat". For example, token abc and city code 010 give SEAT_PREVIEW +
                // "abc&cityCode=010#/seat".
                WebViewActivity.actionStart(this, Constants.SEAT_PREVIEW+ PrefserUtil.getString("key_token_value")
                        +"&cityCode="+ CityUtils.getLastCityCode(MyApplication.getContext())+"#/seat",false);
                break;
            case R.id.tv_erweima:
                Tab2_SeatEWMActivity.actionStart(this);
                break;
            case R.id.tv_add_table://增加餐台
                // The server adds the table, and the list refreshes only through
                // addMarrySeatSuccess.
                getPresenter().addMarrySeat();
                break;
            case R.id.tv_search_table:
                // Same URL shape as the preview, with the fragment "#/seat?type=share". The title
                // is the logged-in user's display name.
                shareDialog.setUrl(Constants.SEAT_PREVIEW_SHARE+PrefserUtil.getString("key_token_value")
                        +"&cityCode="+CityUtils.getLastCityCode(MyApplication.getContext())+"#/seat?type=share")
                        .setTitle(MyApplication.getUserInfoEntity().displayName())
                        .setDescribe("这是你的座位安排，欢迎您的到来。")
                        .setThumb(R.drawable.ic_launcher)
                        .show();
                break;
        }
    }

    @Override
    public void getUserSeatGuestsSuccess(List<SeatEntity> list) {
        // Replaces the contents in place so the adapter's list reference stays valid. An empty
        // result empties the list.
        seatList.clear();
        seatList.addAll(list);
        mSeatListAdapter.notifyDataSetChanged();
    }

    @Override
    public void addMarrySeatSuccess() {
        // Reloads with the current filter, so a newly added table shows only if it matches the
        // search.
        getSearList(searchKey);//刷新数据
    }

    @Override
    public void deleteMarrySeatSuccess() {
        ToastHelper.showToast("删除成功");
        getSearList(searchKey);
    }

    /**
     * 获取餐台列表 有搜索就不是所有餐台
     */
    private void getSearList(String searchKey){
        // This is the single route for list loads. The parameter shadows the field, so callers
        // pass the key they want.
        getPresenter().getUserSeatGuests(searchKey);
    }

    /**
     * 保存餐台成功后 刷新数据
     */
    public void onEventMainThread(SaveSeatSuccessEvent event){
        // A table saved elsewhere triggers a reload that keeps the current search key.
        getSearList(searchKey);
    }
    /**
     * 删除餐台后 刷新数据
     */
    public void onEventMainThread(SeatDelEvent event){
        // Same reload for a deletion reported through the bus, separate from this screen's own
        // deleteMarrySeatSuccess.
        getSearList(searchKey);
    }
}
