/*
 * Feeds an ExpandableListView with note groups: each NoteTypeEntity is a group row, and the notes
 * it holds are its child rows. Callers supply the list through setNoteTypeList and one shared date
 * click listener through setDateClickListener. Both are read only when rows are bound, so set them
 * before the list shows or call notifyDataSetChanged afterwards. Group rows show a name and a
 * count pair. Child rows show a date, title, subject and an optional cover sized from the screen
 * width, and each date view carries its note as a tag for the shared listener.
 */
package com.telderel.artizstudio.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.NoteDetailEntity;
import com.telderel.artizstudio.model.entity.NoteTypeEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NoteListAdapter extends BaseExpandableListAdapter {
    /**
     * Starts empty so every count is 0 before data arrives; the setter keeps the caller's list by
     * reference rather than copying it.
     */
    private List<NoteTypeEntity> typeList = new ArrayList<NoteTypeEntity>();
    private Context context;
    private View.OnClickListener dateClickListener;

    public NoteListAdapter(Context context) {
        this.context = context;
    }

    public void setDateClickListener(View.OnClickListener dateClickListener) {
        this.dateClickListener = dateClickListener;
    }

    /**
     * A null list is ignored and the previous list stays in place; this method does not notify the
     * view of the change.
     */
    public void setNoteTypeList(List<NoteTypeEntity> typeList) {
        if (typeList != null)
            this.typeList = typeList;
    }

    @Override
    public int getGroupCount() {
        return typeList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes from the group entity, so it must match how many notes getNote can
        // return for that group.
        return typeList.get(groupPosition).getNotesCount();
    }

    @Override
    public NoteTypeEntity getGroup(int groupPosition) {
        return typeList.get(groupPosition);
    }

    @Override
    public NoteDetailEntity getChild(int groupPosition, int childPosition) {
        return typeList.get(groupPosition).getNote(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group and child reports id 0, and hasStableIds returns false, so the list view
        // does not use these ids to track rows.
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses a recycled row when one is given and inflates item_note_type only when there is
        // none.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.item_note_type, parent, false);
        }
        // The count reads as diaryTimeCount/diaryCount, for example 3/10.
        final NoteTypeEntity groupEntity = getGroup(groupPosition);
        ((TextView) CommonViewHolder.get(convertView, R.id.tv_note_type_name)).setText(groupEntity.typeName);
        ((TextView) CommonViewHolder.get(convertView, R.id.tv_note_type_count)).setText(
                String.format("%s/%s", groupEntity.diaryTimeCount, groupEntity.diaryCount));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(context).
                    inflate(R.layout.item_note, parent, false);
        }
        final NoteDetailEntity child = getChild(groupPosition, childPosition);
        final TextView date = (TextView) CommonViewHolder.get(convertView, R.id.tv_note_date);
        ImageView cover = (ImageView) CommonViewHolder.get(convertView, R.id.iv_corver);

        // The cover width is the screen width minus 155dp, and the height keeps a 147:250 ratio
        // with integer division. For example, on a 1080px screen where 155dp converts to 465px,
        // the cover is 615 wide and 615*147/250 = 361 high.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cover.getLayoutParams();
        params.width = ActivityUtils.getScreenWidth()
                - ActivityUtils.dip2px(MyApplication.getContext(),155);
        params.height = params.width * 147 / 250;
        cover.setLayoutParams(params);

        // A blank date shows a placeholder prompt in gray instead, and a set date shows in dark
        // text. Both branches set text and color because recycled rows keep the previous values.
        if (StringUtils.isBlank(child.date)) {
            date.setText("添加时间");
            date.setTextColor(0xFF999999);
        } else {
            date.setText(child.date);
            date.setTextColor(0xFF2B2B2B);
        }
        ((TextView) CommonViewHolder.get(convertView, R.id.tv_note_title)).setText(child.title);
        ((TextView) CommonViewHolder.get(convertView, R.id.tv_note_content)).setText(child.getSubject());

        // A note without a cover hides the image with GONE, so the layout reserves no space for
        // it.
        if (StringUtils.isNotBlank(child.cover)) {
            GlideUtils.loadRoundImg(child.cover, cover, 5, 0);
            cover.setVisibility(View.VISIBLE);
        } else {
            cover.setVisibility(View.GONE);
        }
        // The divider shows only under the last child of a group.
        CommonViewHolder.get(convertView, R.id.view_divide).setVisibility(isLastChild?View.VISIBLE:View.GONE);
        // Attaching the note to the date view lets the one shared listener tell which note was
        // tapped. It is set on every bind because recycled views move between notes.
        date.setTag(R.id.jh_id_first, child);
        date.setOnClickListener(dateClickListener);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows receive click events.
        return true;
    }
}
