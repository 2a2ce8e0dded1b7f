package com.telderel.artizstudio.ui.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * 描   述：绑定控件的工具类
 */
public class CommonViewHolder {

    /**
     * 简化findViewById的操作
     *
     * @param view 要获取控件的父布局
     * @param viewId 要获取的控件的Id
     * @param <T> 范型
     * @return 目标控件 一个泛型，方便接收任意控件
     */
    public static <T extends View> T get(View view, int viewId) {
        // Child views are cached in a SparseArray stored as the parent's tag. That tag must hold
        // nothing else, or this cast fails. A missing id caches null and is looked up again next
        // time.
        SparseArray<View> viewHashMap = (SparseArray<View>) view.getTag();
        if (viewHashMap == null) {
            viewHashMap = new SparseArray<>();
            view.setTag(viewHashMap);
        }
        View childView = viewHashMap.get(viewId);
        if (childView == null) {
            childView = view.findViewById(viewId);
            viewHashMap.put(viewId, childView);
        }
        return (T) childView;
    }

}
