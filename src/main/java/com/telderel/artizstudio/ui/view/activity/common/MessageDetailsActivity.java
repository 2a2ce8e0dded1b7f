/*
 * Shows one message. A caller starts the screen with a message id in the intent, initIntent reads
 * that id back, initData asks the presenter for the message, and the presenter's success callback
 * fills in the title, time and content views. initData depends on initIntent having run first,
 * because it passes msgId on as it finds it.
 */
package com.telderel.artizstudio.ui.view.activity.common;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.Bind;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.model.entity.MessageDetailsEntity;
import com.telderel.artizstudio.ui.contract.MessageDetailsContract;
import com.telderel.artizstudio.ui.present.MessageDetailsPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;

import nucleus.factory.RequiresPresenter;

/**
 * 消息
 */
@RequiresPresenter(MessageDetailsPresent.class)
public class MessageDetailsActivity extends MyBaseActivity<MessageDetailsPresent> implements MessageDetailsContract.View {
    @Nullable
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Nullable
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Nullable
    @Bind(R.id.tv_content)
    TextView tvContent;


    /**
     * Taken from the "msgId" extra. It is null when the extra is absent, and that null is then
     * passed to the presenter unchanged.
     */
    private String msgId;

    @Override
    protected int getLayoutResId() {
        return R.layout.act_message_details;
    }

    @Override
    protected void initIntent() {
        msgId = getIntent().getStringExtra("msgId");
    }

    @Override
    protected void initData() {
        getPresenter().getMessageDetail(msgId);
    }

    /**
     * Stores the id under the same "msgId" key that initIntent reads, so both places must change
     * together or the id is lost.
     */
    public static void actionStart(Context context, String msgId) {
        Intent intent = new Intent(context, MessageDetailsActivity.class);
        intent.putExtra("msgId", msgId);
        context.startActivity(intent);
    }

    @Override
    public void getMessageDetailSuccess(BaseDTO<MessageDetailsEntity> messageDetailsEntity) {
        // When the response has no content, nothing is updated and the text views keep whatever
        // the layout gave them.
        if(messageDetailsEntity.getContent()!=null){
            tvTitle.setText(messageDetailsEntity.getContent().title);
            tvContent.setText(messageDetailsEntity.getContent().content);
            tvTime.setText(messageDetailsEntity.getContent().createTime);
        }
    }
}
