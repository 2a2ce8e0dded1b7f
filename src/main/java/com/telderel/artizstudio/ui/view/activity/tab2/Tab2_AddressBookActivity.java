/*
 * Small dialog that returns either a typed name or a list of people picked for one table. show
 * starts it for a result with the tableName and tableId extras, which onCreate reads before init
 * sizes the panel. Confirming returns the trimmed text under addressBook, while a list returned
 * under tablePersons with request code 1 is posted as AddressBookAddedEvent instead. Both paths,
 * and a tap on view_empty, close the dialog.
 */
package com.telderel.artizstudio.ui.view.activity.tab2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.ActivityUtils;
import com.telderel.artizstudio.model.event.AddressBookAddedEvent;
import com.telderel.artizstudio.ui.view.activity.BaseDialogActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

public class Tab2_AddressBookActivity extends BaseDialogActivity {

    @Nullable
    @Bind(R.id.ll_dialog)
    LinearLayout llDialog;
    @Nullable
    @Bind(R.id.et_name)
    EditText etName;

    private String tableName;
    private String tableId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_address_book);
        ButterKnife.bind(this);
        tableName = getIntent().getStringExtra("tableName");
        tableId = getIntent().getStringExtra("tableId");
        init();
    }


    public static void show(Activity activity, String tableName, String tableId) {
        Intent intent = new Intent(activity, Tab2_AddressBookActivity.class);
        intent.putExtra("tableName", tableName);
        intent.putExtra("tableId", tableId);
        // Request code 2 lets the caller identify this dialog's result.
        activity.startActivityForResult(intent, 2);
    }


    private void init() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llDialog
                .getLayoutParams();
        layoutParams.width = ActivityUtils.getScreenWidth();
        // Keeps a 375:180 width-to-height ratio at full screen width; integer division truncates,
        // e.g. a width of 1080 gives a height of 518.
        layoutParams.height = layoutParams.width * 180 / 375;
        llDialog.setLayoutParams(layoutParams);
    }

    @Nullable
    @OnClick({R.id.view_empty, R.id.tv_address_book, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_empty:
                finish();
                break;
            case R.id.tv_address_book:
                // tableName and tableId are passed on to the picker.
                Tab2_InFromExitActivity.actionStart(this, tableName, true, tableId);
                break;
            case R.id.tv_confirm:
                Intent intent = new Intent();
                // The text is trimmed, so a name made only of spaces comes back as an empty
                // string.
                intent.putExtra("addressBook", etName.getText().toString().trim());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and results that are not OK are ignored.
        if (resultCode == RESULT_OK && requestCode == 1) {
            List tablePersons = (List) data.getSerializableExtra("tablePersons");
            EventBus.getDefault().post(new AddressBookAddedEvent(tablePersons));
            finish();
        }
    }

}
