/*
 * Shows a dialog-style picker. choice() starts it for a result with a string array and a starting
 * index, and onCreate reads both back. An absent or empty array gets a toast and closes the
 * screen; otherwise the wheel is filled with the items and set to that index. Tapping the OK view
 * returns the selected string and its index with RESULT_OK, and tapping the outer layout closes
 * without setting a result.
 */
package com.telderel.artizstudio.ui.view.activity.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.ui.view.activity.BaseDialogActivity;
import com.telderel.artizstudio.ui.widget.wheel.ArrayWheelAdapter;
import com.telderel.artizstudio.ui.widget.wheel.WheelView;

public class WheelChoiceActivity extends BaseDialogActivity {
    private String[] items;
    private int choice;

    @Nullable
    @Bind(R.id.wheel_view)
    WheelView wheelView;

    /**
     * The caller gets the outcome in onActivityResult under requestCode, with the selection in the
     * "ChoiceItem" and "ChoiceIndex" extras.
     */
    public static void choice(Activity activity, String[] items, int position, int requestCode) {
        Intent intent = new Intent(activity, WheelChoiceActivity.class);
        intent.putExtra("Items", items);
        intent.putExtra("Choice", position);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wheel_choice);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        items = intent.getStringArrayExtra("Items");
        // The index defaults to 0 when the extra is absent.
        choice = intent.getIntExtra("Choice", 0);

        // Returning here keeps setupView from running when there are no items to show.
        if (items == null || items.length == 0) {
            Toast.makeText(WheelChoiceActivity.this, "参数异常", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        setupView();
    }


    private void setupView() {
        wheelView.setAdapter(new ArrayWheelAdapter<String>(items));
        wheelView.setCurrentItem(choice);
    }

    @OnClick({R.id.layout_parent, R.id.tv_ok, R.id.wheel_view})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_parent:
                finish();
                break;
            case R.id.tv_ok:
                int currentItem = wheelView.getCurrentItem();
                String s = items[currentItem];
                // The launching intent is reused as the result, so it still carries "Items" and
                // "Choice" alongside the two new extras.
                setResult(Activity.RESULT_OK, getIntent().putExtra("ChoiceItem", s).putExtra("ChoiceIndex", currentItem));
                finish();
                break;
            // Binding a click to the wheel makes it take taps itself, so they do not reach
            // layout_parent and close the picker; the case does nothing.
            case R.id.wheel_view:
                break;
        }
    }
}
