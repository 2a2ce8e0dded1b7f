/*
 * Binds follower rows in a draggable list: an avatar, a nickname, and a follow button whose label,
 * color and outline reflect isFollow. The button is hidden on the row that belongs to the
 * signed-in user, found by comparing ids as strings. When no user info is available, the button is
 * shown on every row. Taps on the button and on the avatar are registered as child clicks for the
 * host to handle.
 */
package com.telderel.artizstudio.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.FansEntity;

import java.util.List;

public class MyFansAdapter extends BaseItemDraggableAdapter<FansEntity, BaseViewHolder> {
    private List<FansEntity> data;
    public MyFansAdapter(int layoutResId, List<FansEntity> data) {
        super(layoutResId, data);
        this.data = data;
    }
    @Override
    protected void convert(BaseViewHolder helper, FansEntity item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        GlideUtils.loadRoundImg(item.avatar, iv_head, 50, 5);
        TextView tv_name = helper.getView(R.id.tv_name);
        tv_name.setText(item.nickname);
        TextView tv_watch = helper.getView(R.id.tv_watch);
        // Both branches set text, color and background together, so a recycled row never keeps the
        // previous row's follow styling.
        if (item.isFollow) {
            tv_watch.setText("已关注");
            tv_watch.setTextColor(MyApplication.getContext().getResources().getColor(R.color.gray_1));
            tv_watch.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_corner_50_storke_gray));
        } else {
            tv_watch.setText("关注");
            tv_watch.setTextColor(MyApplication.getContext().getResources().getColor(R.color.orange_4));
            tv_watch.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_corner_50_stroke_orange));
        }
        // The own-row check only runs when user info exists. Without it, every row shows the
        // button.
        if(MyApplication.getUserInfoEntity() != null){
            // The numeric id is turned into a string so it can be compared with userID through
            // equals. An id of 42 matches a userID of "42" but not "042".
            if((MyApplication.getUserInfoEntity().id + "").equals(item.userID)){
                tv_watch.setVisibility(View.GONE);
            }else{
                tv_watch.setVisibility(View.VISIBLE);
            }
        }else{
            tv_watch.setVisibility(View.VISIBLE);
        }
        helper.addOnClickListener(R.id.tv_watch);
        helper.addOnClickListener(R.id.iv_head);
    }
}
