package com.telderel.artizstudio.ui.view.activity.tab0;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.MyApplication;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.common.utils.DeviceUtil;
import com.telderel.artizstudio.common.utils.GlideUtils;
import com.telderel.artizstudio.common.utils.NumberUtils;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.common.utils.ShareXCXUtil;
import com.telderel.artizstudio.common.utils.ToastHelper;
import com.telderel.artizstudio.common.utils.WidgetUtils;
import com.telderel.artizstudio.model.PageData;
import com.telderel.artizstudio.model.entity.LikeCollectEntity;
import com.telderel.artizstudio.model.entity.NoteCommentAgainEntity;
import com.telderel.artizstudio.model.entity.NoteCommentEntity;
import com.telderel.artizstudio.model.entity.NoteDetailsBannerParamEntity;
import com.telderel.artizstudio.model.entity.NoteDetailsEntity;
import com.telderel.artizstudio.model.entity.UserInfoEntity;
import com.telderel.artizstudio.model.event.CancelLikeEvent;
import com.telderel.artizstudio.model.event.CommentExpandEvent;
import com.telderel.artizstudio.model.event.NoteCollectEvent;
import com.telderel.artizstudio.model.event.NoteCommentInsideLikeEvent;
import com.telderel.artizstudio.model.event.NoteDetailsLikeEvent;
import com.telderel.artizstudio.model.event.NoteLikeEvent;
import com.telderel.artizstudio.model.event.ProductShareEvent;
import com.telderel.artizstudio.ui.adapter.NewsDetailsAdapter;
import com.telderel.artizstudio.ui.adapter.NewsDetailsRelateStoreAdapter;
import com.telderel.artizstudio.ui.adapter.NoteCommentAdapter;
import com.telderel.artizstudio.ui.contract.tab0.Tab0_NewsDetailsContract;
import com.telderel.artizstudio.ui.present.tab0.Tab0_NewsDetailsPresnet;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;
import com.telderel.artizstudio.ui.view.activity.common.LoginActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_IssueSpecificActivity;
import com.telderel.artizstudio.ui.view.activity.tab2.Tab2_UserInfoActivity;
import com.telderel.artizstudio.ui.widget.pagerindicator.AutoLoopViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.viewpagerindicator.CirclePageIndicator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.helper.StringUtil;

@RequiresPresenter(Tab0_NewsDetailsPresnet.class)
public class Tab0_NewsDetailsActivity extends MyBaseActivity<Tab0_NewsDetailsPresnet> implements Tab0_NewsDetailsContract.View, OnLoadMoreListener {


