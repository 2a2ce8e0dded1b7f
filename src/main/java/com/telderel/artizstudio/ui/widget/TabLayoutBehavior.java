/*
 * Slides a TabLayout into view as a MyNestedScrollView sibling moves up toward it.
 */
package com.telderel.artizstudio.ui.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;

public class TabLayoutBehavior extends CoordinatorLayout.Behavior<TabLayout> {
    private float deltaY;
    public TabLayoutBehavior() {
        super();
    }
    public TabLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TabLayout child, View dependency) {
        return dependency instanceof MyNestedScrollView;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TabLayout child, View dependency) {
        // The first nonzero gap between the dependency's top and the tab height is kept as the
        // full distance. With tab height 100 and a starting gap of 300, the tab starts shifted up
        // 100 px; a gap of 150 leaves it shifted up 50 px, and a gap of 0 or less shows it fully.
        if (deltaY == 0) deltaY = dependency.getY() - child.getHeight();
        if (deltaY == 0) return false;
        float delta = dependency.getY() - child.getHeight();
        child.setTranslationY(-((delta < 0 ? 0 : delta) / deltaY) * child.getHeight());
        return true;
    }
}
