/*
 * Shows an empty-state block from the place_holder layout with a main image, an add-wishes image,
 * a title and a to-shop button. The constructor reads drawables, strings and four show flags from
 * the PlaceHolderLinearLayout attributes. It then runs initView to find the children and
 * initViewStyle to apply the values, in that order because initViewStyle uses the view fields.
 * Content and flags decide visibility together, with the flags applied last. After inflation, the
 * public setters change single parts, and two listener setters attach click handlers to the
 * to-shop button and the add-wishes image.
 */
package com.telderel.artizstudio.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telderel.artizstudio.R;

import org.jsoup.helper.StringUtil;

public class PlaceHolderLinearLayout extends LinearLayout {

    private boolean mPlaceHolderImgAddWishesIsShow;
    private boolean mPlaceHolderToShopIsShow;
    private boolean mPlaceHolderTitleIsShow;
    private boolean mPlaceHolderImgIsShow;
    private String mPlaceHolderToShopStr;
    private String mPlaceHolderTitleStr;
    private Drawable mPlaceHolderImgAddWishesDrawable;
    private Drawable mPlaceHolderImgDrawable;
    private ImageView mPlaceHolderImg;
    private ImageView mPlaceHolderImgAddWishes;
    private TextView mPlaceHolderTitle;
    private TextView mPlaceHolderToShop;
    private LinearLayout llRoot;
    private Context mContext;

    public PlaceHolderLinearLayout(Context context) {
        this(context, null);
    }

