/*
 * A reusable top bar with a left back area, a centred title and two right-hand actions, each shown
 * as text or an image. Only the two-argument constructor inflates the layout, reads the XML
 * attributes, styles the children through initView and then initViewStyle, and wires the click
 * handlers. The other constructors leave every child field null, so the setters and getters need
 * an instance built through the two-argument one. Callers change content through the setters and
 * react to taps by registering one of the three listener interfaces.
 */
package com.telderel.artizstudio.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;


public class CommonTopBar extends RelativeLayout {
    private Context context;
    private TopBarClickListenerLeft listenerLeft;
    private TopBarClickListenerRight listenerRight;
    private TopBarClickListenerRight2 listenerRight2;

    private TextView topBarLeftText;
    private ImageView TopBarLeftImg;
    private LinearLayout llTopBarLeftImg;

    private TextView topBarTitle;

    private TextView topBarRightText;
    private ImageView topBarRightImg;

    private TextView topBarRight2Text;
    private ImageView topBarRightImg2;

    private View viewTopBg;

    private RelativeLayout rlTopBarLayout;
    private String mLeftText;
    private int mLeftTextColor;
    private Drawable mLeftImg;
    private String mTitle;
    private int mTitleTextColor;
    private Drawable mRightImg;
    private int mRightTextColor;
    private String mRightText;

    private Drawable mRightImg2;
    private int mRight2TextColor;
    private String mRight2Text;
    /**
     * These are boxed Booleans, unboxed when initViewStyle tests them; the attribute reads always
     * set them before that.
     */
    private Boolean mShowLeft;
    private Boolean mShowRight2;

    private Boolean mShowRight;
    private int backgroundColor;
    private int topBarTextColor;

    private Boolean mShowBg;



    /**
     * Returns the same view as getRightTextView.
     */
    public TextView getTopBarRightText() {
        return topBarRightText;
    }

    public CommonTopBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public CommonTopBar(Context context) {
        super(context);
        this.context = context;
    }

    public CommonTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Inflating with this bar as the root attaches the children to the bar itself, so the
        // returned view is the bar and the lookups in initView search it.
        View view = View.inflate(context, R.layout.common_topbar, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.CommonTopBar);
        mLeftTextColor = typedArray.getColor(R.styleable.CommonTopBar_topBarLeftTextColor, 0);
        mLeftText = typedArray.getString(R.styleable.CommonTopBar_topBarLeftText);
        mLeftImg = typedArray.getDrawable(R.styleable.CommonTopBar_topBarLeftImage);

        mRightImg = typedArray.getDrawable(R.styleable.CommonTopBar_topBarRightImage);
        mRightImg2 = typedArray.getDrawable(R.styleable.CommonTopBar_topBarRightImage2);

        // Both right-side texts fall back to the same fixed colour when the attribute is absent.
        mRightTextColor = typedArray.getColor(R.styleable.CommonTopBar_topBarRightTextColor, 0xff0062bd);
        mRight2TextColor = typedArray.getColor(R.styleable.CommonTopBar_topBarRight2TextColor, 0xff0062bd);

        mRightText = typedArray.getString(R.styleable.CommonTopBar_topBarRightText);
        mRight2Text = typedArray.getString(R.styleable.CommonTopBar_topBarRight2Text);

        mTitleTextColor = typedArray.getColor(R.styleable.CommonTopBar_topBarTitleTextColor, 0);
        mTitle = typedArray.getString(R.styleable.CommonTopBar_topBarTitle);

        // The three show flags default to false, which leaves those views as the layout declares
        // them. The background strip defaults to shown.
        mShowLeft = typedArray.getBoolean(R.styleable.CommonTopBar_topBarShowLeft,false);
        mShowRight = typedArray.getBoolean(R.styleable.CommonTopBar_topBarShowRight,false);
        mShowRight2 = typedArray.getBoolean(R.styleable.CommonTopBar_topBarShowRight2,false);
        mShowBg = typedArray.getBoolean(R.styleable.CommonTopBar_topBarShowBackground,true);

