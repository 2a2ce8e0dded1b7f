/*
 * Commission center screen: it shows the user's remaining balance and sends each tap to another
 * screen or to a web page. Most web entries build a URL from a Constants base, the stored token,
 * and the cached user's id and phone, then open it in WebViewActivity. Those entries do nothing
 * when no user info is cached. The top bar's right button opens the commission rules screen, and
 * the customer-service entry requires login.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.Constants;
import com.telderel.artizstudio.common.utils.CityUtils;
import com.telderel.artizstudio.common.utils.PrefserUtil;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_CommissionCenterContract;
import com.telderel.artizstudio.ui.present.tab4.Tab4_CommissionCenterPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.YunQueActivity;
import com.telderel.artizstudio.ui.view.activity.common.InvitationCodeActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab4_CommissionCenterPresent.class)
public class Tab3_CommissionCenterActivity extends MyBaseActivity<Tab4_CommissionCenterPresent>
    implements Tab4_CommissionCenterContract.View {

  @Nullable @Bind(R.id.tv_remain_money) TextView tvRemainMoney;
  @Nullable @Bind(R.id.topbar) CommonTopBar topbar;

  @Override protected void initData() {
    // With no cached user info, the balance text is left as the layout defines it.
    if (MyApplication.getUserInfoEntity() != null) {
      // Prefixes the currency sign and a space, so a surplusAmount of 12.5 shows as "¥ 12.5".
      tvRemainMoney.setText("¥ " + MyApplication.getUserInfoEntity().surplusAmount);
    }

    topbar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {
      @Override public void rightClick() {
        Tab3_CommissionRuleActivity.actionStart(Tab3_CommissionCenterActivity.this);
      }
    });
  }

  public static void actionStart(Context context) {
    Intent intent = new Intent(context, Tab3_CommissionCenterActivity.class);
    context.startActivity(intent);
  }

  @Override protected int getLayoutResId() {
    return R.layout.activity_commission_center;
  }

  @Override protected void initIntent() {

  }

  @Nullable @OnClick({
      R.id.ll_ewm, R.id.ll_package, R.id.tv_income, R.id.tv_bank_card, R.id.tv_fans, R.id.tv_invite,
      R.id.tv_kf, R.id.tv_fans_num, R.id.tv_invite_friends
  }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_ewm:
        Tab3_CommissionCenterInviteActivity.actionStart(this);
        break;
      case R.id.ll_package:
        if (MyApplication.getUserInfoEntity() != null) {
          // The token value is joined straight onto the base string. userId, cityCode and phone
          // follow as &-separated parameters, and the #/withdraw fragment comes last. This is the
          // only entry that adds the last chosen city code.
          String url = Constants.WITHDRAW + PrefserUtil.getString("key_token_value") + "&userId=" + MyApplication.getUserInfoEntity().id + "&cityCode=" + CityUtils
              .getLastCityCode(MyApplication.getContext()) + "&phone=" + MyApplication.getUserInfoEntity().phone + "#/withdraw";
          WebViewActivity.actionStart(this, url, false);
        }
        break;
      case R.id.tv_income:
        // The break leaves the switch without opening anything when user info is missing, the same
        // guard the withdraw entry uses.
        if (MyApplication.getUserInfoEntity() == null) break;
        WebViewActivity.actionStart(this, Constants.INCOME
            + PrefserUtil.getString("key_token_value")
            + "&userId="
            + MyApplication.getUserInfoEntity().id
            + "&phone="
            + MyApplication.getUserInfoEntity().phone
            + "#/", false);
        break;
      case R.id.tv_bank_card:
        if (MyApplication.getUserInfoEntity() == null) break;
        // Uses the same token, userId and phone shape as the income URL; only the base constant
        // and the #/card fragment differ.
        WebViewActivity.actionStart(this, Constants.BANK_CARD
            + PrefserUtil.getString("key_token_value")
            + "&userId="
            + MyApplication.getUserInfoEntity().id
            + "&phone="
            + MyApplication.getUserInfoEntity().phone
            + "#/card", false);
        break;

      case R.id.tv_fans:
        if (MyApplication.getUserInfoEntity() == null) break;
        // tv_fans opens the fan list here, while tv_fans_num below opens the fans' orders.
        WebViewActivity.actionStart(this, Constants.FANS
            + PrefserUtil.getString("key_token_value")
            + "&userId="
            + MyApplication.getUserInfoEntity().id
            + "&phone="
            + MyApplication.getUserInfoEntity().phone
            + "#/fanList", false);
        break;
      case R.id.tv_fans_num:
        if (MyApplication.getUserInfoEntity() == null) break;
        WebViewActivity.actionStart(this, Constants.FANS_ORDER
            + PrefserUtil.getString("key_token_value")
            + "&userId="
            + MyApplication.getUserInfoEntity().id
            + "&phone="
            + MyApplication.getUserInfoEntity().phone
            + "#/fanOrders", false);
        break;
      // The invite entries need no cached user info, so they open without any check.
      case R.id.tv_invite:
        InvitationCodeActivity.actionStart(this);
        break;
      case R.id.tv_invite_friends:
        Tab3_MyEWMActivity.actionStart(this);
        break;
      case R.id.tv_kf:
        // Customer service checks login state rather than cached user info; a tap while logged out
        // goes to the login screen instead.
        if (MyApplication.isLogin()) {
          YunQueActivity.actionStart(this, "http://uclient.yunque360.com/frame.html?company_id=YOUR_COMPANY_ID");
        } else {
          LoginActivity.actionStart(this);
        }
        break;
    }
  }
}