    public PlaceHolderLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaceHolderLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = View.inflate(context, R.layout.place_holder, this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PlaceHolderLinearLayout);
        mPlaceHolderImgDrawable = array.getDrawable(R.styleable.PlaceHolderLinearLayout_placeHolderImg);
        mPlaceHolderImgAddWishesDrawable = array.getDrawable(R.styleable.PlaceHolderLinearLayout_placeHolderImgAddWishes);
        mPlaceHolderTitleStr = array.getString(R.styleable.PlaceHolderLinearLayout_placeHolderTitle);
        mPlaceHolderToShopStr = array.getString(R.styleable.PlaceHolderLinearLayout_placeHolderToShopText);
        // By default the main image, title and to-shop button are shown, and the add-wishes image
        // is hidden unless placeHolderImgAddWishesShow is true.
        mPlaceHolderImgIsShow = array.getBoolean(R.styleable.PlaceHolderLinearLayout_placeHolderImgShow, true);
        mPlaceHolderImgAddWishesIsShow = array.getBoolean(R.styleable.PlaceHolderLinearLayout_placeHolderImgAddWishesShow, false);
        mPlaceHolderTitleIsShow = array.getBoolean(R.styleable.PlaceHolderLinearLayout_placeHolderTitleShow, true);
        mPlaceHolderToShopIsShow = array.getBoolean(R.styleable.PlaceHolderLinearLayout_placeHolderToShopShow, true);
        array.recycle();
        initView(view);
        initViewStyle();

    }

    /**
     * Does nothing when the button reference is null.
     */
    public void setToShopOnClickListener(OnClickListener listener){
        if (mPlaceHolderToShop != null) {
            mPlaceHolderToShop.setOnClickListener(listener);
        }
    }


    public void setAddWishesOnClickListener(OnClickListener listener){
        if (mPlaceHolderImgAddWishes != null) {
            mPlaceHolderImgAddWishes.setOnClickListener(listener);
        }
    }
    /**
     * 初始化布局
     */
    private void initViewStyle() {
        // The first four checks set content and make a view VISIBLE when its attribute is present;
        // the flag checks below then override that visibility. A title string with
        // placeHolderTitleShow false ends up set but GONE. An add-wishes drawable alone stays
        // GONE, because its flag defaults to false.
        if (mPlaceHolderImgDrawable != null) {
            mPlaceHolderImg.setVisibility(VISIBLE);
            mPlaceHolderImg.setImageDrawable(mPlaceHolderImgDrawable);
        }
        if (mPlaceHolderImgAddWishesDrawable != null) {
            mPlaceHolderImgAddWishes.setVisibility(VISIBLE);
            mPlaceHolderImgAddWishes.setImageDrawable(mPlaceHolderImgAddWishesDrawable);
        }
        // A blank title or to-shop string leaves the inflated text untouched, so visibility then
        // comes from the flag alone.
        if (!StringUtil.isBlank(mPlaceHolderTitleStr)) {
            mPlaceHolderTitle.setVisibility(VISIBLE);
            mPlaceHolderTitle.setText(mPlaceHolderTitleStr);
        }
        if (!StringUtil.isBlank(mPlaceHolderToShopStr)) {
            mPlaceHolderToShop.setVisibility(VISIBLE);
            mPlaceHolderToShop.setText(mPlaceHolderToShopStr);
        }
        if (mPlaceHolderImgIsShow) {
            mPlaceHolderImg.setVisibility(VISIBLE);
        } else {
            mPlaceHolderImg.setVisibility(GONE);
        }

        if (mPlaceHolderImgAddWishesIsShow) {
            mPlaceHolderImgAddWishes.setVisibility(VISIBLE);
        } else {
            mPlaceHolderImgAddWishes.setVisibility(GONE);
        }
        if (mPlaceHolderTitleIsShow) {
            mPlaceHolderTitle.setVisibility(VISIBLE);
        } else {
            mPlaceHolderTitle.setVisibility(GONE);
        }
        if (mPlaceHolderToShopIsShow) {
            mPlaceHolderToShop.setVisibility(VISIBLE);
        } else {
            mPlaceHolderToShop.setVisibility(GONE);
        }
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void initView(View view) {
        mPlaceHolderImg = (ImageView) view.findViewById(R.id.img_place_holder);
        mPlaceHolderImgAddWishes = (ImageView) view.findViewById(R.id.img_place_holder_add_wishes);
        mPlaceHolderTitle = (TextView) view.findViewById(R.id.tv_place_holder);
        mPlaceHolderToShop = (TextView) view.findViewById(R.id.btn_place_holder_to_shop);
        llRoot = (LinearLayout) view.findViewById(R.id.ll_root);
    }

    /**
     * Each visibility setter switches between VISIBLE and GONE and is skipped when its view
     * reference is null. These setters can undo what initViewStyle chose.
     */
    public void setPlaceHolderImgIsShow(boolean placeHolderImgIsShow) {
        if (mPlaceHolderImg != null) {
            if (placeHolderImgIsShow) {
                this.mPlaceHolderImg.setVisibility(VISIBLE);
            } else {
                this.mPlaceHolderImg.setVisibility(GONE);
            }
        }
    }

    /**
     * Takes a color value, not a resource id, and colors the inner ll_root view rather than this
     * layout itself.
     */
    public void setBackGround(int backGround) {
        if (llRoot != null) {
            llRoot.setBackgroundColor(backGround);
        }
    }

    public void setPlaceHolderToShopIsShow(boolean placeHolderToShopIsShow) {
        if (mPlaceHolderToShop != null) {
            if (placeHolderToShopIsShow) {
                this.mPlaceHolderToShop.setVisibility(VISIBLE);
            } else {
                this.mPlaceHolderToShop.setVisibility(GONE);
            }
        }
    }

    public void setPlaceHolderImgAddWishesIsShow(boolean placeHolderImgIsShow) {
        if (mPlaceHolderImgAddWishes != null) {
        if (placeHolderImgIsShow) {
            this.mPlaceHolderImgAddWishes.setVisibility(VISIBLE);
        } else {
            this.mPlaceHolderImgAddWishes.setVisibility(GONE);
        }
        }
    }

    public void setPlaceHolderTitleIsShow(boolean placeHolderTitleIsShow) {
        if (mPlaceHolderTitle != null) {
        if (placeHolderTitleIsShow) {
            this.mPlaceHolderTitle.setVisibility(VISIBLE);
        } else {
            this.mPlaceHolderTitle.setVisibility(GONE);
        }
        }
    }

    /**
     * Takes a string resource id, resolves it through the context saved in the constructor, and
     * makes the button visible even if its show flag had hidden it.
     */
    public void setPlaceHolderToShopText(int placeHolderToShopStr) {
        if (mPlaceHolderToShop != null) {
            mPlaceHolderToShop.setVisibility(VISIBLE);
            this.mPlaceHolderToShop.setText(mContext.getResources().getString(placeHolderToShopStr));
        }
    }

    /**
     * Takes a drawable resource id and, like the text setters, forces the image visible.
     */
    public void setPlaceHolderImg(int id) {
        if (mPlaceHolderImg != null) {
            mPlaceHolderImg.setVisibility(VISIBLE);
            mPlaceHolderImg.setImageResource(id);
        }
    }

    /**
     * Takes a string resource id for the title and makes the title visible regardless of
     * placeHolderTitleShow.
     */
    public void setPlaceHolderText(int placeHolderText) {
        if (mPlaceHolderTitle != null) {
            mPlaceHolderTitle.setVisibility(VISIBLE);
            mPlaceHolderTitle.setText(mContext.getResources().getString(placeHolderText));
        }
    }
}
