/*
 * Binds guests to list rows. Each row shows a letter header, the name with a selected or
 * unselected icon, and the table name where the layout has that view. The header shows only when
 * the row's first pinyin letter differs from the row above, so the data must already be in pinyin
 * order, as TablePersonEntity's compareTo gives.
 */
package com.telderel.artizstudio.ui.widget.pinyin;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.WidgetUtils;

import java.util.List;

/**
 * 宾客选择列表：按拼音首字母分组（每组第一行显示字母），点击切换选中。
 */
public class PersonAdapter extends BaseQuickAdapter<TablePersonEntity, BaseViewHolder> {

    private List<TablePersonEntity> persons;

    public PersonAdapter(int layoutResId, @Nullable List<TablePersonEntity> data) {
        super(layoutResId, data);
        this.persons = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, TablePersonEntity item) {
        TextView tvLetter = helper.getView(R.id.tv_letter);
        TextView tvName = helper.getView(R.id.tv_name);

        // The letter shows on the first row of each group; the list is sorted by pinyin.
        String letter = letterOf(item);
        // Header rows are subtracted so the index matches getData(); position 0 is the first guest
        // and always shows its letter.
        int position = helper.getAdapterPosition() - getHeaderLayoutCount();
        // e.g. pinyin "ZS" after "ZH" hides the letter, while "ZS" after "WL" shows "Z".
        boolean showLetter = position <= 0 || !TextUtils.equals(letterOf(getData().get(position - 1)), letter);
        tvLetter.setVisibility(showLetter ? View.VISIBLE : View.GONE);
        tvLetter.setText(letter);

        tvName.setText(item.name);
        // The guest's current table, where the row has room for it.
        TextView tvTable = helper.getView(R.id.tv_table_name);
        if (tvTable != null) {
            // Set to empty for unseated guests, so a recycled row does not keep an earlier guest's
            // table.
            tvTable.setText(TextUtils.isEmpty(item.tableFullName) ? "" : item.tableFullName);
        }

        // The icon follows item.selected, so toggling the flag and rebinding the row updates it.
        WidgetUtils.setDrawableWithPadding(MyApplication.getContext().getResources().getDrawable(
                item.selected ? R.drawable.icon_oon : R.drawable.icon_s),
                ActivityUtils.dip2px(MyApplication.getContext(), 14),
                tvName, 0, ActivityUtils.dip2px(MyApplication.getContext(), 10));
    }

    private static String letterOf(TablePersonEntity entity) {
        // Only the first character is used, so "ZS" and "ZHANG" fall in the same "Z" group.
        return TextUtils.isEmpty(entity.pinyin) ? "#" : entity.pinyin.substring(0, 1);
    }
}
