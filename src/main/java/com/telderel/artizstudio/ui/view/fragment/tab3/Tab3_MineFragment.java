/*
 * Drives the user's own profile tab. initView builds the header, a twelve-entry tool grid, a
 * four-page pager and the avatar dialog, then paints the header from the user cached in
 * MyApplication. Fresh details come from the presenter's getMyInfo, which is called on resume,
 * after a login event and after an avatar upload. Each success writes the entity back into
 * MyApplication and repaints through showUser, the one place the header is filled. An avatar
 * change runs camera or album, then a crop, then an upload, joined through onActivityResult.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.PhoteUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.common.utils.UriUtil;
import com.telderel.artizstudio.model.entity.SignInEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_MineContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_MinePresent;
import com.telderel.artizstudio.ui.view.activity.common.CenterInvitationCodeActivity;
import com.telderel.artizstudio.ui.view.activity.common.WebViewActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_AccountActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_SeatListActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_WeddingPlaceActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.FeedbackActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.MineCouponActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.NoteListActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.ScoreListActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.SettingActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_AgreementActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_CommissionCenterActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_CustomerBindActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_CustomerQueryActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_HappinessTimeActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_MyCollectActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_OrderActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.CustomViewPager;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import nucleus.factory.RequiresPresenter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

/**
 * 我的：头像（拍照/相册裁剪后上传）、昵称、签到，积分/卡券/佣金，各功能入口，
 * 以及我的作品、喜欢、关注、收藏四个列表。
 */
@RequiresPresenter(Tab3_MinePresent.class)
public class Tab3_MineFragment extends MyLazyFragment<Tab3_MinePresent> implements Tab3_MineContract.View {

    /** Entries of the tool grid, four to a row; onToolClick goes by the same index. */
    private static final String[] TOOLS = {"我的订单", "我的收藏", "备婚日记", "记账本",
            "座位安排", "欢乐时光", "电子协议", "婚姻登记处",
            "邀请码", "客户绑定", "客户查询", "意见反馈"};

    /**
     * Header views, looked up once in initView. showUser writes to all of them, so it must not run
     * before initView.
     */
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvPhone;
    private TextView tvSign;
    private TextView tvScore;
    private TextView tvCoupon;
    private TextView tvCommission;
    /**
     * Built once in initView and reused for every avatar tap.
     */
    private Dialog picDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView() {
        View view = getView();
        ivAvatar = (ImageView) view.findViewById(R.id.iv_avatar);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvPhone = (TextView) view.findViewById(R.id.tv_phone);
        tvSign = (TextView) view.findViewById(R.id.tv_sign);
        tvScore = (TextView) view.findViewById(R.id.tv_score);
        tvCoupon = (TextView) view.findViewById(R.id.tv_coupon);
        tvCommission = (TextView) view.findViewById(R.id.tv_commission);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        // All six header targets share one listener, which hands off to onViewClicked to branch by
        // view id.
        for (int id : new int[]{R.id.iv_avatar, R.id.tv_sign, R.id.tv_setting, R.id.tv_score, R.id.tv_coupon, R.id.tv_commission}) {
            view.findViewById(id).setOnClickListener(listener);
        }
        buildTools((LinearLayout) view.findViewById(R.id.ll_tools));
        setupTabView(view);
        initPicDialog();
        // The cached user paints the header at once, before any network reply; a null cache shows
        // the logged-out defaults.
        showUser(MyApplication.getUserInfoEntity());
    }

