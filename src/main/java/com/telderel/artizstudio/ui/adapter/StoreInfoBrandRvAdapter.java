/*
 * Binds one brand cell in a page of two rows by four columns. Each cell is coloured by whether it
 * matches the selected id, sized from the screen width, and has its dividers shown or hidden by
 * its index. setSelectedId rebinds every cell so that only matching cells are highlighted. Filler
 * entries have no id and never match.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.model.entity.CityInfoBrandEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class StoreInfoBrandRvAdapter extends BaseQuickAdapter<CityInfoBrandEntity, BaseViewHolder> {


    /**
     * Id of the highlighted brand. When it is null or blank, nothing is highlighted.
     */
    private String id;

    public StoreInfoBrandRvAdapter(int layoutResId, @Nullable List<CityInfoBrandEntity> data) {
        super(layoutResId, data);
    }

    public void setSelectedId(String id) {
        this.id = id;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CityInfoBrandEntity item) {

        int position = helper.getPosition();

        TextView tvBrand = helper.getView(R.id.tv_brand);
        
        //设置背景颜色
        if (StringUtils.isNotBlank(id) && id.equals(item.id)) {
            tvBrand.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.black_7));
            tvBrand.setTextColor(MyApplication.getContext().getResources().getColor(R.color.white));
        } else {
            tvBrand.setBackgroundColor(MyApplication.getContext().getResources().getColor(R.color.white));
            tvBrand.setTextColor(MyApplication.getContext().getResources().getColor(R.color.black_3));
        }
                
        RelativeLayout rlRoot = helper.getView(R.id.rl_root);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) rlRoot.getLayoutParams();
        params.width = RecyclerView.LayoutParams.WRAP_CONTENT;
        params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        rlRoot.setLayoutParams(params);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvBrand.getLayoutParams();
        // Four cells share the screen width minus the 38dp and 23dp insets. On a 1080px screen
        // where those insets come to 183px, the width is 897/4 = 224px after integer division.
        layoutParams.width = (ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 38) - ActivityUtils.dip2px(MyApplication.getContext(), 23))/4;
        // Keeps a width-to-height ratio of 78:56, so 224 * 56 / 78 = 160px.
        layoutParams.height = layoutParams.width*56/78;
        tvBrand.setLayoutParams(layoutParams);
        
        helper.setText(R.id.tv_brand, item.merchantName);
        
        
        //竖线分割
        View line1 = helper.getView(R.id.view_div1);
        View line2 = helper.getView(R.id.view_div2);
        
        // Indexes 0 to 3 make up the first row. line2 is shown only for that row and is set again
        // on each bind, because recycled views keep their old visibility.
        if (position > 3) {
            //第二行隐藏
            line2.setVisibility(View.GONE);
        } else {
            //第一行显示
            line2.setVisibility(View.VISIBLE);
        }
        // The outermost first-row cells get a 4dp margin on their outer side. Every other cell has
        // both margins reset to 0, since a recycled view would otherwise keep earlier margins.
        RelativeLayout.LayoutParams viewLayoutParams = (RelativeLayout.LayoutParams) line2.getLayoutParams();
        //调整间距
        if (position == 0 ) {
            //最左边
            viewLayoutParams.leftMargin = ActivityUtils.dip2px(MyApplication.getContext(), 4);
            viewLayoutParams.rightMargin = 0;
        } else if (position == 3) {
            //最右边
            viewLayoutParams.rightMargin = ActivityUtils.dip2px(MyApplication.getContext(), 4);
            viewLayoutParams.leftMargin = 0;
        } else {
            viewLayoutParams.rightMargin = 0;
            viewLayoutParams.leftMargin = 0;
        }
        line2.setLayoutParams(viewLayoutParams);
        // Indexes 3 and 7 end the two rows, so line1 is hidden there and shown everywhere else.
        if (position == 3 || position == 7){
            //每行最后一个
            line1.setVisibility(View.GONE);
        } else {
            line1.setVisibility(View.VISIBLE);
        }


    }
    
}
