/*
 * Lists plain strings in the fixed item_simple layout. The one row whose adapter position equals
 * choice gets white text on its own background colour, and every other row gets black text on a
 * different background.
 */
package com.telderel.artizstudio.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;

import java.util.List;

public class SimpleAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * This field defaults to 0, so the first row is highlighted until another value is set.
     */
    public int choice;

    /**
     * Only stores the value; the caller must refresh the adapter for rows already on screen to
     * change their colours.
     */
    public void setChoice(int choice) {
        this.choice = choice;
    }

    public SimpleAdapter(@Nullable List<String> data) {
        super(R.layout.item_simple, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView holder = helper.getView(R.id.iv_title);
        holder.setText(item);
        if (helper.getAdapterPosition() == choice) {
            holder.setTextColor(Color.WHITE);
            holder.setBackgroundColor(0xff46bb96);
        } else {
            holder.setTextColor(Color.BLACK);
            holder.setBackgroundColor(0xfff6f6f6);
        }
    }
}
