/*
 * Shows the supplier's contact person, address, email and phone numbers, all read from the profile
 * cached in SPUtil. initView sets the title and the phone list adapter, and adds an edit button,
 * which opens ContactsEditActivity, unless the account status is 2. onResume clears and refills
 * every field from the cache, so values saved on the edit screen appear on return. It needs the
 * adapter that initAdapter creates to exist first.
 */
package com.bradedex.houserepair.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.PhoneBean;
import com.bradedex.houserepair.utils.SPUtil;

import java.util.List;

//联系信息
public class ContactsActivity extends BaseActivity {

    @BindView(R.id.nameHint)
    TextView nameHint;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.locationHint)
    TextView locationHint;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.Email)
    TextView Email;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private BaseQuickAdapter<PhoneBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        showBackwardViewIco(R.drawable.back);

        setTitle("联系信息");
        // Editing is offered for every account status except 2.
        if (SPUtil.getUserBaseInfo().getHfSupplierPo().getAccountStatus() != 2)
            showForwardView("编辑", true);
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first stops phone rows from piling up across repeated resumes.
        adapter.getData().clear();
        adapter.notifyDataSetChanged();
        name.setText(SPUtil.getUserBaseInfo().getSupplierContactPo().getContactPerson());
        // The address is four cached parts joined with no separator: province, city, area and
        // street run together.
        location.setText(SPUtil.getUserBaseInfo().getHfSupplierBasePo().getActualProvinceName() +
                SPUtil.getUserBaseInfo().getHfSupplierBasePo().getActualCityName() +
                SPUtil.getUserBaseInfo().getHfSupplierBasePo().getActualAreaName() +
                SPUtil.getUserBaseInfo().getHfSupplierBasePo().getActualAddress());
        Email.setText(SPUtil.getUserBaseInfo().getSupplierContactPo().getContactEmail());
        // Phone numbers are stored as one JSON string and parsed into a list of PhoneBean here.
        List<PhoneBean> list = new Gson().fromJson(SPUtil.getUserBaseInfo().getHfSupplierPo().getContactNumber(), new TypeToken<List<PhoneBean>>() {
        }.getType());
        if (list != null && list.size() > 0) {
            // Only the first parsed entry is flagged, before filtering. If its value is empty, the
            // flagged entry is dropped and no shown row carries the flag.
            list.get(0).setIsfirst(true);
            for (PhoneBean bean : list) {
                // Entries with an empty value are left out of the list.
                if (!TextUtils.isEmpty(bean.getValue())) {
                    adapter.addData(bean);
                }
            }
        }
    }

    private void initAdapter() {
        adapter = new BaseQuickAdapter<PhoneBean, BaseViewHolder>(R.layout.list_item_show_phone) {
            @Override
            protected void convert(BaseViewHolder helper, PhoneBean s) {
                TextView phone = helper.itemView.findViewById(R.id.phone);
                phone.setText(s.getValue());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onBackward(View v) {
        super.onBackward(v);
        finish();
    }

    @Override
    protected void onForward(View v) {
        super.onForward(v);
        // No result is awaited. onResume picks up the edited data when this screen returns to the
        // front.
        startActivity(new Intent(this, ContactsEditActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contacts;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

}
