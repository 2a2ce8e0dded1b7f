/*
 * ItemTouchHelper callback that lets a RecyclerView's items be dragged after a long press and
 * reports each move to an IItemHelper. A picked-up item turns half transparent; on release it
 * returns to full opacity and plays the shake animation.
 */
package com.telderel.artizstudio.ui.widget;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telderel.artizstudio.R;

/**
 * 总结:ItemTouchHelper.Callback是自定义几乎所有功能的地。
 * 外围的RecycleView，ItemTouchHelper，Callback的角色和用法都大致相同，
 * RecycleView负责绘制和触摸事件分发
 * ItemTouchHelper 负责逻辑处理，且并不直接使用，而是把下沉给Callback
 * Callback 则负责处理回调
 * 一句话来说ItemTouchHelper麻麻不会管小孩的（逻辑处理），把管小孩的权利下放给样样精通（提供各种钩子函数）的Callback。
 */
public class TouchHelperCallBack extends ItemTouchHelper.Callback {

    private IItemHelper itemHelper;
    private Activity activity;
    private boolean isAdd;

    public TouchHelperCallBack(Activity activity, IItemHelper itemHelper, boolean isAdd) {
        this.itemHelper = itemHelper;
        this.activity = activity;
        this.isAdd = isAdd;
    }

    /**
     * 是否处理滑动事件 以及拖拽和滑动的方向 如果是列表类型的RecyclerView的只存在UP和DOWN，如果是网格类RecyclerView则还应该多有LEFT和RIGHT
     *
     * @param recyclerView
     * @param viewHolder
     * @return
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //是否可以拖拽 滑动
        int dragFlags = isAdd ? (ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) : (ItemTouchHelper.DOWN | ItemTouchHelper.UP);
        // With isAdd true, items can be dragged in all four directions, otherwise only up and
        // down; swiping is allowed toward start and end.
        int swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder.itemView.setAlpha(0.5f);
            // Clears any shake still running from an earlier release.
            viewHolder.itemView.clearAnimation();
        }
    }

    /**
     * 在每次结束手指的拖动或者结束滑动后会调用到
     * 这个方法，此时可以对 recyclerview 中的所有 child
     * 进行重新排序。
     * @param recyclerView
     * @param viewHolder
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1);
        // The animation is loaded from the activity given to the constructor on every release.
        Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);  //加载动画资源文件
        viewHolder.itemView.startAnimation(shake);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Only layout positions are passed, so reordering the data and notifying the adapter is
        // left to the IItemHelper; returning false means ItemTouchHelper does not follow up with
        // onMoved.
        itemHelper.itemMoved(viewHolder.getLayoutPosition(), target.getLayoutPosition());
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * Receives the source and target layout positions for each drag step.
     */
    public interface IItemHelper {
        void itemMoved(int fromPosition, int toPosition);
    }
}
