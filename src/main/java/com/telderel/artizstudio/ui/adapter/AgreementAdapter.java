/*
 * Binds agreement files with a thumbnail, creation time, file name and size. The size is divided
 * by 1024 twice and printed with one decimal plus "M", so 1572864 shows as "1.5M" and 0 shows as
 * "0.0M".
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.AgreementEntity;

import java.util.List;

public class AgreementAdapter extends BaseQuickAdapter<AgreementEntity, BaseViewHolder> {
    public AgreementAdapter(int layoutResId, @Nullable List<AgreementEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AgreementEntity item) {
        GlideUtils.loadImg(item.filePath,(ImageView) helper.getView(R.id.iv),5);
        helper.setText(R.id.tv_time,item.createTime);
        helper.setText(R.id.tv_name,item.fileName);
        helper.setText(R.id.tv_size,String.format("%.1f",item.fileSize/1024.0/1024.0)+"M");
    }
}
