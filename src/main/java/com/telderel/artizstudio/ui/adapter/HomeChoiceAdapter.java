/*
 * Binds each choice entity to a card with a rounded-corner picture and four text fields: picture
 * remarks, name, remarks and popular word.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.HomeChoiceEntity;

import java.util.List;

public class HomeChoiceAdapter extends BaseQuickAdapter<HomeChoiceEntity, BaseViewHolder> {
    public HomeChoiceAdapter(@LayoutRes int layoutResId, @Nullable List<HomeChoiceEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeChoiceEntity entity) {
        ImageView imageView= helper.getView(R.id.img);

        GlideUtils.loadRoundImg(entity.picture,imageView, 5, 1);
        helper.setText(R.id.attr, entity.pictureRemarks);
        helper.setText(R.id.title,entity.name);
        helper.setText(R.id.describe,entity.remarks);
        helper.setText(R.id.label,entity.popularWord);
    }
}
