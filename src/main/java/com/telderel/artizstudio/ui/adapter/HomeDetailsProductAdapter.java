/*
 * Binds one product card per entry: an image of fixed aspect ratio sized to half the screen width
 * less a gap, and the title, price and remarks text.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.HomeDetailsMergeEntity;

import java.util.List;

public class HomeDetailsProductAdapter extends BaseQuickAdapter<HomeDetailsMergeEntity, BaseViewHolder> {
    public HomeDetailsProductAdapter(int layoutResId, @Nullable List<HomeDetailsMergeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDetailsMergeEntity item) {
        ImageView imageView = helper.getView(R.id.iv);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // With a 1080 px screen at density 3, 7dp is 21 px, so width = (1080 - 21) / 2 = 529 and
        // height = 529 * 194 / 184 = 557 after integer truncation.
        layoutParams.width = (ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 7)) / 2;//条目占屏幕宽度一半,但是间距7dp
        layoutParams.height = layoutParams.width * 194 / 184;
        imageView.setLayoutParams(layoutParams);
        GlideUtils.loadImg(item.coverPicture, imageView, 5);

        helper.setText(R.id.tv_title, item.name);
        // Price is shown after a yuan sign and a space, as item.price converts to text.
        helper.setText(R.id.tv_price, "¥ " + item.price);
        helper.setText(R.id.tv_describe, item.remarks);

    }
}
