/*
 * Supplies fragment_custom as the layout to MyLazyFragment and leaves argument and view setup
 * empty.
 */
package com.telderel.artizstudio.ui.view.fragment.tab2;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;

public class Tab2_CustomFragment extends MyLazyFragment {


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_custom;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView() {
    }
}
