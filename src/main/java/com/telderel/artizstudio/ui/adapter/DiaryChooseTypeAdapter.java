/*
 * Lists note types with one highlighted row at choosePosition. It has a pick mode, where only the
 * chosen row shows a tick, and an edit mode, where every row shows a close icon. Both setters only
 * store state, so the rows change only after the owner rebinds them. Taps on iv_choose are
 * forwarded as child clicks.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.model.entity.NoteTypeEntity;

import java.util.List;

public class DiaryChooseTypeAdapter extends BaseQuickAdapter<NoteTypeEntity, BaseViewHolder> {
    private boolean isEdit;
    /**
     * This defaults to 0, so the first row is highlighted until it is set; a value outside the
     * list highlights no row.
     */
    private int choosePosition;

    public DiaryChooseTypeAdapter(@LayoutRes int layoutResId, @Nullable List<NoteTypeEntity> data) {
        super(layoutResId, data);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, NoteTypeEntity item) {
        holder.setText(R.id.tv_title, item.typeName);

        // In edit mode the chosen row keeps its blue title but shows the same close icon as every
        // other row.
        if(holder.getPosition() == choosePosition){
            holder.setTextColor(R.id.tv_title, MyApplication.getContext().getResources().getColor(R.color.blue3));
            if(isEdit){
                holder.setImageResource(R.id.iv_choose, R.drawable.icon_close2);
            }else{
                holder.setImageResource(R.id.iv_choose, R.drawable.icon_tick);
            }
            holder.setVisible(R.id.iv_choose, true);
        }else{
            holder.setTextColor(R.id.tv_title, MyApplication.getContext().getResources().getColor(R.color.black_3));
            if(isEdit){
                holder.setVisible(R.id.iv_choose, true);
                holder.setImageResource(R.id.iv_choose, R.drawable.icon_close2);
            }else{
                holder.setVisible(R.id.iv_choose, false);
            }
        }

        holder.addOnClickListener(R.id.iv_choose);
    }
}
