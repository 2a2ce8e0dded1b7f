/*
 * Binds message rows showing type, content and creation time, styles read and unread messages
 * differently by isSee, and shows a right arrow unless jumpType is "0".
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.model.entity.MessageEntity;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageEntity, BaseViewHolder> {

    public MessageListAdapter(@LayoutRes int layoutResId, @Nullable List<MessageEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageEntity item) {
        // 加载消息类型
        helper.setText(R.id.tv_title, item.messageType);
        // 设置内容
        helper.setText(R.id.tv_subject, item.content);
        // 设置创建时间
        helper.setText(R.id.tv_datetime, item.createTime);
        // Both branches set the icon and both text colours, so a recycled row that showed an
        // unread message is fully restyled when bound to a read one.
        if (item.isSee) {
            // 设置图片为已读
            helper.setImageResource(R.id.iv_icon, R.drawable.icon_msg_saw);
            // 设置标题色值为已读
            helper.setTextColor(R.id.tv_title, MyApplication.getContext().getResources().getColor(R.color.gray_3));
            // 设置内容色值
            helper.setTextColor(R.id.tv_subject, MyApplication.getContext().getResources().getColor(R.color.gray_1));
        } else {
            // 设置图未读图片
            helper.setImageResource(R.id.iv_icon, R.drawable.icon_news);
            // 设置标题色值为未读
            helper.setTextColor(R.id.tv_title, MyApplication.getContext().getResources().getColor(R.color.black_3));
            // 设置内容色值
            helper.setTextColor(R.id.tv_subject, MyApplication.getContext().getResources().getColor(R.color.black_3));
        }
        ImageView ivArrow = helper.getView(R.id.iv_arrow_right);
        // jumpType must be non-null, because equals is called on it. INVISIBLE hides the arrow but
        // keeps its layout space, so the row's width is the same either way.
        if (item.jumpType.equals("0")) {
            // 隐藏箭头图标
            ivArrow.setVisibility(View.INVISIBLE);
        } else {
            // 显示箭头图标
            ivArrow.setVisibility(View.VISIBLE);
        }
    }
}
