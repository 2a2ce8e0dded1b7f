/*
 * Shows a list of menu prices next to a picture of the selected menu, with the GoodsEntity list
 * and the starting index passed in the intent. initIntent reads both extras. initData checks the
 * list, wraps the index into range, fills a single-choice SimpleAdapter with one price line per
 * menu and shows the picture. Each row click moves the selection and reloads the picture for the
 * new index.
 */
package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.model.entity.GoodsEntity;
import com.telderel.artizstudio.ui.adapter.SimpleAdapter;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Tab0_MarriageMenuActivity extends MyBaseActivity {
    @Nullable
    @Bind(R.id.iv_menu_picture)
    ImageView ivMenuPicture;
    @Nullable
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private List<GoodsEntity> goods;
    private int current = 0; // 当前菜单索引
    private List<String> titles;
    private SimpleAdapter adapter;

    public static void showMarriageMenuDetail(List<GoodsEntity> menus, int current, Context context) {
        Intent i = new Intent(context, Tab0_MarriageMenuActivity.class);
        // The list is stored as a Serializable extra and read back in initIntent.
        i.putExtra("Menus", (Serializable) menus);
        i.putExtra("Index", current);
        context.startActivity(i);
    }

    @Override
    protected void initIntent() {
        Object object = getIntent().getSerializableExtra("Menus");
        // Only an ArrayList is accepted; any other value leaves goods null, which initData answers
        // with a toast and finish.
        if (object != null && object instanceof ArrayList) {
            goods = (List<GoodsEntity>) object;
        }
        current = getIntent().getIntExtra("Index", 0);//默认展示第一个
    }

    @Override
    protected void initData() {
        if (goods == null || goods.isEmpty()) {
            ToastHelper.showToast("参数异常");
            finish();
            return;
        }

        // current最大值，需要随着数据局做对应改变
        current = current % goods.size();

        // With current already wrapped into range (index 5 with 3 menus becomes 2), one price line
        // is built for each menu in list order, so a row position matches a goods index.
        titles = new ArrayList<>();
        for (GoodsEntity food : goods) {
            // The %.0f format rounds the price to a whole number, so 2999.5 is shown as 3000.
            titles.add(String.format("¥%.0f元/桌起", food.price));
        }
        adapter = new SimpleAdapter(titles);
        RecyclerviewUtils.setVerticalLayout(recyclerView, adapter);
        adapter.setChoice(current);// 选中当前菜单所在行
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                current = position; // 改变当前菜单索引
                Tab0_MarriageMenuActivity.this.adapter.setChoice(current);
                Tab0_MarriageMenuActivity.this.adapter.notifyDataSetChanged();
                showImage();
            }
        });

        showImage();
    }

    private void showImage() {
        // Replaces the previous menu's picture with the blank drawable before the new one is
        // requested.
        ivMenuPicture.setImageResource(R.drawable.blank);

        // The target width is the screen width less the pixel value dip2px returns for 120, and it
        // is passed to the resize load.
        int screenWidth = ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(), 120);
        String picStr = goods.get(current).menuPicture;
        GlideUtils.loadResizeImg(ivMenuPicture, picStr, screenWidth);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_marriage_menu;
    }
}
