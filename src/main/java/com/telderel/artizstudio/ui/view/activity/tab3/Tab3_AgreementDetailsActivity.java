/*
 * Shows one agreement's file as an image, receiving the entry through the launching Intent.
 * actionStart stores the entry under the "AgreementEntity" key, initIntent reads it back, and
 * initData loads its filePath into the PhotoView. The top bar's right button passes the same entry
 * on to the send dialog.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import butterknife.Bind;

import com.github.chrisbanes.photoview.PhotoView;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.AgreementEntity;
import com.telderel.artizstudio.ui.contract.tab4.Tab4_AgreementDetailsContract;
import com.telderel.artizstudio.ui.present.tab4.Tab4_AgreementDetailsPresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab4_AgreementDetailsPresent.class)
public class Tab3_AgreementDetailsActivity extends MyBaseActivity<Tab4_AgreementDetailsPresent>
    implements Tab4_AgreementDetailsContract.View {

  @Nullable @Bind(R.id.iv) PhotoView iv;
  @Nullable @Bind(R.id.topBar) CommonTopBar topBar;

  private AgreementEntity mAgreementEntity;

  public static void actionStart(Context context, AgreementEntity agreementEntity) {
    Intent intent = new Intent(context, Tab3_AgreementDetailsActivity.class);
    // The entry travels as a Serializable extra, and this key must match the one read in
    // initIntent.
    intent.putExtra("AgreementEntity", agreementEntity);
    context.startActivity(intent);
  }

  @Override protected void initIntent() {
    mAgreementEntity = (AgreementEntity) getIntent().getSerializableExtra("AgreementEntity");
  }

  @Override protected int getLayoutResId() {
    return R.layout.activity_agreement_details;
  }

  @Override protected void initData() {
    // Relies on initIntent having already filled mAgreementEntity; a launch without the extra
    // leaves it null at this point.
    GlideUtils.loadImg(mAgreementEntity.filePath, iv, 5);

    topBar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {
      @Override public void rightClick() {
        Tab3_AgreementDetailsSendActivity.actionStart(Tab3_AgreementDetailsActivity.this, mAgreementEntity);
      }
    });
  }
}
