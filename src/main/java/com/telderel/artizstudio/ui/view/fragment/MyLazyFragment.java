/*
 * Base for lazily loaded fragments that adds shared dialogs, preferences, toasts and a reflection
 * helper for tab widths. Once the view exists it builds the dialogs and Prefser, then calls
 * initIntent and initView in that order before setting isPrepared, so subclasses can read their
 * arguments before building views. A network error posts a loading event carrying false and then
 * calls the onRequestError hook, which does nothing unless overridden. The canLoadData overloads
 * report whether an adapter is still empty.
 */
package com.telderel.artizstudio.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.pwittchen.prefser.library.Prefser;
import com.telderel.artizstudio.model.event.LoadingEvent;
import com.telderel.artizstudio.ui.widget.dialog.SimpleDialog;
import com.wsloan.base.ui.view.fragment.LazyFragment;

import de.greenrobot.event.EventBus;

import io.nlopez.smartadapters.adapters.MultiAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;

import java.lang.reflect.Field;

import nucleus.presenter.Presenter;

public abstract class MyLazyFragment<PresenterType extends Presenter> extends LazyFragment<PresenterType> {
    private static final String TAG = "MyBaseActivity";
    public Prefser prefser;
    public SimpleDialog simpleDialog;
    SimpleDialog confirmDialog;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onNetworkError() {
        // Posts a LoadingEvent carrying false on the default EventBus, then gives the subclass its
        // error hook.
        EventBus.getDefault().post(new LoadingEvent(false));
        onRequestError();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // confirmDialog is rebuilt each time the view is created, while simpleDialog is kept if it
        // already exists, so one instance survives view recreation.
        confirmDialog = new SimpleDialog(getContext());
        simpleDialog = simpleDialog == null ? new SimpleDialog(getActivity()) : simpleDialog;
        prefser = new Prefser(getActivity());
        initIntent();
        initView();
        // Set only after both hooks return, so if initView throws, the flag keeps its old value.
        isPrepared = true;
    }

    protected abstract void initIntent();

    protected abstract void initView();

    protected void onRequestError() {

    }

    /**
     * True only when the adapter holds no rows, e.g. 0 items gives true and 3 gives false.
     */
    protected boolean canLoadData(@NonNull RecyclerMultiAdapter adapter) {
        return adapter.getItemCount() <= 0;
    }

    protected boolean canLoadData(@NonNull MultiAdapter adapter) {
        return adapter.getCount() <= 0;
    }

    protected void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sizes each tab to the width of its label and turns padding into margins on both sides,
     * reaching the label by reflection. The work is posted to the TabLayout, so it runs on the UI
     * thread after the current call returns.
     */
    public static void setTabWidth(final TabLayout tabs, final int padding) {
        tabs.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first child of the TabLayout is taken as the strip that holds one view
                    // per tab.
                    final LinearLayout mTabStrip = (LinearLayout) tabs.getChildAt(0);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);
                        Field mTextViewField;
                        // The label field read by reflection is named by the design library's
                        // version (textView from 28.0.0, mTextView before), whatever the device.
                        try {
                            mTextViewField = tabView.getClass().getDeclaredField("textView");
                        } catch (NoSuchFieldException e) {
                            mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        }

                        mTextViewField.setAccessible(true);
                        TextView mTextView = (TextView) mTextViewField.get(tabView);
                        // The tab's own padding is cleared so the width set below is the label
                        // width alone.
                        tabView.setPadding(0, 0, 0, 0);

                        int width = mTextView.getWidth();
                        // A zero width means the label has not been laid out yet; measure(0, 0)
                        // passes UNSPECIFIED specs, so the label reports the width its text wants.
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        // With padding 10 and a 60-pixel label, the tab takes 60 pixels plus 10 on
                        // each side, 80 in all.
                        params.width = width;
                        params.leftMargin = padding;
                        params.rightMargin = padding;
                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    // If neither field exists or access is refused, the stack trace is printed and
                    // the tabs after the failing one are left as they were.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
