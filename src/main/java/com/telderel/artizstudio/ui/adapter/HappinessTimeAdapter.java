/*
 * Shows the user's templates as two-column cards with a cover, a title and a state label. The
 * isEdit flag picks how the label is drawn. In edit mode, items whose stateValue is "1" get a
 * close mark whose taps are reported to the child click listener; every other case shows the state
 * text on a background chosen by stateValue. setEdit switches the mode and rebinds all rows.
 */
package com.telderel.artizstudio.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.model.entity.HappinessTimeEntity;

import java.util.List;

public class HappinessTimeAdapter extends BaseQuickAdapter<HappinessTimeEntity, BaseViewHolder> {
    /**
     * Read on every bind; set it through setEdit so that visible rows are redrawn.
     */
    public  boolean isEdit;

    public HappinessTimeAdapter(int layoutResId, @Nullable List<HappinessTimeEntity> data, boolean isEdit) {
        super(layoutResId, data);
        this.isEdit=isEdit;
    }

    public void setEdit(boolean isEdit){
        this.isEdit=isEdit;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, HappinessTimeEntity entity) {
        CardView rl_root= helper.getView(R.id.cv_root);

        // The cast requires the card's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_root.getLayoutParams();
        // Same 167:250 card but with 40 dp of spacing; e.g. 1080 px at density 3 gives (1080 -
        // 120) / 2 = 480 wide and 480 * 250 / 167 = 718 high.
        layoutParams.width = (ActivityUtils.getScreenWidth()- ActivityUtils.dip2px(MyApplication.getContext(),40))/2;
        layoutParams.height = layoutParams.width *250/167;
        rl_root.setLayoutParams(layoutParams);

        TextView tv_state= helper.getView(R.id.tv_state);
        ImageView iv_cover= helper.getView(R.id.iv_cover);

        GlideUtils.loadRoundImg(entity.userTemplateCover,iv_cover,5,5);

        if(isEdit){//编辑状态
            // equals is called on stateValue, so a null stateValue throws NullPointerException.
            if(entity.stateValue.equals("1")){//不发布
                setCloseText(tv_state);
                helper.addOnClickListener(R.id.tv_state);
            }else{//设置发布和判断发布时间类型
                setUnCloseText(entity.stateValue, tv_state, entity.state);
            }
        }else{//非编辑状态
            setUnCloseText(entity.stateValue, tv_state, entity.state);
        }

        TextView tv_title=helper.getView(R.id.tv_title);
        tv_title.setText(entity.templateTitle);
    }

    /**
     * Styles the state label by state value and shows the state text.
     * @param state_value
     * @param tv_state
     * @param state
     */
    private void setUnCloseText(String state_value, TextView tv_state, String state) {
        // The text color is white in every branch; only the background differs: "1" black, "2"
        // red, any other value yellow.
        if(state_value.equals("1")){//无状态
            tv_state.setTextColor(MyApplication.getContext().getResources().getColor(R.color.white));
            tv_state.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_happiness_black));
        }else if(state_value.equals("2")){//时间未到
            tv_state.setTextColor(MyApplication.getContext().getResources().getColor(R.color.white));
            tv_state.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_happiness_red));
        }else{//倒计时
            tv_state.setTextColor(MyApplication.getContext().getResources().getColor(R.color.white));
            tv_state.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_happiness_yellow));
        }

        tv_state.setText(state);
        // Reset to 12 dp because a recycled label may still carry the 20 dp size set by
        // setCloseText.
        tv_state.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
    }

    /**
     * Turns the label into a "×" close mark at 20 dp on its own background.
     */
    private void setCloseText(TextView tv_state) {
        tv_state.setText("×");
        tv_state.setTextColor(MyApplication.getContext().getResources().getColor(R.color.white));
        tv_state.setBackground(MyApplication.getContext().getResources().getDrawable(R.drawable.shape_happiness_close));
        tv_state.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
    }
}
