/*
 * Shows diary groups, each a title over a nested vertical list that DiarySubAdapter builds from
 * the group's diarys. The adapter is owned either by Tab2_NoteFragment or by NoteListActivity, one
 * per constructor, and the other owner field stays null. Taps, long presses and date-area child
 * clicks in the nested list are routed to whichever owner is set. Each passes the diary's id, and
 * the long press also passes its typeID.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.DiaryListEntity;
import com.telderel.artizstudio.ui.view.activity.tab3.NoteDetailActivity;
import com.telderel.artizstudio.ui.view.activity.tab3.NoteListActivity;
import com.telderel.artizstudio.ui.view.fragment.tab2.Tab2_NoteFragment;

import java.util.List;

public class DiaryAdapter extends BaseQuickAdapter<DiaryListEntity, BaseViewHolder> {
    /**
     * This is set only by the first constructor; when it is null, every handler falls back to
     * activity.
     */
    private Tab2_NoteFragment fragment;
    private NoteListActivity activity;

    public DiaryAdapter(Tab2_NoteFragment fragment, @LayoutRes int layoutResId, @Nullable List<DiaryListEntity> data) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    public DiaryAdapter(NoteListActivity activity, @LayoutRes int layoutResId, @Nullable List<DiaryListEntity> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, DiaryListEntity item) {
        holder.setText(R.id.tv_title, item.typeName);
        RecyclerView rv = holder.getView(R.id.rv);
        // A new sub-adapter and layout manager are created on every bind, so a recycled group row
        // rebuilds its inner list from this item's diarys.
        DiarySubAdapter adapter = new DiarySubAdapter(R.layout.item_diary_sub, item.diarys);
        RecyclerviewUtils.setCustomLayoutManager(rv, adapter, new LinearLayoutManager(MyApplication.getContext()));
        // The listeners capture item, so position indexes into this group's own diarys, not the
        // outer list.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(fragment == null){
                    // A tap opens NoteDetailActivity for that diary's id, started from the owner's
                    // activity.
                    NoteDetailActivity.actionStart(activity, item.diarys.get(position).id);
                }else{
                    NoteDetailActivity.actionStart(fragment.getActivity(), item.diarys.get(position).id);
                }

            }
        });

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if(fragment == null){
                    // The id and typeID arrive as strings and go through NumberUtils.parseLong
                    // before reaching the owner's showDeleteDialog.
                    activity.showDeleteDialog(NumberUtils.parseLong(item.diarys.get(position).id), NumberUtils.parseLong(item.diarys.get(position).typeID));
                }else{
                    fragment.showDeleteDialog(NumberUtils.parseLong(item.diarys.get(position).id), NumberUtils.parseLong(item.diarys.get(position).typeID));
                }

                // Returns true, so the long press is reported as consumed.
                return true;
            }
        });

        // Child clicks come from the ll_date and ll_empty_date areas registered in
        // DiarySubAdapter; both call the owner's saveDate with the diary id.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(fragment == null){
                    activity.saveDate(item.diarys.get(position).id);
                }else{
                    fragment.saveDate(item.diarys.get(position).id);
                }
            }
        });
    }
}
