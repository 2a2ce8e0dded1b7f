/*
 * Shows the user agreement prompt inside a sized card. initData scales the card to the screen and
 * makes the agreement title in the text a tappable link that opens the bundled service page in
 * WebViewActivity. Declining calls MyApplication.clearActivity and closes; agreeing stores
 * is_agree as true and closes.
 */
package com.telderel.artizstudio.ui.view.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;

public class AgreementActivity extends MyBaseActivity {
    @Nullable
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Nullable
    @Bind(R.id.cardView)
    CardView cardView;

    @Override
    protected void initIntent() {

    }


    @Override
    protected void initData() {
        // This cast needs the card's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
        // The card spans the screen width less 64dp and keeps a 310:250 ratio; for example, a 1080
        // px screen at density 3 gives 1080 − 192 = 888 px wide and 888 × 250 / 310 = 716 px high
        // after integer division.
        layoutParams.width = ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(this, 64);
        layoutParams.height = layoutParams.width * 250 / 310;
        cardView.setLayoutParams(layoutParams);

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("感谢您信任并使用韩国艺匠婚尚，在您使用韩国艺匠婚尚前，请认真阅读《用户使用与隐私协议》的全部内容，以了解用户权利义务和个人信息处理规则。");
        // Offsets 32 to 43 cover the eleven characters of the bracketed agreement title, brackets
        // included; any edit to the text before or within it must move these numbers.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebViewActivity.actionStart(AgreementActivity.this,"file:///android_asset/h5/service.html","用户隐私声明");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the paint's link colour.
                ds.setColor(ds.linkColor);
                ds.setUnderlineText(false);      //去掉下划线
            }
        }, 32, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(stringBuilder);
        stringBuilder.setSpan(new ForegroundColorSpan(MyApplication.getContext().getResources().getColor(R.color.orange_2)), 32, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again after the colour span and the link movement method are added, so the view
        // shows both spans and handles taps on the link.
        tvContent.setText(stringBuilder);
    }

    public static void actionStart(Context context){
        Intent intent = new Intent(context,AgreementActivity.class);
        context.startActivity(intent);
    }
    @Nullable
    @OnClick({R.id.tv_not_use, R.id.tv_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_not_use:
                // Declining saves nothing, so is_agree keeps whatever value it had.
                MyApplication.clearActivity();
                finish();
                break;
            case R.id.tv_agree:
                PrefserUtil.save("is_agree",true);
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pop_agreement;
    }
}
