package com.bradedex.houserepair.http;

import com.bradedex.houserepair.bean.BankBean;
import com.bradedex.houserepair.bean.CashListBean;
import com.bradedex.houserepair.bean.HttpLineOfBusinessBean;
import com.bradedex.houserepair.bean.LineOfBusinessBean;
import com.bradedex.houserepair.bean.MessageBean;
import com.bradedex.houserepair.bean.NoticeBean;
import com.bradedex.houserepair.bean.OrderBean;
import com.bradedex.houserepair.bean.OrderDetailBean;
import com.bradedex.houserepair.bean.OrderListBean;
import com.bradedex.houserepair.bean.OrderNumberBean;
import com.bradedex.houserepair.bean.OrderProgressBean;
import com.bradedex.houserepair.bean.PageBean;
import com.bradedex.houserepair.bean.PostponeBean;
import com.bradedex.houserepair.bean.ProjectBean;
import com.bradedex.houserepair.bean.ProvinceBean;
import com.bradedex.houserepair.bean.StatisticsBean;
import com.bradedex.houserepair.bean.UploadPhotoBean;
import com.bradedex.houserepair.bean.UserInfoBean;
import com.bradedex.houserepair.bean.UserRegisterInfoBean;
import com.bradedex.houserepair.bean.UserStatusBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * 请求接口类
 */
public interface AppService {
    //获取验证码
    @Multipart
    @POST("sms/sendSms")
    Observable<HttpResult> sendCode(@PartMap Map<String, RequestBody> map);

    //验证码登录
    @Multipart
    @POST("api/apiHfSupplierAccount/loginByPhone")
    Observable<HttpResult<UserInfoBean>> LoginCode(@PartMap Map<String, RequestBody> map);

    //密码登录
    @Multipart
    @POST("api/apiHfSupplierAccount/userLogin")
    Observable<HttpResult<UserInfoBean>> LoginPWD(@PartMap Map<String, RequestBody> map);


    //获取进驻信息
    @Multipart
    @POST("api/apiHfSupplier/select")
    Observable<HttpResult<UserRegisterInfoBean>> userRegisterInfo(@PartMap Map<String, RequestBody> map);

    //上传单个文件
    @Multipart
    @POST("file/uploadFile")
    Observable<HttpResult<String>> uploadFile(@Part MultipartBody.Part file);

    //上传多个文件
    @Multipart
    @POST("file/uploadImage")
    Observable<HttpResult<String>> uploadFileList(@Part List<MultipartBody.Part> partList);


    //获取业务品类列表
    @POST("api/apiHfCategory/tree")
    Observable<HttpResult<List<LineOfBusinessBean>>> getLineOfBusiness();

    //提交业务品类信息
    @POST("api/apiHfSupplierBusiness/updateById")
    Observable<HttpResult<Object>> submitLineOfBusiness(@Body List<HttpLineOfBusinessBean> body);

    //提交服务区域
    @POST("api/apiHfSupplierServiceArea/updateById")
    Observable<HttpResult<Object>> submitArea(@Body List<ProjectBean> body);

    //提交银行卡信息
    @Multipart
    @POST("api/apiHfSupplierBank/updateById")
    Observable<HttpResult<Object>> submitBank(@PartMap Map<String, RequestBody> map);

    //查询省份
    @Multipart
    @POST("jeOrganization/getProvince")
    Observable<HttpResult<List<ProvinceBean>>> getProvince(@PartMap Map<String, RequestBody> map);

    //查询地区(分页)
    @Multipart
    @POST("jeOrganization/queryByCondition")
    Observable<HttpResult<PageBean<ProjectBean>>> getArea(@PartMap Map<String, RequestBody> map);

    //查询银行卡信息（分页）
    @Multipart
    @POST("api/apiHfDictionary/queryByCondition")
    Observable<HttpResult<PageBean<BankBean>>> getBank(@PartMap Map<String, RequestBody> map);

    //验证码验证手机号
    @Multipart
    @POST("api/apiHfSupplierAccount/veriPhone")
    Observable<HttpResult> submitCodePhone(@PartMap Map<String, RequestBody> map);

    //编辑手机号
    @Multipart
    @POST("api/apiHfSupplierAccount/updatePhone")
    Observable<HttpResult> submitEditPhone(@PartMap Map<String, RequestBody> map);

    //修改密码
    @Multipart
    @POST("api/apiHfSupplierAccount/updateById")
    Observable<HttpResult> submitEditPWD(@PartMap Map<String, RequestBody> map);

    //查询提现记录
    @Multipart
    @POST("api/apiHfSupplierDepositRecord/findList")
    Observable<HttpResult<CashListBean>> cashList(@PartMap Map<String, RequestBody> map);