    /**
     * The Mine tab is shown only to a logged-in user; the details are fetched on every visit.
     */
    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // When logged out no request is sent, so the header keeps whatever showUser last drew.
        if (MyApplication.isLogin()) {
            getPresenter().getMyInfo();
        }
    }

    private void setupTabView(View view) {
        FragmentPagerItems pages = FragmentPagerItems.with(getActivity())
                .add("作品", Tab3_MineMyWorksFragment.class)
                .add("喜欢", Tab3_MineMyLikeFragment.class)
                .add("关注", Tab3_MineWatchedIssuesFragment.class)
                .add("收藏", Tab3_MineMyCollectFragment.class)
                .create();
        CustomViewPager viewpager = (CustomViewPager) view.findViewById(R.id.viewpager);
        SmartTabLayout viewpagerTab = (SmartTabLayout) view.findViewById(R.id.viewpager_tab);
        // Setting the limit to the page count (4) makes the pager keep every page alive, so
        // switching tabs does not rebuild the lists.
        viewpager.setOffscreenPageLimit(pages.size());
        // Uses the child fragment manager because the pages are nested inside this fragment.
        viewpager.setAdapter(new FragmentPagerItemAdapter(getChildFragmentManager(), pages));
        viewpagerTab.setCustomTabView(R.layout.item_tab_txt, R.id.item_tab_tv);
        viewpagerTab.setViewPager(viewpager);
    }

    private void buildTools(LinearLayout llTools) {
        TypedValue background = new TypedValue();
        // Resolves the theme's selectable background so that each tool cell gets the platform's
        // pressed feedback.
        getActivity().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true);
        LinearLayout row = null;
        for (int i = 0; i < TOOLS.length; i++) {
            // A new row starts at indices 0, 4 and 8, which gives three rows of four for the
            // twelve entries. Index 0 creates the first row, so row is never null when a cell is
            // added.
            if (i % 4 == 0) {
                row = new LinearLayout(getActivity());
                llTools.addView(row, LinearLayout.LayoutParams.MATCH_PARENT, ActivityUtils.dip2px(getActivity(), 50));
            }
            // Copied into a final local so that each cell's anonymous listener captures its own
            // fixed index.
            final int index = i;
            TextView tv = new TextView(getActivity());
            tv.setText(TOOLS[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(getResources().getColor(R.color.black_3));
            tv.setBackgroundResource(background.resourceId);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onToolClick(index);
                }
            });
            // Zero width with weight 1 splits each row into equal quarters.
            row.addView(tv, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * Case numbers are positions in TOOLS, so reordering or inserting an entry there needs the
     * same change here. An index without a case does nothing.
     */
    private void onToolClick(int index) {
        Activity activity = getActivity();
        switch (index) {
            case 0:
                Tab3_OrderActivity.actionStart(activity);
                break;
            case 1:
                Tab3_MyCollectActivity.actionStart(activity);
                break;
            case 2:
                NoteListActivity.actionStart(activity);
                break;
            case 3:
                Tab2_AccountActivity.actionStart(activity);
                break;
            case 4:
                Tab2_SeatListActivity.actionStart(activity);
                break;
            case 5:
                Tab3_HappinessTimeActivity.actionStart(activity);
                break;
            case 6:
                Tab3_AgreementActivity.actionStart(activity);
                break;
            case 7:
                Tab2_WeddingPlaceActivity.actionStart(activity);
                break;
            case 8:
                CenterInvitationCodeActivity.actionStart(activity);
                break;
            case 9:
                Tab3_CustomerBindActivity.actionStart(activity);
                break;
            case 10:
                Tab3_CustomerQueryActivity.actionStart(activity);
                break;
            case 11:
                FeedbackActivity.actionStart(activity);
                break;
        }
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                picDialog.show();
                break;
            case R.id.tv_sign:
                UserInfoEntity user = MyApplication.getUserInfoEntity();
                // A missing cached user is treated as not signed in, and the tap goes to the
                // presenter.
                if (user != null && user.isSignIn) {
                    // Already signed in today: the sign-in activity page, if there is one.
                    if (StringUtils.isNotBlank(user.signInUrl)) {
                        WebViewActivity.actionStart(getActivity(), user.signInUrl);
                    }
                } else {
                    // The reply arrives in signInSuccess or signInErr.
                    getPresenter().signIn();
                }
                break;
            case R.id.tv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.tv_score:
                ScoreListActivity.actionStart(getActivity());
                break;
            case R.id.tv_coupon:
                MineCouponActivity.actionStart(getActivity());
                break;
            case R.id.tv_commission:
                Tab3_CommissionCenterActivity.actionStart(getActivity());
                break;
        }
    }

    /**
     * A null user (logged out) clears the header.
     */
    private void showUser(UserInfoEntity user) {
        if (user == null) {
            ivAvatar.setImageResource(R.drawable.icon_avatar);
            tvName.setText("");
            tvPhone.setText("");
            tvSign.setText("签到");
            tvScore.setText(count("0", "积分"));
            tvCoupon.setText(count("0", "卡券"));
            tvCommission.setText(count("0", "佣金"));
            return;
        }
        GlideUtils.loadRoundImg(user.avatar, ivAvatar, 50, 5);
        tvName.setText(user.displayName());
        tvPhone.setText(user.displayPhone());
        // The label follows the cached isSignIn flag, which onViewClicked also reads to choose
        // between opening the sign-in page and signing in again.
        tvSign.setText(user.isSignIn ? "已签到" : "签到");
        tvScore.setText(count(user.integralSurplus, "积分"));
        tvCoupon.setText(count(user.couponNum, "卡券"));
        tvCommission.setText(count(user.commission, "佣金"));
    }

    /** "12\n积分"; a blank value shows 0. */
    private static String count(String value, String label) {
        // Both branches of showUser use this, so the logged-out zeros and blank server fields look
        // the same.
        return (StringUtils.isBlank(value) ? "0" : value) + "\n" + label;
    }

    @Override
    public void getMyInfoSuccess(UserInfoEntity entity) {
        // A null reply leaves both the cache and the header as they were.
        if (entity == null) {
            return;
        }
        // The fresh details are kept for the other screens that read the cached user.
        MyApplication.setUserInfoEntity(entity);
        showUser(entity);
    }

    @Override
    public void signInSuccess(SignInEntity entity) {
        // integraAction is the text "True" or "False".
        if (!"True".equalsIgnoreCase(entity.integraAction)) {
            ToastHelper.showToast("签到失败");
            return;
        }
        ToastHelper.showToast("签到成功，获得" + entity.getIntegral + "积分");
        // The cached user is patched in place rather than refetched. The flag flips to signed-in
        // and the balance takes the server's new integralSurplus, so the label and the counter
        // update at once.
        UserInfoEntity user = MyApplication.getUserInfoEntity();
        // Without a cached user there is nothing to patch, and only the toast is shown.
        if (user != null) {
            user.isSignIn = true;
            user.integralSurplus = entity.integralSurplus;
            MyApplication.setUserInfoEntity(user);
            showUser(user);
        }
    }

    @Override
    public void signInErr() {
        ToastHelper.showToast("签到失败，请稍后重试");
    }

    @Override
    public void updateAvatarSuccess() {
        ToastHelper.showToast("头像修改成功");
        // Refetches the profile so the header picks up the new avatar from the server.
        getPresenter().getMyInfo();
    }

    /**
     * "event_login" (login, profile saved) refreshes the details; "event_logout" clears them.
     */
    public void onEventMainThread(String event) {
        // A login event that arrives while isLogin() is false is ignored.
        if ("event_login".equals(event) && MyApplication.isLogin()) {
            getPresenter().getMyInfo();
        } else if ("event_logout".equals(event)) {
            showUser(null);
        }
    }

    /**
     * Bottom sheet to take a photo or pick one from the album for the avatar.
     */
    private void initPicDialog() {
        // The window is pinned to the bottom and stretched to full width further down.
        picDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_photo, null);
        // The layout's text views with ids men and women are relabelled here as the camera and
        // album buttons.
        TextView takePhotoText = (TextView) dialogView.findViewById(R.id.men);
        TextView galleryText = (TextView) dialogView.findViewById(R.id.women);
        takePhotoText.setText("拍照");
        galleryText.setText("从相册上传");
        takePhotoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picDialog.dismiss();
                PhoteUtils.takePhoto(Tab3_MineFragment.this);
            }
        });
        galleryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picDialog.dismiss();
                PhoteUtils.takeAlbum(Tab3_MineFragment.this);
            }
        });
        dialogView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picDialog.dismiss();
            }
        });
        picDialog.setContentView(dialogView);
        // Bottom gravity plus MATCH_PARENT width makes the dialog span the screen along its lower
        // edge.
        Window dialogWindow = picDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Same routing as the other photo screens: PhoteUtils handles its own permission request
        // codes first.
        if (!PhoteUtils.onPermissionResult(this, requestCode, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Camera or album, then a square crop, then the cropped file goes up as the "file" part.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result for any of the three requests stops here.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case PhoteUtils.REQUEST_CAMERA:
                if (PhoteUtils.imageUri != null) {
                    // Camera output comes from the shared PhoteUtils.imageUri, since this request
                    // carries nothing useful in data.
                    PhoteUtils.startUCrop(this, PhoteUtils.imageUri, 1, 1);
                }
                break;
            case PhoteUtils.REQUEST_ALBUM:
                // The album returns the picked image's Uri as the Intent's data.
                if (data != null && data.getData() != null) {
                    PhoteUtils.startUCrop(this, data.getData(), 1, 1);
                }
                break;
            case UCrop.REQUEST_CROP:
                // The crop screen reports its file through UCrop.getOutput; with no output nothing
                // is uploaded.
                if (data == null || UCrop.getOutput(data) == null) {
                    return;
                }
                // UriUtil turns the crop Uri into a filesystem path so that OkHttp can send the
                // file as the multipart body.
                File file = new File(UriUtil.getPath(getActivity(), UCrop.getOutput(data)));
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                // Completion arrives in updateAvatarSuccess, which refetches the profile.
                getPresenter().updateAvatar(body);
                break;
        }
    }
}
