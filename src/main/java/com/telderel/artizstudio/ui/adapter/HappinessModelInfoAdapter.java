/*
 * Shows model cards in two columns, sizing each card from the screen width, loading its cover with
 * rounded corners and showing a label only for new entries.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.HappinessModelInfoEntity;

import java.util.List;

public class HappinessModelInfoAdapter extends BaseQuickAdapter<HappinessModelInfoEntity, BaseViewHolder> {

    public HappinessModelInfoAdapter(int layoutResId, @Nullable List<HappinessModelInfoEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HappinessModelInfoEntity entity) {
        CardView rl_root= helper.getView(R.id.cv_root);

        // The cast requires the card's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_root.getLayoutParams();
        // Two columns after 48 dp of total spacing, with a 167:250 aspect in integer arithmetic;
        // e.g. 1080 px at density 3 gives (1080 - 144) / 2 = 468 wide and 468 * 250 / 167 = 700
        // high.
        layoutParams.width = (ActivityUtils.getScreenWidth()- ActivityUtils.dip2px(MyApplication.getContext(),48))/2;
        layoutParams.height = layoutParams.width *250/167;
        rl_root.setLayoutParams(layoutParams);

        TextView tv_state= helper.getView(R.id.tv_state);
        ImageView iv_cover= helper.getView(R.id.iv_cover);

        GlideUtils.loadRoundImg(entity.cover,iv_cover,2,5);

        // tv_state is visible only when isNew is true.
        if(entity.isNew){
            tv_state.setVisibility(View.VISIBLE);
        }else{
            tv_state.setVisibility(View.GONE);
        }
    }
}
