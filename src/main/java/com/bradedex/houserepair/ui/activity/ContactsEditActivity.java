/*
 * Lets the supplier edit contact person, phone numbers, region, street address and email, starting
 * from the profile cached by SPUtil. initView fills the fields and seeds the province, city and
 * area selection from that cache, then initAdapter builds the editable phone list and the
 * region-picker adapter. Tapping the location row opens a bottom dialog whose single list steps
 * through province, city and area, using requestProvince and the type counter. Submit runs check,
 * asks for confirmation, and posts the form through HttpApi.EditContactsInfo. On success it writes
 * the new address and phones back into the cached profile and finishes.
 */
package com.bradedex.houserepair.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradedex.houserepair.R;
import com.bradedex.houserepair.base.BaseActivity;
import com.bradedex.houserepair.base.BasePresenter;
import com.bradedex.houserepair.bean.PhoneBean;
import com.bradedex.houserepair.bean.ProvinceBean;
import com.bradedex.houserepair.bean.UserRegisterInfoBean;
import com.bradedex.houserepair.http.HttpApi;
import com.bradedex.houserepair.http.HttpUtils;
import com.bradedex.houserepair.http.MySubscriber;
import com.bradedex.houserepair.http.SubscriberOnNextListener;
import com.bradedex.houserepair.utils.DialogUtil;
import com.bradedex.houserepair.utils.LoadingDialogUtil;
import com.bradedex.houserepair.utils.RegularUtils;
import com.bradedex.houserepair.utils.SPUtil;
import com.bradedex.houserepair.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsEditActivity extends BaseActivity {
    @BindView(R.id.name)
    EditText name;

    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.nameHint)
    TextView nameHint;
    @BindView(R.id.locationHint)
    TextView locationHint;
    @BindView(R.id.locationDetailHint)
    TextView locationDetailHint;

    @BindView(R.id.Email)
    EditText Email;
    @BindView(R.id.locationDetail)
    EditText locationDetail;
    @BindView(R.id.more)
    ImageView more;

    @BindView(R.id.submit)
    ImageView submit;
    @BindView(R.id.rlName)
    RelativeLayout rlName;
    @BindView(R.id.rlLocation)
    RelativeLayout rlLocation;
    @BindView(R.id.rlPhone)
    RelativeLayout rlPhone;
    @BindView(R.id.phoneRecyclerView)
    RecyclerView phoneRecyclerView;
    @BindView(R.id.phoneHint)
    TextView phoneHint;
    private BaseQuickAdapter<PhoneBean, BaseViewHolder> phoneAdapter;

    private BaseQuickAdapter<ProvinceBean, BaseViewHolder> addressAdapter;

    /**
     * Picker level that decides what an item click means: 1 is province, 2 is city, 3 is area. It
     * is reset to 1 whenever the dialog opens or is cancelled.
     */
    private int type = 1;
    /**
     * Current region selection. It is seeded from the cache, so an address the user never touches
     * is sent back unchanged on submit.
     */
    private ProvinceBean province;
    private ProvinceBean city;
    private ProvinceBean area;
    /**
     * Province and city picked in the open dialog; they become the selection only when an area is
     * picked, so a cancelled dialog leaves the selection as shown.
     */
    private ProvinceBean pickedProvince;
    private ProvinceBean pickedCity;
    /**
     * Views of the region dialog. They are reassigned each time showAreaDialog inflates a new
     * dialog, and the item click listener recolours them to mark the active level.
     */
    RelativeLayout rlProvince;
    RelativeLayout rlCity;
    RelativeLayout rlCounty;
    TextView Province;
    TextView City;
    TextView County;
    View ProvinceView;
    View cityView;
    View countyView;
    /**
     * Cancelling closes the dialog and restarts the level at province; the selection fields keep
     * the last complete pick.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel:
                    DialogUtil.dismissDialog();
                    type = 1;
                    break;
            }
        }
    };

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used, and the network calls below go straight through HttpApi.
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contacts_edit;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        setTitle("联系信息");
        showBackwardViewIco(R.drawable.back);
        name.setText(SPUtil.getUserBaseInfo().getSupplierContactPo().getContactPerson());
        // The three region names are joined with no separator, the same way the picker writes them
        // in case 3.
        location.setText(SPUtil.getUserBaseInfo().getHfSupplierBasePo().getActualProvinceName() + SPUtil.getUserBaseInfo().getHfSupplierBasePo().getActualCityName() + SPUtil.getUserBaseInfo().getHfSupplierBasePo().getActualAreaName());
        locationDetail.setText(SPUtil.getUserBaseInfo().getHfSupplierBasePo().getActualAddress());
        Email.setText(SPUtil.getUserBaseInfo().getSupplierContactPo().getContactEmail());

        // Each selection bean is rebuilt from the cached ids and names, so requestSubmit always
        // has non-null province, city and area beans.
        province = new ProvinceBean();
        province.setId(SPUtil.getUserBaseInfo().getHfSupplierBasePo().getActualProvinceId());
        province.setName(SPUtil.getUserBaseInfo().getHfSupplierBasePo().getActualProvinceName());

        city = new ProvinceBean();
        city.setId(SPUtil.getUserBaseInfo().getHfSupplierBasePo().getActualCityId());
        city.setName(SPUtil.getUserBaseInfo().getHfSupplierBasePo().getActualCityName());

        area = new ProvinceBean();
        area.setId(SPUtil.getUserBaseInfo().getHfSupplierBasePo().getActualAreaId());
        area.setName(SPUtil.getUserBaseInfo().getHfSupplierBasePo().getActualAreaName());

        initAdapter();
    }


    private void initAdapter() {
        addressAdapter = new BaseQuickAdapter<ProvinceBean, BaseViewHolder>(R.layout.list_item_address) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, ProvinceBean bean) {
                TextView address = baseViewHolder.itemView.findViewById(R.id.address);
                address.setText(bean.getName());
            }
        };

        addressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A province click stores it, loads its cities and highlights the City tab. A city
                // click stores it, loads its areas and highlights the County tab. An area click
                // completes the address text and closes the dialog.
                switch (type) {
                    case 1:
                        pickedProvince = addressAdapter.getItem(position);
                        requestProvince(pickedProvince.getId() + "");

                        Province.setTextColor(getResources().getColor(R.color.color_151C26));
                        City.setTextColor(getResources().getColor(R.color.baseRed));
                        County.setTextColor(getResources().getColor(R.color.color_151C26));
                        cityView.setVisibility(View.VISIBLE);
                        countyView.setVisibility(View.INVISIBLE);
                        ProvinceView.setVisibility(View.INVISIBLE);
                        break;
                    case 2:
                        //市
                        Province.setTextColor(getResources().getColor(R.color.color_151C26));
                        City.setTextColor(getResources().getColor(R.color.color_151C26));
                        County.setTextColor(getResources().getColor(R.color.baseRed));
                        pickedCity = addressAdapter.getItem(position);

                        cityView.setVisibility(View.INVISIBLE);
                        countyView.setVisibility(View.VISIBLE);
                        ProvinceView.setVisibility(View.INVISIBLE);
                        requestProvince(pickedCity.getId() + "");
                        break;
                    case 3:
                        province = pickedProvince;
                        city = pickedCity;
                        area = addressAdapter.getItem(position);
                        location.setText(province.getName() + city.getName() + area.getName());
                        cityView.setVisibility(View.INVISIBLE);
                        countyView.setVisibility(View.VISIBLE);
                        ProvinceView.setVisibility(View.INVISIBLE);
                        DialogUtil.dismissDialog();
                        break;

                }
                // The level advances after every handled click. For example, a province click
                // moves type from 1 to 2, so the next click on the loaded city list goes to case
                // 2. After the area pick, type is 4 and matches no case until the dialog is
                // reopened.
                type++;
            }
        });

        // Each row edits one PhoneBean in place, so phoneAdapter.getData() is the list that gets
        // validated and serialised on submit.
        phoneAdapter = new BaseQuickAdapter<PhoneBean, BaseViewHolder>(R.layout.list_item_edit_phone) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, PhoneBean phoneBean) {
                EditText number = baseViewHolder.itemView.findViewById(R.id.number);
                TextView editPhone = baseViewHolder.itemView.findViewById(R.id.editPhone);
                // A reused row drops the watcher of the bean it showed before.
                if (number.getTag() instanceof TextWatcher) {
                    number.removeTextChangedListener((TextWatcher) number.getTag());
                }
                number.setText(phoneBean.getValue());
                // Writes the trimmed text back into the bean after every edit, so the data list
                // always holds what is on screen.
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        phoneBean.setValue(number.getText().toString().trim());
                    }
                };
                number.addTextChangedListener(watcher);
                number.setTag(watcher);
                // Only the first row can show 增加 (add), and only while it is the only row; every
                // other row shows 删除 (delete). With one number the first row offers add. After
                // adding, notifyDataSetChanged rebinds the rows, which hides that button and gives
                // the new row a delete button.
                if (phoneBean.isIsfirst()) {
                    if (phoneAdapter.getItemCount() == 1) {
                        editPhone.setText("增加");
                        editPhone.setVisibility(View.VISIBLE);
                        editPhone.setTextColor(getResources().getColor(R.color.color_5175A8));

                    } else {
                        editPhone.setVisibility(View.INVISIBLE);
                    }
                } else {
                    editPhone.setVisibility(View.VISIBLE);
                    editPhone.setText("删除");
                    editPhone.setTextColor(getResources().getColor(R.color.color_E6183B));

                }
                editPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action is chosen by the button's current label, so these strings
                        // must match the setText calls above.
                        switch (editPhone.getText().toString().trim()) {
                            case "增加":
                                phoneAdapter.addData(new PhoneBean(false));
                                break;
                            case "删除":
                                phoneAdapter.remove(phoneBean);
                                break;
                        }
                        phoneAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        phoneRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The cached contactNumber is a JSON array of PhoneBean. Blank values are dropped and the
        // first row left is flagged isfirst; with no number left, one empty first row offers 增加.
        List<PhoneBean> data = new Gson().fromJson(SPUtil.getUserBaseInfo().getHfSupplierPo().getContactNumber(), new TypeToken<List<PhoneBean>>() {
        }.getType());
        if (data != null && data.size() > 0) {
            for (PhoneBean p : data) {
                if (!TextUtils.isEmpty(p.getValue())) {
                    phoneAdapter.addData(p);
                }
            }
        }
        if (phoneAdapter.getData().isEmpty()) {
            phoneAdapter.addData(new PhoneBean());
        }
        phoneAdapter.getItem(0).setIsfirst(true);
        phoneRecyclerView.setAdapter(phoneAdapter);
    }

    @Override
    protected void onBackward(View v) {
        super.onBackward(v);
        finish();
    }


    /**
     * The location row opens the region picker, and submit goes through validation and then
     * confirmation.
     */
    @OnClick({R.id.rlLocation, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlLocation:
                showAreaDialog();
                break;
            case R.id.submit:
                if (check()) {
                    showSubmitDialog();
                }
                break;
        }
    }

    private void showSubmitDialog() {
        // Builds a confirm dialog from the shared dialog_show layout. Its local submit button
        // shadows the submit field, and the request is sent only from that button's listener.
        View views = LayoutInflater.from(this).inflate(R.layout.dialog_show, null);
        TextView text = views.findViewById(R.id.phone);
        TextView cancel = views.findViewById(R.id.cancel);
        TextView submit = views.findViewById(R.id.submit);
        TextView title = views.findViewById(R.id.text);
        title.setText("提示");
        title.setVisibility(View.GONE);
        text.setText("确定提交？");
        submit.setText("确定");
        cancel.setText("取消");
        DialogUtil.customViews(this, views, 0.9);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.dismissDialog();
                requestSubmit();
            }
        });

    }

    private void requestSubmit() {
        // A loading dialog is shown first and is closed by both callbacks below.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        Map<String, Object> map = new HashMap();
        map.put("contactPerson", name.getText().toString().trim());
        // contactNumber is sent as a JSON string of the phone beans, the same format initAdapter
        // parses from the cache.
        map.put("contactNumber", new Gson().toJson(phoneAdapter.getData()));
        map.put("contactEmail", Email.getText().toString().trim());

        // The province id is converted to a string, while the city and area ids are put in as
        // getId returns them.
        map.put("actualProvinceId", province.getId() + "");
        map.put("actualProvinceName", province.getName());
        map.put("actualCityId", city.getId());
        map.put("actualCityName", city.getName());
        map.put("actualAreaId", area.getId());
        map.put("actualAreaName", area.getName());
        map.put("actualAddress", locationDetail.getText().toString().trim());
        map.put("supplierId", SPUtil.getUserInfo().getSupplierId() + "");

        compositeDisposable.add(HttpApi.EditContactsInfo(new MySubscriber<>(new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                // On success the sent name, email, address fields and phone JSON are copied into
                // the cached profile and saved under "userBaseInfo". The next initView then reads
                // the new values.
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(mAc, "修改成功");
                UserRegisterInfoBean userRegisterInfoBean = SPUtil.getUserBaseInfo();
                userRegisterInfoBean.getHfSupplierBasePo().setActualProvinceId(province.getId());
                userRegisterInfoBean.getHfSupplierBasePo().setActualProvinceName(province.getName());
                userRegisterInfoBean.getHfSupplierBasePo().setActualCityId(city.getId());
                userRegisterInfoBean.getHfSupplierBasePo().setActualCityName(city.getName());
                userRegisterInfoBean.getHfSupplierBasePo().setActualAreaId(area.getId());
                userRegisterInfoBean.getHfSupplierBasePo().setActualAreaName(area.getName());
                userRegisterInfoBean.getHfSupplierBasePo().setActualAddress(locationDetail.getText().toString().trim());
                userRegisterInfoBean.getHfSupplierPo().setContactNumber(new Gson().toJson(phoneAdapter.getData()));
                userRegisterInfoBean.getSupplierContactPo().setContactPerson(name.getText().toString().trim());
                userRegisterInfoBean.getSupplierContactPo().setContactEmail(Email.getText().toString().trim());
                SPUtil.putObject("userBaseInfo", userRegisterInfoBean);
                finish();
            }

            @Override
            public void onError(String code, String msg) {
                // On failure the loading dialog closes, the server message is shown, and the form
                // stays open for another attempt.
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(mAc, msg);
            }
        }, this), HttpUtils.generateRequestBody(map)));
    }


    /**
     * Validates the fields in screen order. It shows the first failing message and returns false,
     * and it returns true only when every field passes.
     */
    private boolean check() {
        if (TextUtils.isEmpty(name.getText().toString().trim())) {
            ToastUtil.toast(this, "请输入联系人姓名");
            return false;
        }
        boolean phoneMissing = false;
        // Any blank row fails the phone check, including a row added with 增加 and left empty.
        for (PhoneBean s : phoneAdapter.getData()) {
            if (TextUtils.isEmpty(s.getValue())) {
                phoneMissing = true;
                break;
            }
        }
        if (phoneMissing) {
            ToastUtil.toast(this, "请输入联系人电话");
            return false;
        }

        if (TextUtils.isEmpty(location.getText().toString().trim())) {
            ToastUtil.toast(this, "请选择联系地址");
            return false;
        }

        if (TextUtils.isEmpty(locationDetail.getText().toString().trim())) {
            ToastUtil.toast(this, "请输入详细地址");
            return false;
        }

        if (TextUtils.isEmpty(Email.getText().toString().trim())) {
            ToastUtil.toast(this, "请输入电子邮箱");
            return false;
        }
        // The email is first checked for emptiness and then for format with
        // RegularUtils.isCheckEmail.
        if (!RegularUtils.isCheckEmail(Email.getText().toString().trim())) {
            ToastUtil.toast(this, "请输入正确的电子邮箱");
            return false;
        }
        return true;
    }

    /**
     * Inflates a fresh dialog on every call and rebinds the picker view fields to it. It then
     * attaches the one shared addressAdapter and restarts at the province level.
     */
    private void showAreaDialog() {

        View v = LayoutInflater.from(this).inflate(R.layout.dialog_area, null);
        rlProvince = v.findViewById(R.id.rlProvince);
        rlCity = v.findViewById(R.id.rlCity);
        rlCounty = v.findViewById(R.id.rlCounty);
        Province = v.findViewById(R.id.Province);
        County = v.findViewById(R.id.county);
        City = v.findViewById(R.id.city);
        ProvinceView = v.findViewById(R.id.ProvinceView);
        cityView = v.findViewById(R.id.cityView);
        countyView = v.findViewById(R.id.countyView);
        TextView cancel = v.findViewById(R.id.cancel);
        RecyclerView locationRecyclerView = v.findViewById(R.id.locationRecyclerView);
        locationRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        locationRecyclerView.setAdapter(addressAdapter);

        cancel.setOnClickListener(listener);

        type = 1;

        DialogUtil.customViewShowBottom(this, v, 1200);
        // The top-level list is requested with parent id "0".
        requestProvince("0");
    }

    /**
     * Loads the children of the given parent id and replaces the picker list with them via
     * setList. The same adapter shows provinces, cities or areas depending on which id was passed.
     */
    private void requestProvince(String pid) {
        Map<String, String> params = new HashMap<>();
        params.put("pid", pid);

        // A loading dialog covers the request and is dismissed by both onNext and onError.
        LoadingDialogUtil.showLoadingProgressDialog(this);
        compositeDisposable.add(HttpApi.getProvince(new MySubscriber<List<ProvinceBean>>(new SubscriberOnNextListener<List<ProvinceBean>>() {
            @Override
            public void onNext(List<ProvinceBean> beans) {
                LoadingDialogUtil.cancelProgressDialog();
                addressAdapter.setList(beans);
            }

            @Override
            public void onError(String code, String msg) {
                LoadingDialogUtil.cancelProgressDialog();
                ToastUtil.toast(mAc, msg);
            }
        }, this), HttpUtils.generateRequestBody(params)));
    }


}
