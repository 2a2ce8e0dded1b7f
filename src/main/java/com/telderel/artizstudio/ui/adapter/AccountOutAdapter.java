/*
 * Shows an account entry's attachments as rounded images, one per item, loading each FilePath
 * through GlideUtils with a 2dp corner radius.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.AccountInfoEntity;

import java.util.List;

public class AccountOutAdapter extends BaseQuickAdapter<AccountInfoEntity.AttachEntity, BaseViewHolder> {
    public AccountOutAdapter(int layoutResId, @Nullable List<AccountInfoEntity.AttachEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountInfoEntity.AttachEntity item) {
        GlideUtils.loadRoundImg(item.FilePath,(ImageView) helper.getView(R.id.iv), ActivityUtils.dip2px(MyApplication.getContext() , 2),5);
    }
}
