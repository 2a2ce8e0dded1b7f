/*
 * Shows a list of ServiceProcessSYSAttachsEntity items in a vertical RecyclerView. actionStart
 * puts the list into the intent as a Serializable under "list", initIntent reads it back into the
 * list field, and initData hands that field to the adapter.
 */
package com.telderel.artizstudio.ui.view.activity.tab3;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.ServiceProcessSYSAttachsEntity;
import com.telderel.artizstudio.ui.adapter.ServiceProcessAttentionAdapter;
import com.telderel.artizstudio.ui.view.activity.MyBaseActivity;

import java.io.Serializable;
import java.util.List;

public class Tab3_ServiceProcessAttentionActivity extends MyBaseActivity {
    @Nullable
    @Bind(R.id.rv)
    RecyclerView rv;
    private List<ServiceProcessSYSAttachsEntity> list;
    private ServiceProcessAttentionAdapter mServiceProcessAttentionAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_service_process_attention;
    }

    @Override
    protected void initIntent() {
        // Unchecked cast: the extra is whatever actionStart stored, so callers have to pass a list
        // of this entity type.
        list = (List<ServiceProcessSYSAttachsEntity>) getIntent().getSerializableExtra("list");
    }

    @Override
    protected void initData() {
        // Reads the list field that initIntent filled.
        mServiceProcessAttentionAdapter = new ServiceProcessAttentionAdapter(R.layout.item_vertical_img, list);
        RecyclerviewUtils.setCustomLayoutManager(rv, mServiceProcessAttentionAdapter, new LinearLayoutManager(this));
    }


    public static void actionStart(Context context, List<ServiceProcessSYSAttachsEntity> list) {
        Intent intent = new Intent(context, Tab3_ServiceProcessAttentionActivity.class);
        // The cast needs the list's implementation to be Serializable, as ArrayList is; any other
        // list fails here with ClassCastException.
        intent.putExtra("list", (Serializable)list);
        context.startActivity(intent);
    }
}
