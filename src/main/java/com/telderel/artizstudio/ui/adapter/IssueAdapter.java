/*
 * Lists topics as "# name" with a participant count, shortens counts of 10000 or more to one
 * decimal followed by 万, and hides the divider under the last row.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.model.entity.IssueEntity;

import java.text.DecimalFormat;
import java.util.List;

public class IssueAdapter extends BaseQuickAdapter<IssueEntity, BaseViewHolder> {

    private List<IssueEntity> data;

    public IssueAdapter(int layoutResId, @Nullable List<IssueEntity> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, IssueEntity item) {
        helper.setText(R.id.tv_name, "# " + item.name);
        TextView tvPersons = helper.getView(R.id.tv_persons);
        // Below 10000 the original string is shown unchanged. From 10000 up it is divided: 12345
        // gives 1.2345, which is formatted as 1.2万.
        if (NumberUtils.parseInteger(item.partakeNum) < 10000)
            tvPersons.setText(item.partakeNum);
        else {
            float f = NumberUtils.parseInteger(item.partakeNum) / (float) 10000;
            DecimalFormat df = new DecimalFormat("0.0");//格式化小数
            tvPersons.setText(df.format(f) + "万");
        }
        View view = helper.getView(R.id.view_div);
        // This reads the list captured in the constructor, so the divider is right only while the
        // adapter keeps showing that same list object.
        if (data.size() - 1 == helper.getPosition())
            view.setVisibility(View.INVISIBLE);
        else view.setVisibility(View.VISIBLE);
    }
}