    //获取超时工单数量
    @POST("api/apiHfOrder/timeOutList")
    Observable<HttpResult<List<OrderNumberBean>>> getOrderListNumber();

    //抢单列表
    @Multipart
    @POST("api/apiHfOrder/queryByCondition")
    Observable<HttpResult<PageBean<OrderBean>>> getTakeOrderList(@PartMap Map<String, RequestBody> map);

    //抢单接口
    @Multipart
    @POST("api/apiHfOrder/update")
    Observable<HttpResult<String>> takeOrder(@PartMap Map<String, RequestBody> map);

    //公告列表
    @Multipart
    @POST("api/apiHfNotice/queryByCondition")
    Observable<HttpResult<PageBean<NoticeBean>>> noticeList(@PartMap Map<String, RequestBody> map);

    //公告详情
    @Multipart
    @POST("api/apiHfNotice/selectOne")
    Observable<HttpResult<NoticeBean>> noticeDetail(@PartMap Map<String, RequestBody> map);

    //提现
    @Multipart
    @POST("api/apiHfSupplierDepositRecord/save")
    Observable<HttpResult<Object>> cashPayment(@PartMap Map<String, RequestBody> map);

    //获取收益订单列表
    @Multipart
    @POST("api/apiHfOrder/findList")
    Observable<HttpResult<PageBean<OrderBean>>> getOrderList(@PartMap Map<String, RequestBody> map);

    //收益订单列表接口
    @Multipart
    @POST("api/apiHfOrder/findIndex")
    Observable<HttpResult<OrderListBean>> incomeList(@PartMap Map<String, RequestBody> map);

    //获取收益统计接口
    @POST("api/apiHfOrder/findIndexStatis")
    Observable<HttpResult<StatisticsBean>> incomeStatistics();

    //工单进度统计接口
    @POST("api/apiHfOrder/findStatisIndex")
    Observable<HttpResult<OrderProgressBean>> orderProgress();


    //消息列表
    @Multipart
    @POST("api/apiHfOrderMessage/queryByCondition")
    Observable<HttpResult<PageBean<MessageBean>>> getMessageList(@PartMap Map<String, RequestBody> map);

    //消息详情
    @Multipart
    @POST("api/apiHfOrderMessage/selectOne")
    Observable<HttpResult<MessageBean>> getMessageDetail(@PartMap Map<String, RequestBody> map);

    //修改消息状态
    @Multipart
    @POST("api/apiHfOrderMessage/updateById")
    Observable<HttpResult> messageRead(@PartMap Map<String, RequestBody> map);

    //工单详情
    @Multipart
    @POST("api/apiHfOrder/selectOne")
    Observable<HttpResult<OrderDetailBean>> orderDetail(@PartMap Map<String, RequestBody> map);

    //添加工单附件
    @POST("api/apiHfOrderDocument/saveList")
    Observable<HttpResult> uploadOrderPhoto(@Body List<UploadPhotoBean> body);

    //编辑工单
    @Multipart
    @POST("api/apiHfOrder/updateOrderById")
    Observable<HttpResult> editOrder(@PartMap Map<String, RequestBody> map);

    //工单验收
    @Multipart
    @POST("api/apiHfOrderAcceptance/save")
    Observable<HttpResult> saveAcceptance(@PartMap Map<String, RequestBody> map);

    //获取超期工单列表
    @POST("api/apiHfOrder/findOutTime")
    Observable<HttpResult<PostponeBean>> postpone();

    //获取未读消息数量
    @POST("api/apiHfOrderMessage/noRead")
    Observable<HttpResult<Integer>> unReadMessageNumber();

    //一键已读
    @POST("api/apiHfOrderMessage/updateByAll")
    Observable<HttpResult> readAllMessage();

    //获取审核状态
    @POST("api/apiHfSupplier/selectStatus")
    Observable<HttpResult<UserStatusBean>> getUserStatus();

    //编辑联系人信息
    @Multipart
    @POST("api/apiHfSupplierContact/updateById")
    Observable<HttpResult> EditContactsInfo(@PartMap Map<String, RequestBody> map);

    //编辑基本信息
    @Multipart
    @POST("api/apiHfSupplierBase/updateById")
    Observable<HttpResult<Object>> EditUserInfo(@PartMap Map<String, RequestBody> map);

    //编辑执照信息
    @Multipart
    @POST("api/apiHfSupplierBase/updateById")
    Observable<HttpResult<Object>> editCertificate(@PartMap Map<String, RequestBody> map);

    //登录扫码
    @Multipart
    @POST("api/apiHfSupplierAccount/qrcodeLogin")
    Observable<HttpResult<Object>> scan(@PartMap Map<String, RequestBody> map);

}
