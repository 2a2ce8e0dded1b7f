/*
 * Shows a list of product types in a popup with a transparent background and reports which row the
 * user picks. The constructor builds the adapter over the caller's list and wires it into the
 * content's RecyclerView. A pick or a tap on the empty area closes the popup, and setPosition lets
 * the caller mark a row as selected from outside.
 */
package com.telderel.artizstudio.ui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.ProductTypeEntity;
import com.telderel.artizstudio.ui.adapter.PopProductsTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ProductsTypeDialog extends BasePopupWindow {
    private List<ProductTypeEntity> dataList = new ArrayList<>();
    private ItemClickListener mItemClickListener;
    private PopProductsTypeAdapter mPopProductsTypeAdapter;

    /**
     * itemClickListener must not be null, since each row click calls it without a check.
     */
    public ProductsTypeDialog(Context context, List<ProductTypeEntity> dataList, ItemClickListener itemClickListener) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        this.dataList=dataList;
        this.mItemClickListener=itemClickListener;

        mPopProductsTypeAdapter = new PopProductsTypeAdapter(R.layout.item_diary_choose_type, this.dataList);
        RecyclerView recyclerView = (RecyclerView) getContentView().findViewById(R.id.rv);
        RecyclerviewUtils.setCustomLayoutManager(recyclerView, mPopProductsTypeAdapter, new LinearLayoutManager(context));

        mPopProductsTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Marks the tapped row in the adapter before reporting the index and closing the
                // popup.
                mPopProductsTypeAdapter.setPosition(i);
                mItemClickListener.onItemClickListener(i);
                dismiss();
            }
        });

        // A tap on this view closes the popup without calling the listener.
        getContentView().findViewById(R.id.view_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public View onCreateContentView() {
        // Inflates the layout whose rv and view_empty children the constructor looks up.
        return createPopupById(R.layout.pop_products_type);
    }

    /**
     * Passes the index straight to the adapter with no range check.
     */
    public void setPosition(int position) {
        mPopProductsTypeAdapter.setPosition(position);
    }

    public interface ItemClickListener {
        void onItemClickListener(int position);
    }
}