    /**
     * Bound by the generated ViewBinder. Every binding is optional, so a view whose id is missing
     * from the layout leaves its field null.
     */
    @Nullable
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Nullable
    @Bind(R.id.tv_collect)
    TextView tvCollect;
    @Nullable
    @Bind(R.id.tv_like)
    TextView tvLike;
    @Nullable
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Nullable
    @Bind(R.id.view_topBar)
    View viewTopBar;
    @Nullable
    @Bind(R.id.view_topBar2)
    View viewTopBar2;
    @Nullable
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Nullable
    @Bind(R.id.tv_name)
    TextView tvName;
    @Nullable
    @Bind(R.id.iv_share)
    ImageView ivShare;
    @Nullable
    @Bind(R.id.iv_watch)
    ImageView ivWatch;
    @Nullable
    @Bind(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @Nullable
    @Bind(R.id.rv_comments)
    RecyclerView rvComment;
    @Nullable
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Nullable
    @Bind(R.id.ll_content_send)
    LinearLayout llContentSend;
    @Nullable
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;
    @Nullable
    @Bind(R.id.et_content_send)
    EditText etContentSend;
    @Nullable
    @Bind(R.id.tv_et)
    TextView tvEt;
    @Nullable
    @Bind(R.id.layout_root)
    RelativeLayout layoutRoot;

    /**
     * 头部Banner
     */
    private AutoLoopViewPager looper;
    private LinearLayout llCount;
    private TextView tvPageIndex;
    private CirclePageIndicator indicator;

    private TextView tvNickName;
    private TextView tvIssue;
    private TextView tvNoteContent;
    private TextView tvNoteDate;
    private CardView cardView;
    private RecyclerView rv;

    /**
     * Shows dataList, the note's related shops and products, inside the header card.
     */
    private NewsDetailsRelateStoreAdapter mNewsDetailsRelateStoreAdapter;

    private LinearLayout llEmptyComment;


    /**
     * Created in setBanner once every banner image has finished loading. It stays null until then,
     * which is why onDestroy checks it.
     */
    private NewsDetailsAdapter mNoteDetailsAdapter;


    /**
     * Local copies of the note's collect, like and follow state and counts. Each successful
     * operation flips them in place rather than reloading the note.
     */
    private boolean isCollect;
    private boolean isLike;
    private boolean isFollow;
    private int likeNum;
    private int collectNum;
    /**
     * loadCount counts finished banner image requests, loaded or failed. defaultHeight is the
     * banner height taken from the first measured image. height is the banner height blended while
     * the user swipes between pages.
     */
    private int loadCount;
    private int defaultHeight;
    private int height;

    /**
     * 装载banner的集合
     */
    private List<NoteDetailsBannerParamEntity> paramsList = new ArrayList<>();

    /**
     * Null until getInformationDetailSuccess runs. Several click handlers check it before they
     * act.
     */
    private NoteDetailsEntity note;

    /**
     * Shared by reference with mNewsDetailsRelateStoreAdapter. It is cleared and refilled in place
     * so the adapter keeps seeing the same list.
     */
    private List<NoteDetailsEntity.MerchantShopsOrProducts> dataList = new ArrayList<>();

    private LinearLayoutManager lm;
    /**
     * Next comment page to request. It starts at 1 and only advances after a successful page, so a
     * failed load-more asks for the same page again.
     */
    private int commentPageIndex = 1;
    private NoteCommentAdapter mNoteCommentAdapter;
    /**
     * Backing list of mNoteCommentAdapter. Rows are appended by paging, by addData, and by
     * nested-reply insertion.
     */
    private List<NoteCommentEntity> commentDataList = new ArrayList<>();

    private String id;
    /**
     * Target of the next comment sent. An empty string means a top-level comment; otherwise it is
     * the id of the comment being replied to.
     */
    public String commentId = "";

    /**
     * Started in initData and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so the screen can also be started from a Context that is not an
     * Activity.
     */
    public static void actionStart(Context context, String id) {
        Intent intent = new Intent(context, Tab0_NewsDetailsActivity.class);
        intent.putExtra("id", id);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Changes only the hint of the input box; any text already typed stays.
     */
    public void setEditText(String content) {
        etContentSend.setHint(content);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_note_detail;

    }

    @Override
    protected void initIntent() {
        // Null when the extra is absent. The value is passed to the presenter calls as it stands.
        id = getIntent().getStringExtra("id");
    }


    @Override
    protected void initData() {

        // Does nothing until the note has loaded, because the author id comes from note.
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (note != null)
                    Tab2_UserInfoActivity.actionStart(Tab0_NewsDetailsActivity.this, note.adminID);
            }
        });

