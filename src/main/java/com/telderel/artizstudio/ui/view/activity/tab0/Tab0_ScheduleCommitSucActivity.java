/*
 * Confirmation screen shown after a schedule query is submitted; it reads a phone number from the
 * launch intent and offers two actions. One action dials that number, using a fallback hotline
 * when the number is blank. The other opens a chat page in a separate activity. Clicks arrive
 * through the generated binder, which sends both views to onViewClicked.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.CallUtils;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_ScheduleCommitSucContract;
import com.telderel.artizstudio.ui.present.tab0.Tab0_ScheduleCommitSucPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;

@RequiresPresenter(Tab0_ScheduleCommitSucPresent.class)
public class Tab0_ScheduleCommitSucActivity extends MyBaseActivity<Tab0_ScheduleCommitSucPresent> implements Tab0_ScheduleCommitSucContract.View {


    /**
     * Comes from the "phone" extra and is null when the caller left it out, a case onViewClicked
     * handles before dialing.
     */
    private String phone;

    @Override
    protected void initIntent() {
        phone = getIntent().getStringExtra("phone");
    }

    /**
     * The extra key written here must match the key read in initIntent.
     */
    public static void actionStart(Context context, String phone) {
        Intent intent = new Intent(context, Tab0_ScheduleCommitSucActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

    }


    @Nullable
    @OnClick({R.id.ll_store_call, R.id.view_400})
    public void onViewClicked(View view) {
        // Dispatches on the id of the view the binder passed in; any other id matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.ll_store_call:
                // fall back to the hotline when no store phone was passed
                if (StringUtils.isBlank(phone)) {
                    // StringUtils.isBlank treats null, empty and whitespace-only strings as blank.
                    // Because the field itself is overwritten, later taps dial the fallback
                    // directly.
                    phone = "400-0000-000";
                }
                CallUtils.call(this, phone);
                break;
            case R.id.view_400:
                toChat();
                break;
        }
    }

    /**
     * Opens the chat page in a separate activity with a fixed URL and returns at once.
     */
    private void toChat() {
        String url = "http://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID";
        YunQueActivity.actionStart(this, url);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.act_schedule_commit_suc;
    }
}
