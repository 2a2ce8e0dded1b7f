/*
 * Shows one example's details as a list: a header with the cover picture, title and subtitle above
 * a vertical list of further pictures. initIntent reads the example id, initData builds the
 * adapter and header and asks the presenter to load the example, and loadExampleSuccess stores the
 * phone number and entity and fills the header and picture list. The call and order-creation taps
 * depend on that load, since mobile and example stay null until it returns.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.CallUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.ExampleEntity;
import com.telderel.artizstudio.ui.adapter.PictureAdapter;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_ExampleContract;
import com.telderel.artizstudio.ui.present.tab0.Tab0_ExamplePresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab0_ExamplePresent.class)
public class Tab0_ExampleDetailActivity extends MyBaseActivity<Tab0_ExamplePresent> implements Tab0_ExampleContract.DetailView {

    @Nullable
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Defaults to 0 when the Intent carries no ExampleId extra.
     */
    private int exampleId;
    private String mobile;
    private ImageView ivPicture;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private PictureAdapter pictureAdapter;
    /**
     * Backing list shared with pictureAdapter; fillData changes it in place and notifies the
     * adapter rather than replacing the list.
     */
    private List<String> pictures=new ArrayList<>();
    private ExampleEntity example;

    public static void actionStart(Context context, int exampleId) {
        Intent intent = new Intent(context, Tab0_ExampleDetailActivity.class);
        intent.putExtra("ExampleId", exampleId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_example_detail;
    }

    @Override
    protected void initIntent() {
        this.exampleId = getIntent().getIntExtra("ExampleId", 0);
    }

    @Override
    protected void initData() {
        pictureAdapter=new PictureAdapter(R.layout.item_picture,pictures);
        // The header is inflated from item_example_list, the same row layout the list screen uses,
        // with no parent; it is wired up before being added to the adapter so fillData can later
        // write into its views.
        View headerView= LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.item_example_list,null);
        setupHeaderView(headerView);
        pictureAdapter.addHeaderView(headerView);
        RecyclerviewUtils.setVerticalLayout(recyclerView, pictureAdapter);
        getPresenter().loadExample(this.exampleId);
    }

    private void setupHeaderView(View headerView) {
        ivPicture=headerView.findViewById(R.id.iv_picture);
        tvTitle=headerView.findViewById(R.id.tv_title);
        tvSubTitle=headerView.findViewById(R.id.tv_sub_title);
        // Zeroes the picture's left, right and top margins so it can span the full width; the cast
        // requires ivPicture to sit inside a RelativeLayout in that layout.
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)ivPicture.getLayoutParams();
        layoutParams.leftMargin=0;
        layoutParams.rightMargin=0;
        layoutParams.topMargin=0;
    }


    private void fillData(ExampleEntity exampleEntity){
        // The cover is loaded resized to the screen width, which suits the zeroed side margins set
        // in setupHeaderView.
        GlideUtils.loadResizeImg(ivPicture, exampleEntity.picture, ActivityUtils.getScreenWidth());
        tvTitle.setText(exampleEntity.title);
        tvSubTitle.setText(exampleEntity.subheading);
        // Clearing first means a reload replaces the pictures instead of appending to them.
        pictures.clear();
        if(exampleEntity.pictures!=null){
            pictures.addAll(exampleEntity.pictures);
            pictureAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void loadExampleSuccess(ExampleEntity exampleEntity) {
        // A null result is ignored, leaving any previously shown data and the stored mobile and
        // example as they were.
        if(exampleEntity!=null){
            this.mobile=exampleEntity.mobile;
            example=exampleEntity;
            fillData(exampleEntity);
        }
    }

    @OnClick({R.id.tv_call_400, R.id.tv_53_service,R.id.tv_create_order})
    @Nullable
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_call_400:
                // mobile comes from the loaded example and is null until loadExampleSuccess has
                // run.
                CallUtils.call(this, mobile);
                break;
            case R.id.tv_53_service:
                toChat();
                break;
            case R.id.tv_create_order:
                // Order creation waits for the example to load; the shop id comes from
                // merchantShopID and the other two arguments are fixed at 0L and 1.
                if(example!=null){
                    Tab0_OrderCreateChoiceDateActivity.actionStart(this,example.merchantShopID,0L,1);
                }
                break;
        }
    }

    private void  toChat(){
        YunQueActivity.actionStart(this,"http://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID");
    }

}