        etContentSend.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only editor action id 4 sends the comment. Returning false leaves the event to
                // the default editor handling.
                if (actionId == 4) {
                    // The trimmed text is checked for blankness and the same trimmed text is sent,
                    // so leading and trailing spaces never reach the presenter.
                    if (StringUtils.isNotBlank(etContentSend.getText().toString().trim())) {
                        getPresenter().releaseComment(id, commentId, etContentSend.getText().toString().trim());
                    } else {
                        ToastHelper.showToast("输入内容不能为空");
                    }
                }
                return false;
            }
        });

        // Load-more calls onLoadMore, which requests commentPageIndex through getCommentData.
        smartRefresh.setOnLoadMoreListener(this);
        mNoteCommentAdapter = new NoteCommentAdapter(R.layout.item_comment, commentDataList, this);


        // The header is inflated without a parent and its fields are filled before it is added. It
        // becomes adapter position 0 and shifts every comment down by one.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_note_details, null);
        setupHeaderView(headerView);
        mNoteCommentAdapter.addHeaderView(headerView);

        lm = new LinearLayoutManager(this);

        RecyclerviewUtils.setCustomLayoutManager(rvComment, mNoteCommentAdapter, lm);
        // The position given here is the comment index. The like request carries it so that
        // commentUserOperationSuccess can find the same row again. A like by a logged-out user
        // opens the login screen instead.
        mNoteCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_head:
                        Tab2_UserInfoActivity.actionStart(Tab0_NewsDetailsActivity.this, commentDataList.get(position).userID);

                        break;
                    case R.id.tv_like:
                        if (MyApplication.isLogin())
                            getPresenter().commentUserOperation(MyApplication.getUserInfoEntity().id + "", "NewsComment", commentDataList.get(position).id, "Appreciate", true, position);
                        else
                            LoginActivity.actionStart(Tab0_NewsDetailsActivity.this);
                        break;
                }
            }
        });
        // Tapping a comment makes it the reply target and shows its nickname in the hint before
        // the keyboard opens.
        mNoteCommentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                commentId = commentDataList.get(position).id;
                etContentSend.setHint("回复 @" + commentDataList.get(position).nickname);
                showEditText();
            }
        });
        // Runs for 6000 ms with 1000 ms ticks and does no work per tick. Login is checked only
        // when the timer finishes. Since onDestroy cancels the timer, leaving within six seconds
        // means browseNewsTask is never sent.
        countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (MyApplication.isLogin())
                    getPresenter().browseNewsTask(id);

            }
        };
        countDownTimer.start();

        /**
         * 根据刘海屏进行调整适配
         */
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) smartRefresh.getLayoutParams();
        if (DeviceUtil.hasNotchScreen(this)) {
            viewTopBar2.setVisibility(View.VISIBLE);
        } else {
            viewTopBar2.setVisibility(View.VISIBLE);
        }
        smartRefresh.setLayoutParams(layoutParams);

        // mViewStatusBarPlace is not declared here. It is given zero height so that the layout
        // starts at the top edge.
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) mViewStatusBarPlace.getLayoutParams();
        layoutParams2.height = 0;
        mViewStatusBarPlace.setLayoutParams(layoutParams2);


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Shares only after the note has loaded and both its share URL and cover are non-blank;
        // otherwise the tap does nothing.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (note != null && StringUtils.isNotBlank(note.shareUrl) && StringUtils.isNotBlank(note.shareCover)) {
                    ShareXCXUtil.shareXCX(note.title, note.shareUrl, note.shareCover, false, note.id, null);
                }


            }
        });

        // Only sends the request. The icon changes in followUserSuccess after the presenter
        // reports success.
        ivWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (note != null)
                    getPresenter().followUser(note.adminID);
            }
        });

        // Resets the reply target, so whatever is sent next is a top-level comment.
        tvEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentId = "";
                etContentSend.setHint("精彩评论将被优先显示");
                showEditText();

            }
        });
        // The keyboard listener is attached before data is requested. The detail request and the
        // first comment-page request then go out back to back and do not depend on each other.
        addLayoutListener(layoutRoot, llBottom);
        getPresenter().getInformationDetail(id);
        getCommentData();
    }

    /**
     * 优化键盘与输入框
     */

    public void addLayoutListener(final View main, final View bottom) {
        // Runs on every global layout of main. When more than 100 px of the root view lies below
        // the visible frame, it treats the keyboard as open: it scrolls main so the lower edge of
        // bottom meets the visible bottom, and it swaps the bottom bar for the input row. Example:
        // root height 2000 and rect.bottom 1200 give 800 hidden; with bottom at y 1900 and 100
        // tall, main scrolls by 2000 - 1200 = 800.
        main.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        Rect rect = new Rect();
                        main.getWindowVisibleDisplayFrame(rect);
                        int mainInvisibleHeight = main.getRootView()
                                .getHeight() - rect.bottom;
                        if (mainInvisibleHeight > 100) {
                            int[] location = new int[2];
                            bottom.getLocationInWindow(location);
                            int scrollHeight = (location[1] + bottom.getHeight()) - rect.bottom;
                            main.scrollTo(0, scrollHeight);
                            llContentSend.setVisibility(View.VISIBLE);
                            llBottom.setVisibility(View.INVISIBLE);

                        } else {
                            main.scrollTo(0, 0);
                            llContentSend.setVisibility(View.INVISIBLE);
                            llBottom.setVisibility(View.VISIBLE);

                        }
                    }
                });
    }


    /**
     * Must run before getInformationDetailSuccess and setBanner, since both use the fields
     * assigned here. initData calls it before any data request goes out.
     */
    private void setupHeaderView(View headerView) {
        looper = (AutoLoopViewPager) headerView.findViewById(R.id.looper);
        llCount = (LinearLayout) headerView.findViewById(R.id.ll_count);
        tvPageIndex = (TextView) headerView.findViewById(R.id.tv_page_index);
        indicator = (CirclePageIndicator) headerView.findViewById(R.id.indicator);
        tvNickName = (TextView) headerView.findViewById(R.id.tv_nick_name);
        tvIssue = (TextView) headerView.findViewById(R.id.tv_issue);
        tvNoteContent = (TextView) headerView.findViewById(R.id.tv_note_content);
        tvNoteDate = (TextView) headerView.findViewById(R.id.tv_note_date);
        cardView = (CardView) headerView.findViewById(R.id.card_view);
        rv = (RecyclerView) headerView.findViewById(R.id.rv);
        llEmptyComment = (LinearLayout) headerView.findViewById(R.id.ll_empty_comment);
        // Opens the topic of the loaded note, read from note.topicID at click time.
        tvIssue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 查看某个话题详情
                 */
                Tab2_IssueSpecificActivity.actionStart(Tab0_NewsDetailsActivity.this, note.topicID);
            }
        });

        // Shown when there are no comments. Tapping it opens the input with the top-level hint.
        llEmptyComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etContentSend.setHint("精彩评论将被优先显示");
                showEditText();

            }
        });


        /**
         * 关联门店的适配器
         */
        mNewsDetailsRelateStoreAdapter = new NewsDetailsRelateStoreAdapter(dataList);
        RecyclerviewUtils.setCustomLayoutManager(rv, mNewsDetailsRelateStoreAdapter, new LinearLayoutManager(this));
        // An item with a blank storeName is opened as a product; any other item is opened as a
        // store together with its jumpType. Both ids are parsed from strings through NumberUtils.
        mNewsDetailsRelateStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoteDetailsEntity.MerchantShopsOrProducts item = dataList.get(position);
                if (StringUtil.isBlank(item.storeName)) {

                    Tab0_ProductDetailActivity.actionStart(Tab0_NewsDetailsActivity.this, NumberUtils.parseInteger(item.id));
                } else {
                    Tab0_StoreDetailActivity.actionStart(Tab0_NewsDetailsActivity.this, NumberUtils.parseInteger(item.id), NumberUtils.parseInteger(item.jumpType));
                }

            }
        });
    }


    @Override
    public void getInformationDetailSuccess(NoteDetailsEntity note) {
        // Copies the server state into the local flags and counters, which later toggles adjust.
        this.note = note;
        isCollect = note.isCollec;
        isLike = note.isGive;
        isFollow = note.isFollow;
        likeNum = note.giveNum;
        collectNum = note.collecNum;
        UserInfoEntity userInfoEntity = MyApplication.getUserInfoEntity();
        // Hides the follow button when the logged-in user wrote the note. If no user is logged in,
        // its visibility is left as it was.
        if (userInfoEntity != null) {
            if (MyApplication.getUserInfoEntity().id == NumberUtils.parseInteger(note.adminID)) {
                ivWatch.setVisibility(View.GONE);
            } else {
                ivWatch.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 话题标签
         */
        WidgetUtils.setDrawableWithPadding(MyApplication.getContext().getResources().getDrawable(R.drawable.icon_jin),
                ActivityUtils.dip2px(MyApplication.getContext(), 12), tvIssue, 0, ActivityUtils.dip2px(MyApplication.getContext(), 2));
        // The topic tag is hidden when topicName is blank.
        tvIssue.setText(note.topicName);
        if (StringUtils.isNotBlank(note.topicName)) {
            tvIssue.setVisibility(View.VISIBLE);
        } else {
            tvIssue.setVisibility(View.GONE);
        }
        if (note.isFollow) {
            ivWatch.setImageResource(R.drawable.icon_yiguanzhu);
        } else {
            ivWatch.setImageResource(R.drawable.icon_guanzhu);
        }

        GlideUtils.loadRoundImg(note.adminImage, ivHead, 50, 5);
        tvName.setText(note.adminName);
        tvComment.setText(note.commentNum + "");
        setCollectImg(isCollect, note.collecNum + "");
        setLikeState(note.isGive, note.giveNum + "");

        // Rebuilt in place with shops first and then products; a null list adds nothing. The whole
        // card is hidden when neither list has items.
        dataList.clear();
        if (note.merchantShops != null) {
            dataList.addAll(note.merchantShops);

        }
        if (note.products != null) {
            dataList.addAll(note.products);
        }
        mNewsDetailsRelateStoreAdapter.notifyDataSetChanged();
        if (dataList.size() == 0) {
            cardView.setVisibility(View.GONE);
        } else {
            cardView.setVisibility(View.VISIBLE);
        }


        // These listeners are set only after the note has loaded, so the buttons do nothing before
        // that. Each time detail data arrives, the listeners are replaced.
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.isLogin())
                    getPresenter().userOperation(MyApplication.getUserInfoEntity().id + "", "News", id, "Collection", true, 0);
                else {
                    LoginActivity.actionStart(Tab0_NewsDetailsActivity.this);
                }
            }
        });

        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.isLogin()) {
                    // NoteLikeEvent is posted as soon as the request is sent, before the presenter
                    // confirms it. CancelLikeEvent follows later from userOperationSuccess.
                    getPresenter().userOperation(MyApplication.getUserInfoEntity().id + "", "News", id, "Appreciate", true, 0);
                    EventBus.getDefault().post(new NoteLikeEvent(id));
                } else {
                    LoginActivity.actionStart(Tab0_NewsDetailsActivity.this);

                }

            }
        });

        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentId = "";
                etContentSend.setHint("精彩评论将被优先显示");
                showEditText();
            }
        });

        // Uses the same blank check and trimmed text as the editor's send action.
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotBlank(etContentSend.getText().toString().trim())) {
                    getPresenter().releaseComment(id, commentId, etContentSend.getText().toString().trim());
                } else {
                    ToastHelper.showToast("输入内容不能为空");
                }
            }
        });

        if (this.note != null) {
            tvNickName.setText(this.note.title);
            tvNoteContent.setText(this.note.remarks);
            tvNoteDate.setText("编辑于 " + this.note.createTime);
            // Makes one Glide bitmap request per attachment. Every callback, success or failure,
            // increments loadCount, and setBanner runs once the count equals the number of
            // attachments. With no attachments no request is made and setBanner is never called.
            for (int i = 0; i < this.note.sYSAttachs.size(); i++) {
                Glide.with(Tab0_NewsDetailsActivity.this)
                        .asBitmap()
                        .load(this.note.sYSAttachs.get(i).filePath)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (resource != null) {
                                    // Sizes are added in the order the loads finish, not
                                    // attachment order, and failed loads add nothing. paramsList
                                    // can therefore be shorter than the attachment list.
                                    paramsList.add(new NoteDetailsBannerParamEntity(resource.getWidth(), resource.getHeight()));
                                }
                                loadCount++;
                                if (loadCount == Tab0_NewsDetailsActivity.this.note.sYSAttachs.size()) {
                                    setBanner();
                                }

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                loadCount++;
                                if (loadCount == Tab0_NewsDetailsActivity.this.note.sYSAttachs.size()) {
                                    setBanner();
                                }
                            }
                        });

            }

        }


    }

    /**
     * Focuses the input and asks for the soft keyboard. The resulting layout change lets
     * addLayoutListener swap the bottom bar for the input row.
     */
    public void showEditText() {
        etContentSend.requestFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(etContentSend, 1);
    }

    private void hideEditText() {
        // Hides the keyboard through the decor view's window token. Nothing happens if the window
        // has no decor view yet.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View decorView = getWindow().peekDecorView();
        if (decorView != null) {
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    /**
     * Any operationType other than "Appreciate" is treated as a collection. Each success flips the
     * flag and moves the count by one. Example: isLike false with likeNum 7 becomes true with 8,
     * and CancelLikeEvent(id, true) is posted.
     */
    @Override
    public void userOperationSuccess(LikeCollectEntity entity) {
        if (entity.operationType.trim().equals("Appreciate")) {
            isLike = !isLike;
            likeNum = isLike ? likeNum + 1 : likeNum - 1;
            if (!isLike) {
                EventBus.getDefault().post(new CancelLikeEvent(id, false));
            } else {
                EventBus.getDefault().post(new CancelLikeEvent(id, true));
            }
            setLikeState(isLike, likeNum + "");
        } else {
            isCollect = !isCollect;
            collectNum = isCollect ? collectNum + 1 : collectNum - 1;
            setCollectImg(isCollect, collectNum + "");
            if (isCollect) {
                EventBus.getDefault().post(new NoteCollectEvent(id, true));
            } else {
                EventBus.getDefault().post(new NoteCollectEvent(id, false));
            }
        }
    }

    /**
     * Neither the success nor the error of the browse task changes anything on screen.
     */
    @Override
    public void browseNewsTaskError() {

    }

    @Override
    public void browseNewsTaskSuccess() {

    }

    @Override
    public void followUserSuccess() {
        // Flips the local follow flag without reading any server result, then picks the matching
        // icon.
        isFollow = !isFollow;
        if (isFollow) {
            ivWatch.setImageResource(R.drawable.icon_yiguanzhu);
        } else {
            ivWatch.setImageResource(R.drawable.icon_guanzhu);
        }
    }


    /**
     * Appends the page and keeps load-more on while fewer than totalItems comments are held.
     * Example: totalItems 25 with pages of 10 turns it off after the third page. The page index
     * advances only here.
     */
    @Override
    public void getNewsCommentsSuccess(PageData<NoteCommentEntity> data) {
        smartRefresh.finishLoadMore();
        commentDataList.addAll(data.items);
        smartRefresh.setEnableLoadMore(commentDataList.size() < data.totalItems);
        mNoteCommentAdapter.notifyDataSetChanged();
        commentPageIndex++;
        if (commentDataList.size() > 0) {
            llEmptyComment.setVisibility(View.GONE);
        } else {
            llEmptyComment.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only ends the load-more spinner. commentPageIndex stays as it was, so the next load-more
     * asks for the same page.
     */
    @Override
    public void getNewsCommentsErr() {
        smartRefresh.finishLoadMore();
    }

    /**
     * Clears the input, hides the empty placeholder and closes the keyboard. A reply is attached
     * to the comment list in memory; a top-level comment is appended at the end. The count label
     * is then raised by one.
     */
    @Override
    public void releaseCommentSuccess(NoteCommentAgainEntity entity) {
        etContentSend.setText("");
        llEmptyComment.setVisibility(View.GONE);
        hideEditText();
        // When replying, the code first looks for a top-level comment with commentId and adds the
        // reply to its nested list, creating that list if missing. Otherwise it looks for a nested
        // reply with that id and adds to the parent. The matching row is refreshed at i + 1
        // because of the header.
        if (StringUtils.isNotBlank(commentId)) {
            for (int i = 0; i < commentDataList.size(); i++) {
                if (commentDataList.get(i).id.equals(commentId)) {
                    if (commentDataList.get(i).comments != null) {
                        commentDataList.get(i).comments.items.add(entity);
                    } else {
                        commentDataList.get(i).comments = new PageData<>();
                        if (commentDataList.get(i).comments.items == null) {
                            commentDataList.get(i).comments.items = new ArrayList<>();
                        }
                        commentDataList.get(i).comments.items.add(entity);

                    }
                    mNoteCommentAdapter.notifyItemChanged(i + 1);
                } else if (commentDataList.get(i).comments != null && commentDataList.get(i).comments.items != null) {
                    // The length is read once before the loop, so the reply just added to this
                    // same list is not visited again.
                    for (int j = 0, length = commentDataList.get(i).comments.items.size(); j < length; j++) {
                        if (commentDataList.get(i).comments.items.get(j).id.equals(commentId)) {
                            commentDataList.get(i).comments.items.add(entity);
                            mNoteCommentAdapter.notifyItemChanged(i + 1);
                        }
                    }
                }

            }
            // Position 1 is the first comment row, just below the header.
            lm.scrollToPosition(1);

        } else {
            // Copies the reply's fields into a top-level comment entity; its nested comments stay
            // unset.
            NoteCommentEntity noteCommentEntity = new NoteCommentEntity();
            noteCommentEntity.id = entity.id;
            noteCommentEntity.avatar = entity.avatar;
            noteCommentEntity.giveNum = entity.giveNum;
            noteCommentEntity.content = entity.content;
            noteCommentEntity.isAuthor = entity.isAuthor;
            noteCommentEntity.isGive = entity.isGive;
            noteCommentEntity.nickname = entity.nickname;
            noteCommentEntity.commentTime = entity.commentTime;
            noteCommentEntity.userID = entity.userID;
            mNoteCommentAdapter.addData(noteCommentEntity);
        }
        // Counts up from the number shown rather than from note.commentNum. Example: "12" becomes
        // "13".
        tvComment.setText(NumberUtils.parseInteger(tvComment.getText().toString().trim()) + 1 + "");
        ToastHelper.showToast("发表评论成功");
    }

    /**
     * entity.position is the comment index sent with the request. The like flag and count are
     * flipped in the data, then the row view is updated directly. Other operation types are
     * ignored.
     */
    @Override
    public void commentUserOperationSuccess(LikeCollectEntity entity) {
        if (entity.operationType.trim().equals("Appreciate")) {
            commentDataList.get(entity.position).isGive = !commentDataList.get(entity.position).isGive;
            commentDataList.get(entity.position).giveNum = commentDataList.get(entity.position).isGive ? commentDataList.get(entity.position).giveNum + 1 : commentDataList.get(entity.position).giveNum - 1;
            setCommentLikeState(commentDataList.get(entity.position).isGive, commentDataList.get(entity.position).giveNum + "", entity.position);
        }

    }

    /**
     * The nested-reply like and the share task results have no handling on screen.
     */
    @Override
    public void commentInsideUserOperationSuccess(LikeCollectEntity entity) {

    }

    @Override
    public void newsShareTaskError() {

    }

    @Override
    public void newsShareTaskSuccess() {

    }

    /**
     * Swaps the collect icon between its two states, then shows the count passed in as text.
     */
    private void setCollectImg(boolean isCollect, String collectNum) {
        if (isCollect) {
            WidgetUtils.setDrawableWithPadding(getResources().getDrawable(R.drawable.icon_coll3),
                    ActivityUtils.dip2px(MyApplication.getContext(), 18), tvCollect, 0, ActivityUtils.dip2px(MyApplication.getContext(), 4));
        } else {
            WidgetUtils.setDrawableWithPadding(getResources().getDrawable(R.drawable.icon_coll2),
                    ActivityUtils.dip2px(MyApplication.getContext(), 18), tvCollect, 0, ActivityUtils.dip2px(MyApplication.getContext(), 4));
        }
        tvCollect.setText(collectNum);
    }


    /**
     * Swaps the like icon between its two states, then shows the count passed in as text.
     */
    private void setLikeState(boolean isLike, String likeNum) {
        if (isLike) {
            WidgetUtils.setDrawableWithPadding(getResources().getDrawable(R.drawable.icon_zan),
                    ActivityUtils.dip2px(MyApplication.getContext(), 23), tvLike, 0, ActivityUtils.dip2px(MyApplication.getContext(), 4));
        } else {
            WidgetUtils.setDrawableWithPadding(getResources().getDrawable(R.drawable.icon_circle_like),
                    ActivityUtils.dip2px(MyApplication.getContext(), 23), tvLike, 0, ActivityUtils.dip2px(MyApplication.getContext(), 4));
        }
        tvLike.setText(likeNum);
    }


    /**
     * Finds the row at position + 1 through the layout manager. Only a row that is currently laid
     * out is changed; for an off-screen row this method returns without touching any view.
     */
    private void setCommentLikeState(boolean isLike, String likeNum, int position) {
        View view = lm.findViewByPosition(position + 1);
        if (view == null) {
            return;
        }
        TextView tvLike = (TextView) view.findViewById(R.id.tv_like);
        if (isLike) {
            WidgetUtils.setDrawableWithPadding(getResources().getDrawable(R.drawable.icon_love_on),
                    ActivityUtils.dip2px(MyApplication.getContext(), 16.5f),
                    ActivityUtils.dip2px(MyApplication.getContext(), 16.5f),
                    tvLike, 2, ActivityUtils.dip2px(MyApplication.getContext(), 10));
        } else {
            WidgetUtils.setDrawableWithPadding(getResources().getDrawable(R.drawable.icon_love_sel),
                    ActivityUtils.dip2px(MyApplication.getContext(), 16.5f),
                    ActivityUtils.dip2px(MyApplication.getContext(), 16.5f),
                    tvLike, 2, ActivityUtils.dip2px(MyApplication.getContext(), 10));
        }
        tvLike.setText(likeNum);
    }


    /**
     * Sets the banner height from the aspect ratio of the first measured image times the screen
     * width; with no measured image it falls back to 300 dp. Example: a 800x600 image on a 1080 px
     * wide screen gives 600/800*1080 = 810.
     */
    private void setBanner() {
        if (paramsList.size() > 0) {
            defaultHeight = (int) (paramsList.get(0).height / (float) paramsList.get(0).width * ActivityUtils.getScreenWidth());
        } else {
            defaultHeight = ActivityUtils.dip2px(this, 300f);

        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) looper.getLayoutParams();
        layoutParams.height = defaultHeight;
        looper.setLayoutParams(layoutParams);

        // The adapter is built over every attachment, not only the ones that loaded. The page
        // counter therefore shows the full attachment count.
        mNoteDetailsAdapter = new NewsDetailsAdapter(note.sYSAttachs, this, false);
        looper.setAdapter(mNoteDetailsAdapter);
        looper.setBoundaryCaching(true);
        looper.setAutoScrollDurationFactor(10);
        looper.setInterval(3000);
        indicator.setViewPager(looper);
        tvPageIndex.setText("1/" + note.sYSAttachs.size());
        tvPageIndex.setVisibility(View.VISIBLE);
        llCount.setVisibility(View.VISIBLE);
        indicator.setVisibility(View.VISIBLE);
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Blends the heights of the current and next pages by the swipe offset; a recorded
                // height of 0 falls back to defaultHeight. On the last index there is no next
                // page, so it returns early. Example: heights 800 and 1200 at offset 0.25 give
                // 800*0.75 + 1200*0.25 = 900.
                if (position == mNoteDetailsAdapter.getImgHeights().length - 1) {
                    return;
                }
                height = (int) (
                        (mNoteDetailsAdapter.getImgHeights()[position] == 0 ? defaultHeight : mNoteDetailsAdapter.getImgHeights()[position]) * (1 - positionOffset)
                                +
                                (mNoteDetailsAdapter.getImgHeights()[position + 1] == 0 ? defaultHeight : mNoteDetailsAdapter.getImgHeights()[position + 1]) * positionOffset);

                ViewGroup.LayoutParams params = looper.getLayoutParams();
                params.height = height;
                looper.setLayoutParams(params);
            }

            @Override
            public void onPageSelected(int position) {
                // Shows the page number counting from 1, and stops any playing video when the page
                // changes.
                tvPageIndex.setText((position + 1) + "/" + note.sYSAttachs.size());
                mNoteDetailsAdapter.stopVideos();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cancels the pending browse timer, releases the banner videos, and posts
        // NoteDetailsLikeEvent.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (mNoteDetailsAdapter != null) {
            mNoteDetailsAdapter.destroyVideos();
        }
        EventBus.getDefault().post(new NoteDetailsLikeEvent());
    }


    /**
     * A share event reports the share task, but only for a logged-in user.
     */
    public void onEventMainThread(ProductShareEvent productShareEvent) {
        if (MyApplication.isLogin()) {
            getPresenter().newsShareTask(id + "");
        }
    }

    /**
     * Requests whatever page commentPageIndex currently holds; it advances only in
     * getNewsCommentsSuccess.
     */
    private void getCommentData() {
        getPresenter().getNewsComments(id, commentPageIndex);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        getCommentData();
    }

    public void onEventMainThread(CommentExpandEvent commentExpandEvent) {
        // Stores the expand state in the data by index. No adapter refresh is triggered here.
        commentDataList.get(commentExpandEvent.position).isExpand = commentExpandEvent.isExpand;
    }

    /**
     * 评论二级回复评论点赞事件信息处理
     */
    public void onEventMainThread(NoteCommentInsideLikeEvent commentInsideLikeEvent) {
        // Without login it opens the login screen and stops. Otherwise the reply id is found
        // through parentPosition and position, and only position is passed on, since
        // commentInsideUserOperationSuccess does nothing.
        if (!MyApplication.isLogin()) {
            LoginActivity.actionStart(this);
            return;
        }
        int position = commentInsideLikeEvent.position;
        int parentPosition = commentInsideLikeEvent.parentPosition;
        getPresenter().commentInsideUserOperation(MyApplication.getUserInfoEntity().id + "", "NewsComment", commentDataList.get(parentPosition).comments.items.get(position).id, "Appreciate", true, position);

    }
}