        backgroundColor = typedArray.getColor(R.styleable.CommonTopBar_topBarBackground, context.getResources().getColor(R.color.white));
        // topBarTitleTextColor is read a second time with black_3 as the fallback. This value is the
        // one initViewStyle applies to the title.
        topBarTextColor = typedArray.getColor(R.styleable.CommonTopBar_topBarTitleTextColor, context.getResources().getColor(R.color.black_3));


        // Recycled only after every attribute has been read, since a TypedArray may not be read
        // after recycling.
        typedArray.recycle();

        // initView must run first, because initViewStyle and the listener setup below use the
        // child fields it assigns.
        initView(view);
        initViewStyle();


        llTopBarLeftImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no left listener the tap closes the screen, which needs the context to be
                // an Activity; any other context makes the cast throw.
                if (listenerLeft != null)
                    listenerLeft.leftClick();
                else
                    ((Activity)context).finish();

            }
        });

        // The right text and right image both report through listenerRight, and the second pair
        // below both report through listenerRight2. A listener therefore cannot tell which of its
        // two views was tapped.
        topBarRightText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listenerRight != null)
                    listenerRight.rightClick();
            }
        });

        topBarRight2Text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listenerRight2!= null)
                    listenerRight2.rightClick2();
            }
        });

        topBarRightImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listenerRight != null)
                    listenerRight.rightClick();
            }
        });

        topBarRightImg2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listenerRight2 != null)
                    listenerRight2.rightClick2();
            }
        });
    }

    private void initViewStyle() {

        // Null and empty strings both hide the title. INVISIBLE keeps its space in the layout,
        // unlike GONE.
        if (mTitle != null && !mTitle.equals("")){
            topBarTitle.setVisibility(VISIBLE);
            topBarTitle.setText(mTitle);
        }else {
            topBarTitle.setVisibility(INVISIBLE);
        }



        // Images are replaced only when an attribute supplied one; otherwise the layout's own
        // drawable stays.
        if (mLeftImg != null){
            TopBarLeftImg.setImageDrawable(mLeftImg);
        }

        if (mRightImg != null){
            topBarRightImg.setImageDrawable(mRightImg);
        }

        if (mRightImg2 != null){
            topBarRightImg2.setImageDrawable(mRightImg2);
        }

        if (mRightText != null && !mRightText.equals("")){
            topBarRightText.setVisibility(VISIBLE);
            topBarRightText.setText(mRightText);
            topBarRightText.setTextColor(mRightTextColor);
        }else {
            topBarRightText.setVisibility(INVISIBLE);
        }

        if (mRight2Text != null && !mRight2Text.equals("")){
            topBarRight2Text.setVisibility(VISIBLE);
            topBarRight2Text.setText(mRight2Text);
            topBarRight2Text.setTextColor(mRight2TextColor);
        }else {
            topBarRight2Text.setVisibility(INVISIBLE);
        }

        if (mLeftText != null && !mLeftText.equals("")){
            topBarLeftText.setVisibility(VISIBLE);
            topBarLeftText.setText(mLeftText);
        }else {
            topBarLeftText.setVisibility(INVISIBLE);
        }

        // These flags can only make a view visible, never hide it, so a view the layout shows
        // stays shown when its flag is false.
        if (mShowLeft)
            llTopBarLeftImg.setVisibility(VISIBLE);

        if (mShowRight)
            topBarRightImg.setVisibility(VISIBLE);

        if (mShowRight2)
            topBarRightImg2.setVisibility(VISIBLE);

        if (mShowBg)
            viewTopBg.setVisibility(VISIBLE);
        else
            viewTopBg.setVisibility(INVISIBLE);


        // The bar and the background strip get the same colour, and the title takes
        // topBarTextColor rather than mTitleTextColor.
        rlTopBarLayout.setBackgroundColor(backgroundColor);
        viewTopBg.setBackgroundColor(backgroundColor);
        topBarTitle.setTextColor(topBarTextColor);

    }

    public TextView getRightTextView() {
        return topBarRightText;
    }

    private void initView(View view) {
        viewTopBg = view.findViewById(R.id.view_top_bg);
        topBarTitle = (TextView) view.findViewById(R.id.top_bar_title);
        topBarRightImg = (ImageView) view.findViewById(R.id.top_bar_right_img);
        topBarRightImg2 = (ImageView) view.findViewById(R.id.top_bar_right_img2);

        topBarRightText = (TextView) view.findViewById(R.id.top_bar_right_text);
        topBarRight2Text = (TextView) view.findViewById(R.id.top_bar_right2_text);

        topBarLeftText = (TextView) view.findViewById(R.id.top_bar_left_text);
        llTopBarLeftImg = (LinearLayout) view.findViewById(R.id.ll_top_bar_left);
        TopBarLeftImg = (ImageView) view.findViewById(R.id.top_bar_left_img);
        rlTopBarLayout = (RelativeLayout) view.findViewById(R.id.rl_top_bar_layout);

        // Leaves 80 dp for each side's controls. For example, on a 1080 px wide screen where 80 dp
        // is 240 px, the title may be at most 600 px wide.
        topBarTitle.setMaxWidth(ActivityUtils.getScreenWidth() - ActivityUtils.dip2px(MyApplication.getContext(),80) * 2);
    }

    /**
     * Registering replaces any earlier left listener; passing null restores the default
     * finish-on-tap behaviour.
     */
    public void setOnTopbarClickListenerLeft(TopBarClickListenerLeft listener) {

        this.listenerLeft = listener;
    }

    public void setOnTopbarClickListenerRight(TopBarClickListenerRight listener) {
        this.listenerRight = listener;
    }

    public void setOnTopbarClickListenerRight2(TopBarClickListenerRight2 listener) {
        this.listenerRight2 = listener;
    }

    public interface TopBarClickListenerLeft {
        public void leftClick();
    }

    public interface TopBarClickListenerRight {
        public void rightClick();
    }

    public interface TopBarClickListenerRight2 {
        public void rightClick2();
    }
    /**
     * Each of these setters also forces its view visible, undoing the INVISIBLE that initViewStyle
     * set for an empty attribute.
     */
    public void setTitleText(String text) {
        topBarTitle.setVisibility(VISIBLE);
        topBarTitle.setText(text);
    }

    public void setRightText(String text) {
        topBarRightText.setVisibility(VISIBLE);
        topBarRightText.setText(text);
    }

    public void setLeftText(String text) {
        topBarLeftText.setVisibility(VISIBLE);
        topBarLeftText.setText(text);
    }

    /**
     * Only the strip view changes here; rlTopBarLayout keeps the colour set during construction.
     */
    public void setTopbarBackgroundColor(int color) {
        viewTopBg.setVisibility(VISIBLE);
        viewTopBg.setBackgroundColor(color);
    }

    public View getTopbarBackgroundView() {
        return viewTopBg;
    }

    public TextView getLeftTextView() {
        return  topBarLeftText;
    }

    public ImageView getTopBarLeftImg() {
        return TopBarLeftImg;
    }

    public ImageView getTopBarRightImg2() {
        return topBarRightImg2;
    }

    public ImageView getTopBarRightImg() {
        return topBarRightImg;
    }

    /**
     * Uses INVISIBLE rather than GONE, so the left area keeps its width in the layout.
     */
    public void setLeftImgHide(){
        llTopBarLeftImg.setVisibility(INVISIBLE);
    }

    public void setLeftImgShow(){
        llTopBarLeftImg.setVisibility(VISIBLE);
    }

    public TextView getTopBarTitle(){
        return topBarTitle;
    }
}
