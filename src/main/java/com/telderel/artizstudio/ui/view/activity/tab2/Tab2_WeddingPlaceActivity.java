/*
 * Shows marriage registry places for the last chosen city in a list that the presenter fills. The
 * top bar's right text shows the city, and tapping it opens city selection. A city-chosen event
 * refreshes both the label and the list. A row tap either starts navigation to the place's
 * coordinates or parses the row's phone field into up to two numbers. Those numbers appear in a
 * bottom dialog that is built once in initData and reused, with phone1 and phone2 as the state
 * shared between the row handler and the dialog's call buttons.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import artize.jiahao.com.amap.AmapUtil;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.CallUtils;
import com.telderel.artizstudio.common.utils.CityUtils;
import com.telderel.artizstudio.common.utils.JsonUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.WidgetUtils;
import com.telderel.artizstudio.model.entity.WeddingPlaceEntity;
import com.telderel.artizstudio.model.entity.WeddingPlaceRequestEntity;
import com.telderel.artizstudio.model.event.ChooseCitySuccessEvent;
import com.telderel.artizstudio.ui.adapter.WeddingPlaceAdapter;
import com.telderel.artizstudio.ui.contract.tab2.Tab2_WeddingPlaceContract;
import com.telderel.artizstudio.ui.present.tab2.Tab2_WeddingPlacePresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.CityActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.jsoup.helper.StringUtil;

@RequiresPresenter(Tab2_WeddingPlacePresent.class)
public class Tab2_WeddingPlaceActivity extends MyBaseActivity<Tab2_WeddingPlacePresent> implements Tab2_WeddingPlaceContract.View {

    @Nullable
    @Bind(R.id.topBar)
    CommonTopBar topBar;
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    private WeddingPlaceAdapter mWeddingPlaceAdapter;
    /**
     * Backs the adapter and is never reassigned, only cleared and refilled. Row handlers look up
     * the tapped entry here by position.
     */
    private List<WeddingPlaceEntity> dataList = new ArrayList<>();
    /**
     * The single phone dialog, built by initPicDialog and reused on every phone tap.
     */
    private Dialog dialog;
    private TextView mMen;
    private TextView mWomen;
    /**
     * Numbers parsed from the last tapped row. They are reset before each parse so an earlier
     * row's numbers never carry over, and the dialog buttons read them when tapped.
     */
    private String phone1;
    private String phone2;

    @Override
    protected void initIntent() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_wedding_place;
    }

    @Override
    protected void initData() {
        // The dialog must be built before any row can be tapped, because setDialog writes to mMen
        // and mWomen.
        initPicDialog();
        setCity(CityUtils.getLastCityName(Tab2_WeddingPlaceActivity.this));
        topBar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {
            @Override
            public void rightClick() {
                CityActivity.actionStart(Tab2_WeddingPlaceActivity.this);
            }
        });
        // Created before getData runs, because the success callback notifies this adapter.
        mWeddingPlaceAdapter = new WeddingPlaceAdapter(R.layout.item_wedding_place, dataList);
        RecyclerviewUtils.setCustomLayoutManager(rv, mWeddingPlaceAdapter, new LinearLayoutManager(this));
        mWeddingPlaceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                WeddingPlaceEntity weddingPlaceEntity = dataList.get(position);
                switch (view.getId()) {
                    case R.id.iv_location://定位
                        AmapUtil amapUtil = new AmapUtil(Tab2_WeddingPlaceActivity.this);
                        amapUtil.navigation(Tab2_WeddingPlaceActivity.this, weddingPlaceEntity.area, weddingPlaceEntity.map_longitude, weddingPlaceEntity.map_latitude);
                        break;
                    case R.id.tv_phone://电话
                        phone1 = null;
                        phone2 = null;
                        // Drops the first three characters and splits the rest on ';'. For example
                        // "abc111;222" gives phone1 "111" and phone2 "222", and "abc111" gives
                        // only phone1. Parts after the second are ignored. A value of three
                        // characters or fewer opens no dialog.
                        if (weddingPlaceEntity.tel.length() > 3) {
                            String[] phones = weddingPlaceEntity.tel.substring(3, weddingPlaceEntity.tel.length()).split(";");
                            if (phones.length > 1) {
                                phone1 = phones[0];
                                phone2 = phones[1];
                            } else if (phones.length == 1) {
                                phone1 = phones[0];
                            }
                            // When the remainder splits to nothing, as with a lone ';', both
                            // numbers stay null and setDialog shows nothing.
                            setDialog();
                        }
                        break;
                }
            }
        });
        getData();
    }


    private void initPicDialog() {
        // The dialog is anchored to the bottom at full width further down. The texts set here are
        // replaced by numbers, or the second button is hidden, before each show.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_photo, null);
        mMen = (TextView) view.findViewById(R.id.men);
        mWomen = (TextView) view.findViewById(R.id.women);
        mMen.setText("拍照");
        mWomen.setText("从相册上传");
        mMen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallUtils.call(Tab2_WeddingPlaceActivity.this, phone1);
                dialog.dismiss();
            }
        });
        mWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CallUtils.call(Tab2_WeddingPlaceActivity.this, phone2);
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }


    /**
     * Shows both buttons when phone2 is non-blank, and only the first when just phone1 is. It
     * shows no dialog when both are blank or null. Hiding the second button keeps it from calling
     * a null phone2.
     */
    public void setDialog() {
        if (!StringUtil.isBlank(phone2)) {
            mMen.setText(phone1);
            mWomen.setText(phone2);
            mMen.setVisibility(View.VISIBLE);
            mWomen.setVisibility(View.VISIBLE);
            dialog.show();
        } else if (!StringUtil.isBlank(phone1)) {
            mMen.setText(phone1);
            mMen.setVisibility(View.VISIBLE);
            mWomen.setVisibility(View.GONE);
            dialog.show();
        }
    }

    /**
     * Starts the screen with no extras, and initIntent reads none.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, Tab2_WeddingPlaceActivity.class);
        context.startActivity(intent);
    }

    /**
     * Puts the city in the top bar's right text and attaches a drawable using 6dp values converted
     * to pixels.
     */
    private void setCity(String city) {
        TextView textView = topBar.getRightTextView();

        textView.setVisibility(View.VISIBLE);
        textView.setTextColor(getResources().getColor(R.color.black_3));
        textView.setText(city);
        Drawable dw = getResources().getDrawable(R.drawable.up_on);
        WidgetUtils.setDrawableWithPadding(dw, ActivityUtils.dip2px(this, 6), ActivityUtils.dip2px(this, 6), textView, 1, ActivityUtils.dip2px(this, 6));
    }

    @Override
    public void getMarriageRegistrySuccess(List<WeddingPlaceEntity> list) {
        // Replaces the list on each result rather than appending, so places from two cities never
        // mix.
        dataList.clear();
        dataList.addAll(list);
        mWeddingPlaceAdapter.notifyDataSetChanged();
    }


    /**
     * Uses the stored last city name, not the event, then refetches so the label and the list
     * agree.
     */
    public void onEventMainThread(ChooseCitySuccessEvent event) {
        setCity(CityUtils.getLastCityName(Tab2_WeddingPlaceActivity.this));
        getData();
    }

    /**
     * Sends the last city name as the province field, serialized to JSON. Results arrive in
     * getMarriageRegistrySuccess.
     */
    private void getData() {
        WeddingPlaceRequestEntity weddingPlaceRequestEntity = new WeddingPlaceRequestEntity();
        weddingPlaceRequestEntity.province = CityUtils.getLastCityName(Tab2_WeddingPlaceActivity.this);
        getPresenter().getMarriageRegistry(JsonUtils.object2Str(weddingPlaceRequestEntity));
    }
}
