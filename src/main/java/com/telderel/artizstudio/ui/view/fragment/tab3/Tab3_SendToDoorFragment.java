/*
 * Lists the user's receiving addresses so one can be picked. Each resume asks the presenter for
 * the full list, and getReceiveAddressSuccess replaces the rows and switches between the list and
 * a placeholder. Tapping a row posts that address on the default EventBus and finishes the host
 * activity. Tapping a child view opens the edit screen for that address, and the add button opens
 * the same screen with null.
 */
package com.telderel.artizstudio.ui.view.fragment.tab3;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telderel.artizstudio.R;
import com.telderel.artizstudio.common.network.dto.BaseDTO;
import com.telderel.artizstudio.common.utils.RecyclerviewUtils;
import com.telderel.artizstudio.model.entity.AddressListEntity;
import com.telderel.artizstudio.ui.adapter.AddressListAdapter;
import com.telderel.artizstudio.ui.contract.tab3.Tab3_SendToDoorContract;
import com.telderel.artizstudio.ui.present.tab3.Tab3_SendToDoorPresent;
import com.telderel.artizstudio.ui.view.activity.tab3.Tab3_EditAddressActivity;
import com.telderel.artizstudio.ui.view.fragment.MyLazyFragment;
import com.telderel.artizstudio.ui.widget.PlaceHolderLinearLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import nucleus.factory.RequiresPresenter;

/**
 * des:上门服务--选择地址
 */
@RequiresPresenter(Tab3_SendToDoorPresent.class)
public class Tab3_SendToDoorFragment extends MyLazyFragment<Tab3_SendToDoorPresent> implements Tab3_SendToDoorContract.View {

    @Nullable
    @Bind(R.id.rv_address_list)
    RecyclerView rvAddressList;
    @Nullable
    @Bind(R.id.place_holder)
    PlaceHolderLinearLayout placeHolder;

    /**
     * This list is passed to the adapter and read by position in both click handlers, so it is
     * refilled in place with clear and addAll.
     */
    private List<AddressListEntity> addressList = new ArrayList<>();
    private AddressListAdapter mAddressListAdapter;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_address_list;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initView() {
        mAddressListAdapter = new AddressListAdapter(R.layout.item_address_list, addressList);
        RecyclerviewUtils.setCustomLayoutManager(rvAddressList, mAddressListAdapter, new LinearLayoutManager(getActivity()));

        mAddressListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                //选择地址,并传递数据至上个页面
                EventBus.getDefault().post(addressList.get(i));
                getActivity().finish();
            }
        });
        // Which child views fire this depends on the adapter. The position i selects the address
        // passed to the edit screen.
        mAddressListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                //跳转至编辑页面,编辑地址
                Tab3_EditAddressActivity.actionStart(getActivity(), addressList.get(i));
            }
        });
    }


    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // There is no paging: the whole list is fetched again on each resume, so changes made in
        // the edit screen appear on return.
        getPresenter().getReceiveAddress();
    }


    @Override
    public void getReceiveAddressSuccess(BaseDTO<List<AddressListEntity>> dto) {
        // A null content leaves the previous rows and visibility untouched. An empty list clears
        // the rows and shows the placeholder in place of the list.
        if (dto.getContent() != null) {
            addressList.clear();
            addressList.addAll(dto.getContent());
            mAddressListAdapter.notifyDataSetChanged();
            if (dto.getContent().size() == 0) {
                placeHolder.setVisibility(View.VISIBLE);
                rvAddressList.setVisibility(View.GONE);
            } else {
                placeHolder.setVisibility(View.GONE);
                rvAddressList.setVisibility(View.VISIBLE);
            }
        }
    }

    @Nullable
    @OnClick(R.id.tv_add)
    public void onViewClicked() {
        //跳转至新增地址界面
        Tab3_EditAddressActivity.actionStart(getActivity(), null);
    }
}
