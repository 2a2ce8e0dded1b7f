/*
 * Shows a labelled counter row: a name, an optional delete image, a count caption, and a number
 * changed by add and minus buttons. The constructor reads the PersonControl attributes into fields
 * and recycles the TypedArray, then initView applies them to the inflated children and wires the
 * buttons. The number lives only in tvCountNumber's text, which the buttons, getCountNumber and
 * setCountNumber all read or write. Add stops raising it at countNumberLimit and minus stops
 * lowering it at 1. AddClickListener hears every add or minus tap, and DeleteClickListener hears
 * taps on the delete image.
 */
package com.telderel.artizstudio.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.ToastHelper;

public class PersonControl extends LinearLayout {

    private boolean imgShow;
    private int nameTextColor;
    private String nameText;
    private int nameTextSize;
    private TextView tvName;
    private ImageView ivDelete;
    private TextView tvCountText;
    private TextView tvCountNumber;
    private ImageView ivAdd;
    private ImageView ivMinus;
    private int imgSrc;
    private int countTextColor;
    private String countText;
    private int countTextSize;
    private AddClickListener mOnAddClickListener;
    private int countNumberLimit;
    private int countNumberinit;
    private DeleteClickListener mDeleteClickListener;


    public PersonControl(Context context) {
        this(context, null);
    }

    public PersonControl(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PersonControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.custom_person_control, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PersonControl);
        imgSrc = ta.getResourceId(R.styleable.PersonControl_personImageSrc, R.drawable.edit_delete);
        imgShow = ta.getBoolean(R.styleable.PersonControl_personImageShow, false);
        nameTextColor = ta.getColor(R.styleable.PersonControl_personNameTextColor, getResources().getColor(R.color.black_3));
        // The default of 14 sp is converted to pixels here, so both text sizes are pixel values by
        // the time initView applies them.
        nameTextSize = ta.getDimensionPixelSize(R.styleable.PersonControl_personNameTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        nameText = ta.getString(R.styleable.PersonControl_personNameText);
        countTextColor = ta.getColor(R.styleable.PersonControl_personCountTextColor, getResources().getColor(R.color.gray));
        countTextSize = ta.getDimensionPixelSize(R.styleable.PersonControl_personCountTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        countText = ta.getString(R.styleable.PersonControl_personCountText);
        // Upper bound for the add button is 99 unless set in XML; the starting number defaults to
        // 1.
        countNumberLimit = ta.getInt(R.styleable.PersonControl_personCountValueMax,99);
        countNumberinit = ta.getInt(R.styleable.PersonControl_personCountValue,1);
        ta.recycle();
        initView(view);
    }

    private void initView(View view) {
        ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
        ivAdd = (ImageView) view.findViewById(R.id.iv_add);
        ivMinus = (ImageView) view.findViewById(R.id.iv_minus);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvCountText = (TextView) view.findViewById(R.id.tv_count);
        tvCountNumber = (TextView) view.findViewById(R.id.tv_count_number);
        RelativeLayout.LayoutParams tvNameLp = (RelativeLayout.LayoutParams) tvName.getLayoutParams();
        // The name's left margin is dip2px of 10 when the delete image is shown and 20 when it is
        // hidden.
        if (imgShow) {
            ivDelete.setVisibility(VISIBLE);
            tvNameLp.leftMargin = ActivityUtils.dip2px(MyApplication.getContext(), 10);
        } else {
            ivDelete.setVisibility(GONE);
            tvNameLp.leftMargin = ActivityUtils.dip2px(MyApplication.getContext(), 20);
        }
        tvName.setLayoutParams(tvNameLp);
        ivDelete.setImageResource(imgSrc);
        tvName.setText(nameText);
        tvName.setTextColor(nameTextColor);
        // The sizes are already pixels, so COMPLEX_UNIT_PX keeps TextView from scaling them as sp
        // a second time.
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, nameTextSize);
        tvCountText.setText(countText);
        tvCountText.setTextColor(countTextColor);
        tvCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, countTextSize);
        tvCountNumber.setText(""+countNumberinit);

        ivAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current text is parsed again on each tap. With a limit of 99, 98 becomes 99,
                // and a further tap shows a toast and leaves 99. The listener below is called
                // either way, so read getCountNumber to learn the value.
                if(NumberUtils.parseInteger(tvCountNumber.getText().toString().trim())<countNumberLimit){//小于限制
                    tvCountNumber.setText(""+(NumberUtils.parseInteger(tvCountNumber.getText().toString().trim())+1));
                }else{
                    ToastHelper.showToast("不能更多了");
                }
                mOnAddClickListener.OnAddClickListener();
            }
        });

        ivMinus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lowers the number only while it is above 1. At 1 a toast appears and the value
                // stays, but OnMinusClickListener is still called.
                if(NumberUtils.parseInteger(tvCountNumber.getText().toString().trim())>1){//可以减掉
                    tvCountNumber.setText(""+(NumberUtils.parseInteger(tvCountNumber.getText().toString().trim())-1));
                }else{
                    ToastHelper.showToast("不能更少了");
                }
                mOnAddClickListener.OnMinusClickListener();
            }
        });

        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mDeleteClickListener.onDeleteClickListener();
            }
        });
    }

    public void setAddClickListener(AddClickListener addClickListener){
        this.mOnAddClickListener = addClickListener;
    }
    public void setName(String name) {
        tvName.setText(name);
    }

    public void setImage(int id) {
        ivDelete.setImageResource(id);
    }

    public void setCountText(String countText) {
        tvCountText.setText(countText);
    }


    /**
     * Parses the displayed text with NumberUtils.parseInteger, so whatever setCountNumber last
     * wrote is what this returns.
     */
    public int getCountNumber() {
        return NumberUtils.parseInteger(tvCountNumber.getText().toString().trim());
    }

    /**
     * Writes the text as given, with no check against the limit or against 1. The next add or
     * minus tap parses it and starts from it.
     */
    public void setCountNumber(String countNumber) {
        tvCountNumber.setText(countNumber);
    }

    public void setOnDeleteClickListener(DeleteClickListener listener){
        this.mDeleteClickListener = listener;
    }


    public interface AddClickListener{
        void OnAddClickListener();
        void OnMinusClickListener();
    }

    public interface DeleteClickListener{
        void onDeleteClickListener();
    }


    /**
     * These return the layout ids of the child views, not the views themselves.
     */
    public int getImgId(){
        return ivDelete.getId();
    }

    public int getNameId(){
        return tvName.getId();
    }

    public int getCountNumberId(){
        return tvCountNumber.getId();
    }
    public int getAddId(){
        return ivAdd.getId();
    }
    public int getMinusId(){
        return ivMinus.getId();
    }

    public int getLimit() {
        return countNumberLimit;
    }
}
