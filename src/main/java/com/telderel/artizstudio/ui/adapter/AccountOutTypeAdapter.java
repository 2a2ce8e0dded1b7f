/*
 * Binds account type choices as fixed-width cells in a row, each with an icon, a tag name and a
 * background that marks the selected cell. The owner picks the selected cell with setCurPosition
 * and toggles an arrow on that cell with setShowArrow; both setters rebind every cell. A tag
 * stored on the icon view skips reloading an icon that the reused view already shows.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.AccountOutTypeEntity;

import java.util.List;

public class AccountOutTypeAdapter extends BaseQuickAdapter<AccountOutTypeEntity, BaseViewHolder> {

    /**
     * Adapter position of the selected cell; -1 matches no position, so no cell is highlighted
     * until setCurPosition is called.
     */
    private int curPosition=-1;
    /**
     * Only takes effect on the selected cell; every other cell hides its arrow whatever this value
     * is.
     */
    private boolean isShowArrow=false;
    public AccountOutTypeAdapter( int layoutResId, @Nullable List<AccountOutTypeEntity> data) {
        super(layoutResId, data);


    }
    public void setCurPosition(int curPosition){
        this.curPosition=curPosition;
        notifyDataSetChanged();
    }
    public void setShowArrow(boolean isShowArrow){
        this.isShowArrow=isShowArrow;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountOutTypeEntity item) {
        LinearLayout mRootView = helper.getView(R.id.ll_root);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) mRootView.getLayoutParams();
        // Splits the screen width minus 100dp into 4.5 cells; for example, a 1080px screen at
        // density 3 gives (1080 - 300) / 4.5 = 173px per cell.
        params.width = (int) ((ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 100)) / 4.5);
        mRootView.setLayoutParams(params);



        // The icon URL is cached as a tag on the ImageView, so a rebind with the same icon, such
        // as after a selection change, does not restart the image load.
        if(!item.icon.equals(helper.getView(R.id.iv_type).getTag(R.id.iv_type))){
            GlideUtils.loadRoundImg(item.icon,(ImageView) helper.getView(R.id.iv_type), ActivityUtils.dip2px(MyApplication.getContext(),50),5);
            helper.getView(R.id.iv_type).setTag(R.id.iv_type,item.icon);
        }

        helper.setText(R.id.tv_type,item.tagName);
        RelativeLayout rlImg = helper.getView(R.id.rl_img);
        // The selected cell gets the gradient background and an arrow only if isShowArrow is set;
        // all other cells get the gray background and no arrow.
        if(curPosition==helper.getPosition()){
            if(isShowArrow){
                helper.setVisible(R.id.iv_type_arrow,true);
            }else{
                helper.setVisible(R.id.iv_type_arrow,false);
            }

            rlImg.setBackgroundResource(R.drawable.shape_corner_50_solide_gradient);
        }else{
            helper.setVisible(R.id.iv_type_arrow,false);
            rlImg.setBackgroundResource(R.drawable.shape_corner_50_solide_gray_5);
        }
    }
}
