/*
 * Lets the user pick a note category from a list loaded through the presenter, add or delete
 * categories, and return the choice to the caller as an activity result. choice starts the screen,
 * and its position and name seed choosePosition and typeName. Every load result derives
 * choosePosition again by matching typeName. The top bar toggles an edit mode in which tapping a
 * row no longer picks it. Adding and deleting go through dialogs, and each success reloads the
 * list.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.DeviceUtil;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.entity.NoteTypeEntity;
import com.telderel.artizstudio.model.event.NoteDeleteEvent;
import com.telderel.artizstudio.ui.adapter.DiaryChooseTypeAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_NoteChooseTypeContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_NoteChooseTypePresent;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.widget.CommonTopBar;
import com.telderel.artizstudio.ui.widget.dialog.SimpleDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

@RequiresPresenter(Tab3_NoteChooseTypePresent.class)
public class NoteChooseTypeActivity extends MyBaseActivity<Tab3_NoteChooseTypePresent> implements Tab3_NoteChooseTypeContract.View {
    @Nullable
    @Bind(R.id.topbar)
    CommonTopBar topbar;
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    @Nullable
    @Bind(R.id.ll_root)
    LinearLayout llRoot;
    @Nullable
    @Bind(R.id.view_top)
    View viewTop;
    /**
     * Position of the row whose delete control was tapped; read later, when the confirmation
     * dialog's right button calls the presenter.
     */
    private int deletePosition;
    /**
     * While true, tapping a row only updates typeName and returns no result.
     */
    private boolean isEdit = false;
    private SimpleDialog simpleDialog2;
    /**
     * Index of the selected category in typeList, or -1 after the selected one is deleted;
     * recomputed on each load.
     */
    private int choosePosition;
    private DiaryChooseTypeAdapter mDiaryChooseTypeAdapter;
    private List<NoteTypeEntity> typeList = new ArrayList<>();
    /**
     * Name of the selected category, used to find it again after a reload, since positions can
     * shift.
     */
    private String typeName = "";

    /**
     * 分类选择
     */
    public static void choice(Activity activity, int position, String typeName, int type) {
        // The type argument is the request code the caller sees in its result; the result extras
        // are ChoiceItem, ChoiceIndex and ChoiceId.
        Intent intent = new Intent(activity, NoteChooseTypeActivity.class);
        intent.putExtra("position", position);       // 选中
        intent.putExtra("typeName", typeName);       // 选中
        activity.startActivityForResult(intent, type);
    }

    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        // A missing position defaults to 0, the first row.
        choosePosition = intent.getIntExtra("position", 0);
        typeName = intent.getStringExtra("typeName");
    }

    @Override
    protected void initData() {
        hideStatus();
        // The top spacer is shown only on devices that DeviceUtil reports as having a notch.
        if (DeviceUtil.hasNotchScreen(this)) {
            viewTop.setVisibility(View.VISIBLE);
        } else {
            viewTop.setVisibility(View.GONE);
        }
        // simpleDialog is not declared in this class; an existing one is reused, so calling this
        // again does not create a second dialog.
        simpleDialog = simpleDialog == null ? new SimpleDialog(this) : simpleDialog;
        simpleDialog.setType(5).setTitleText("系统提示").setContentText("确认删除该分类吗?");
        simpleDialog.setTitleImg(R.drawable.ic_close_dialog);
        simpleDialog.setRightClickListener(new SimpleDialog.OnDialogClickListener() {
            @Override
            public void onClick(SimpleDialog dialog) {
                // Deletes the row recorded by the last delete-control tap, sending its id as a
                // string.
                getPresenter().deleteDiaryType(typeList.get(deletePosition).id + "");
            }
        });
        simpleDialog2 = simpleDialog2 == null ? new SimpleDialog(this) : simpleDialog2;
        simpleDialog2.setType(6).setTitleText("新建分类").setContentText("");
        simpleDialog2.setTitleImg(R.drawable.ic_close_dialog);
        simpleDialog2.setRightClickListener(new SimpleDialog.OnDialogClickListener() {
            @Override
            public void onClick(SimpleDialog dialog) {
                // Before saving, typeName is reset to the selected row's name, or empty when there
                // is none. Row taps in edit mode may have changed it, and this keeps the reload
                // after saving on the real selection.
                if (choosePosition >= 0 && choosePosition < typeList.size()) {
                    typeName = typeList.get(choosePosition).typeName;
                } else {
                    typeName = "";
                }
                // The first argument is 0 and the new name comes from the dialog's text field.
                getPresenter().saveDiaryType(0, simpleDialog2.getEtContent());
            }
        });
        mDiaryChooseTypeAdapter = new DiaryChooseTypeAdapter(R.layout.item_diary_choose_type, typeList);
        RecyclerviewUtils.setCustomLayoutManager(rv, mDiaryChooseTypeAdapter, new LinearLayoutManager(this));
        // 删除事件
        mDiaryChooseTypeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This only records the position; nothing is deleted until the dialog's right
                // button is clicked.
                deletePosition = position;
                if (simpleDialog != null && !simpleDialog.isShowing()) {
                    simpleDialog.show();
                }
            }
        });
        // 条目点击事件
        mDiaryChooseTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // typeName changes even in edit mode, which is why the add dialog restores it from
                // choosePosition.
                typeName = typeList.get(position).typeName;
                if (!isEdit) {
                    choosePosition = position;
                    mDiaryChooseTypeAdapter.setChoosePosition(choosePosition);
                    mDiaryChooseTypeAdapter.notifyDataSetChanged();
                    // The launch intent is reused as the result, so its position and typeName
                    // extras go back along with the three Choice extras.
                    Intent intent = getIntent();
                    intent.putExtra("ChoiceItem", typeList.get(position).typeName).putExtra("ChoiceIndex", position).putExtra("ChoiceId", typeList.get(position).id);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        topbar.setOnTopbarClickListenerRight(new CommonTopBar.TopBarClickListenerRight() {
            @Override
            public void rightClick() {
                if (isEdit) {
                    topbar.setRightText("编辑");
                } else {
                    topbar.setRightText("完成");
                }
                isEdit = !isEdit;
                // Passes the current selection and the edit flag to the adapter and redraws every
                // row.
                mDiaryChooseTypeAdapter.setChoosePosition(choosePosition);
                mDiaryChooseTypeAdapter.setEdit(isEdit);
                mDiaryChooseTypeAdapter.notifyDataSetChanged();
            }
        });
        getTypeList();
    }

    private void getTypeList() {
        getPresenter().loadNoteTypeList();
    }

    @Override
    public void deleteDiaryTypeSuccess(boolean isSuccess) {
        ToastHelper.showToast("删除分类成功");
        // Positions are compared before the list is reloaded. If the deleted row was the selected
        // one, choosePosition becomes -1 and a NoteDeleteEvent goes to the default EventBus. The
        // reload that follows cannot match the deleted name, so the selection stays at -1.
        if (deletePosition == choosePosition) {      // 删除了选中分类
            choosePosition = -1;
            mDiaryChooseTypeAdapter.notifyDataSetChanged();
            EventBus.getDefault().post(new NoteDeleteEvent());
        }
        getTypeList();
    }

    @Override
    public void saveDiaryTypeSuccess(boolean isSuccess) {
        ToastHelper.showToast("新增分类成功");
        getTypeList();
    }

    @Override
    public void loadNoteTypeListSuccess(List<NoteTypeEntity> diaryTypeEntityList) {
        // typeList is the list the adapter holds, so it is cleared and refilled in place. Example:
        // with typeName "B" and a reload of [A, B, C], choosePosition becomes 1. If no name
        // matches, choosePosition keeps its previous value.
        typeList.clear();
        if (diaryTypeEntityList.size() != 0) {
            typeList.addAll(diaryTypeEntityList);
            // If two categories share a name, the last one wins.
            for (int i = 0; i < diaryTypeEntityList.size(); i++) {
                if (typeName.equals(diaryTypeEntityList.get(i).typeName)) {
                    choosePosition = i;
                }
            }
            mDiaryChooseTypeAdapter.setChoosePosition(choosePosition);
            mDiaryChooseTypeAdapter.notifyDataSetChanged();
        } else {
            mDiaryChooseTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 描述: 点击事件
     */
    @Nullable
    @OnClick({R.id.ll_root, R.id.tv_add_type})
    public void onViewClicked(View view) {
        // Tapping the root layout closes the screen without setting a result, so the caller gets
        // RESULT_CANCELED; tv_add_type opens the new-category dialog.
        switch (view.getId()) {
            case R.id.ll_root:
                finish();
                break;
            case R.id.tv_add_type:
                simpleDialog2.show();
                break;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_diary_choose_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already in place for anything the
        // superclass does during creation.
        isCheckOrientation = false;
        super.onCreate(savedInstanceState);
    }
}
