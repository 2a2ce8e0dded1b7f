/*
 * Binds a list of people, each with an alphabetical letter header, a name with a selection icon
 * and an editable amount field. The letter header comes from the first character of the person's
 * pinyin and is shown only when it differs from the letter of the person listed before. Each typed
 * amount is written back to the entry and reported to the owning activity through
 * setDataListAmount with the row's position. Rows are marked non-recyclable so each amount field
 * stays bound to one entry.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.WidgetUtils;
import com.telderel.artizstudio.model.entity.AccountPersonEntity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_AccountPersonActivity;

import java.util.List;

import org.jsoup.helper.StringUtil;

public class AccountPersonAdapter extends BaseQuickAdapter<AccountPersonEntity, BaseViewHolder> {

    /**
     * Holds the same list as data and as the base adapter's list; used to look up the previous
     * person's letter.
     */
    private List<AccountPersonEntity> persons;
    private Tab2_AccountPersonActivity context;
    private List<AccountPersonEntity> data;
    public AccountPersonAdapter(int layoutResId, @Nullable List<AccountPersonEntity> data, Tab2_AccountPersonActivity context) {
        super(layoutResId, data);
        this.persons = data;
        this.context = context;
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccountPersonEntity item) {
        TextView tv_letter = helper.getView(R.id.tv_letter);
        TextView tv_name = helper.getView(R.id.tv_name);
        // A blank pinyin is replaced on the entry itself with "#", so such people group under a
        // "#" header and charAt(0) below has a character to read.
        if (StringUtil.isBlank(item.pinyin)) item.pinyin = "#";
        String curLetter = item.pinyin.charAt(0)+"";//得到本次的letter
        String showLetter = curLetter;
        String nextLetter = null;
        // Position 0 always shows its letter; later rows hide it when the first letter equals the
        // previous row's, so "zhang" after "zhao" shares one Z header.
        if (helper.getPosition() != 0) {
            nextLetter = persons.get(helper.getPosition() - 1).pinyin.charAt(0)+"";//得到上次的letter
            if (TextUtils.equals(nextLetter, curLetter)) {//当前和上次一样就让他消失，否则显示
                showLetter = null;
            }
        }
        tv_letter.setVisibility(showLetter != null ? View.VISIBLE : View.GONE);
        tv_letter.setText(curLetter);



        tv_name.setText(item.name);

        // 是否选中
        if (item.selected) {
            WidgetUtils.setDrawableWithPadding(MyApplication.getContext().getResources().getDrawable(R.drawable.icon_oon),
                    ActivityUtils.dip2px(MyApplication.getContext() ,14),
                    tv_name, 0, ActivityUtils.dip2px(MyApplication.getContext() ,10));
        } else {
            WidgetUtils.setDrawableWithPadding(MyApplication.getContext().getResources().getDrawable(R.drawable.icon_s),
                    ActivityUtils.dip2px(MyApplication.getContext() ,14),
                    tv_name, 0, ActivityUtils.dip2px(MyApplication.getContext() ,10));
        }

        final EditText tv_amount = helper.getView(R.id.tv_amount);
        // Only non-blank amounts are written into the field; a blank amount leaves whatever text
        // the field already holds.
        if(!StringUtil.isBlank(item.amount)){
            tv_amount.setText(item.amount);
        }

        // A new watcher is added on each bind; every edit updates the entry's amount and passes
        // the row position and text to the activity.
        tv_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                item.amount = s.toString();
                context.setDataListAmount(helper.getPosition(),s.toString());
            }
        });

        // Keeps this holder from being reused for another row, so the watcher added above never
        // writes one person's amount onto a different entry.
        helper.setIsRecyclable(false);
    }
}
