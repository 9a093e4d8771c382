/*
 * Wraps each endpoint of the AppService request interface in a static method that takes a
 * caller-supplied DisposableObserver plus the request payload. Every method runs the same three
 * steps: get the shared HttpMethod instance, ask its AppService for the typed Observable of one
 * endpoint, then pass that Observable and the observer to HttpMethod.toSubscribe, which decides
 * how the subscription runs. The observer is then returned as a Disposable, so callers can keep
 * the handle and dispose it later. The HttpResult type parameter of each method matches its
 * AppService declaration, and a raw HttpResult appears where the endpoint declares no payload
 * type.
 */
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
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 通用http api
 */
public class HttpApi {

    //验证码登录
    public static Disposable LoginCode(DisposableObserver<HttpResult<UserInfoBean>> observer, Map<String, RequestBody> map) {
        // Gets the Observable for POST api/apiHfSupplierAccount/loginByPhone; because AppService
        // marks it @Multipart with @PartMap, each map key becomes the name of one form part, so
        // keys must match the fields the server reads.
        Observable<HttpResult<UserInfoBean>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .LoginCode(map);
        // The same observer instance is given to toSubscribe and returned below, so the results
        // and the returned handle refer to one object.
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        // DisposableObserver implements Disposable, so the observer itself serves as the cancel
        // handle; calling dispose on it ends delivery to it.
        return observer;
    }

    //密码登录
    public static Disposable LoginPWD(DisposableObserver<HttpResult<UserInfoBean>> observer, Map<String, RequestBody> map) {
        // Same steps as LoginCode but against userLogin; both declare HttpResult<UserInfoBean>, so
        // one observer type can serve either login path.
        Observable<HttpResult<UserInfoBean>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .LoginPWD(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //获取验证码
    public static Disposable sendCode(DisposableObserver<HttpResult> observer, Map<String, RequestBody> map) {
        // sendCode is declared with a raw HttpResult, so the observer receives the wrapper with no
        // typed data field.
        Observable<HttpResult> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .sendCode(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //获取进驻信息
    public static Disposable userRegisterInfo(DisposableObserver<HttpResult<UserRegisterInfoBean>> observer, Map<String, RequestBody> map) {
        // Posts the map as multipart parts to api/apiHfSupplier/select and yields a
        // UserRegisterInfoBean.
        Observable<HttpResult<UserRegisterInfoBean>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .userRegisterInfo(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //编辑用户基本信息
    public static Disposable EditUserInfo(DisposableObserver<HttpResult<Object>> observer, Map<String, RequestBody> map) {
        // This and editCertificate both resolve to api/apiHfSupplierBase/updateById with multipart
        // maps, so only the keys in the map tell the two edits apart.
        Observable<HttpResult<Object>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .EditUserInfo(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //编辑用户联系人信息
    public static Disposable EditContactsInfo(DisposableObserver<HttpResult> observer, Map<String, RequestBody> map) {
        // Posts to api/apiHfSupplierContact/updateById and returns a raw HttpResult.
        Observable<HttpResult> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .EditContactsInfo(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //上传单个文件
    public static Disposable uploadFile(DisposableObserver<HttpResult<String>> observer, MultipartBody.Part file) {
        // The given Part is the only part of the multipart POST to file/uploadFile; the caller
        // builds it, including its form name and file name.
        Observable<HttpResult<String>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .uploadFile(file);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //上传多个文件
    public static Disposable uploadFileList(DisposableObserver<HttpResult<String>> observer, List<MultipartBody.Part> partList) {
        // Each Part in the list becomes one part of a single POST to file/uploadImage, and the
        // reply is one HttpResult<String> for the whole list, not one per file.
        Observable<HttpResult<String>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .uploadFileList(partList);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //获取业务品类列表
    public static Disposable getLineOfBusiness(DisposableObserver<HttpResult<List<LineOfBusinessBean>>> observer) {
        // Takes no input: getLineOfBusiness is a POST with no body to api/apiHfCategory/tree,
        // returning the category tree as a list.
        Observable<HttpResult<List<LineOfBusinessBean>>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .getLineOfBusiness();
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //提交业务品类信息
    public static Disposable submitLineOfBusiness(DisposableObserver<HttpResult<Object>> observer, List<HttpLineOfBusinessBean> body) {
        // Unlike the map-based calls, this list is declared with @Body, so Retrofit's converter
        // serializes the whole list as the request body instead of form parts.
        Observable<HttpResult<Object>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .submitLineOfBusiness(body);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //提交服务区域
    public static Disposable submitArea(DisposableObserver<HttpResult<Object>> observer, List<ProjectBean> body) {
        // Same @Body style as submitLineOfBusiness; the whole ProjectBean list goes in one request
        // to api/apiHfSupplierServiceArea/updateById.
        Observable<HttpResult<Object>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .submitArea(body);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //提交银行卡信息
    public static Disposable submitBank(DisposableObserver<HttpResult<Object>> observer, Map<String, RequestBody> map) {
        // Bank details go as multipart form parts, not a serialized body, to
        // api/apiHfSupplierBank/updateById.
        Observable<HttpResult<Object>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .submitBank(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //获取省份
    public static Disposable getProvince(DisposableObserver<HttpResult<List<ProvinceBean>>> observer, Map<String, RequestBody> map) {
        // Returns a plain list of ProvinceBean with no PageBean wrapper, unlike getArea and
        // getBank.
        Observable<HttpResult<List<ProvinceBean>>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .getProvince(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //获取地区
    public static Disposable getArea(DisposableObserver<HttpResult<PageBean<ProjectBean>>> observer, Map<String, RequestBody> map) {
        // Results come back one page at a time inside PageBean; the map is the only input, so any
        // paging fields must travel in it.
        Observable<HttpResult<PageBean<ProjectBean>>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .getArea(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //获取银行卡信息
    public static Disposable getBank(DisposableObserver<HttpResult<PageBean<BankBean>>> observer, Map<String, RequestBody> map) {
        // Bank entries come from api/apiHfDictionary/queryByCondition and are paged in a PageBean,
        // like getArea.
        Observable<HttpResult<PageBean<BankBean>>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .getBank(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //验证码验证手机号
    public static Disposable submitCodePhone(DisposableObserver<HttpResult> observer, Map<String, RequestBody> map) {
        // Posts to api/apiHfSupplierAccount/veriPhone; the observer gets a raw HttpResult.
        Observable<HttpResult> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .submitCodePhone(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //编辑手机号
    public static Disposable submitEditPhone(DisposableObserver<HttpResult> observer, Map<String, RequestBody> map) {
        // Posts to updatePhone, a separate endpoint from veriPhone; nothing here links the two
        // calls, so any verify-then-update order is kept by the caller.
        Observable<HttpResult> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .submitEditPhone(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }


    //修改密码
    public static Disposable submitEditPWD(DisposableObserver<HttpResult> observer, Map<String, RequestBody> map) {
        // Password changes post to api/apiHfSupplierAccount/updateById as multipart parts.
        Observable<HttpResult> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .submitEditPWD(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //查询提现记录
    public static Disposable cashList(DisposableObserver<HttpResult<CashListBean>> observer, Map<String, RequestBody> map) {
        // cashList yields a single CashListBean rather than a PageBean, so paging data, if any,
        // lives inside that bean.
        Observable<HttpResult<CashListBean>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .cashList(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //获取超时工单数量
    public static Disposable getOrderListNumber(DisposableObserver<HttpResult<List<OrderNumberBean>>> observer) {
        // A POST with no body to api/apiHfOrder/timeOutList; the OrderNumberBean list is handed to
        // the observer as received.
        Observable<HttpResult<List<OrderNumberBean>>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .getOrderListNumber();
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //抢单列表
    public static Disposable getTakeOrderList(DisposableObserver<HttpResult<PageBean<OrderBean>>> observer, Map<String, RequestBody> map) {
        // Posts to api/apiHfOrder/queryByCondition; getOrderList returns the same
        // PageBean<OrderBean> type but from api/apiHfOrder/findList.
        Observable<HttpResult<PageBean<OrderBean>>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .getTakeOrderList(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //抢单
    public static Disposable takeOrder(DisposableObserver<HttpResult<String>> observer, Map<String, RequestBody> map) {
        // Posts to api/apiHfOrder/update and yields HttpResult<String>.
        Observable<HttpResult<String>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .takeOrder(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //公告列表
    public static Disposable noticeList(DisposableObserver<HttpResult<PageBean<NoticeBean>>> observer, Map<String, RequestBody> map) {
        // Paged notice list from api/apiHfNotice/queryByCondition.
        Observable<HttpResult<PageBean<NoticeBean>>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .noticeList(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //公告详情
    public static Disposable noticeDetail(DisposableObserver<HttpResult<NoticeBean>> observer, Map<String, RequestBody> map) {
        // selectOne returns one NoticeBean, the same bean type used for entries of noticeList.
        Observable<HttpResult<NoticeBean>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .noticeDetail(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //提现
    public static Disposable cashPayment(DisposableObserver<HttpResult<Object>> observer, Map<String, RequestBody> map) {
        // Posts a save to api/apiHfSupplierDepositRecord, the same resource whose findList
        // endpoint cashList reads.
        Observable<HttpResult<Object>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .cashPayment(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //收益订单列表
    public static Disposable incomeList(DisposableObserver<HttpResult<OrderListBean>> observer, Map<String, RequestBody> map) {
        // Posts to api/apiHfOrder/findIndex and returns an OrderListBean, a different shape from
        // the PageBean of getOrderList.
        Observable<HttpResult<OrderListBean>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .incomeList(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //收益订单统计
    public static Disposable incomeStatistics(DisposableObserver<HttpResult<StatisticsBean>> observer) {
        // A POST with no body to api/apiHfOrder/findIndexStatis; the caller passes nothing to
        // narrow the request.
        Observable<HttpResult<StatisticsBean>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .incomeStatistics();
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //工单进度统计接口
    public static Disposable orderProgress(DisposableObserver<HttpResult<OrderProgressBean>> observer) {
        // A POST with no body to api/apiHfOrder/findStatisIndex, a path that differs from the
        // findIndexStatis of incomeStatistics only in word order.
        Observable<HttpResult<OrderProgressBean>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .orderProgress();
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //过期订单列表
    public static Disposable postpone(DisposableObserver<HttpResult<PostponeBean>> observer) {
        // A POST with no body to api/apiHfOrder/findOutTime, returning one PostponeBean rather
        // than a list.
        Observable<HttpResult<PostponeBean>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .postpone();
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //获取收益订单列表
    public static Disposable getOrderList(DisposableObserver<HttpResult<PageBean<OrderBean>>> observer, Map<String, RequestBody> map) {
        // Posts to api/apiHfOrder/findList and returns a paged OrderBean list.
        Observable<HttpResult<PageBean<OrderBean>>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .getOrderList(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //消息列表
    public static Disposable getMessageList(DisposableObserver<HttpResult<PageBean<MessageBean>>> observer, Map<String, RequestBody> map) {
        // Paged messages from api/apiHfOrderMessage/queryByCondition.
        Observable<HttpResult<PageBean<MessageBean>>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .getMessageList(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //消息详情
    public static Disposable getMessageDetail(DisposableObserver<HttpResult<MessageBean>> observer, Map<String, RequestBody> map) {
        // Posts to api/apiHfOrderMessage/selectOne and returns one MessageBean, the same type as
        // the list entries.
        Observable<HttpResult<MessageBean>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .getMessageDetail(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //修改消息状态
    public static Disposable messageRead(DisposableObserver<HttpResult> observer, Map<String, RequestBody> map) {
        // Updates one message through api/apiHfOrderMessage/updateById using the fields in the
        // map; readAllMessage needs no input.
        Observable<HttpResult> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .messageRead(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //工单详情
    public static Disposable orderDetail(DisposableObserver<HttpResult<OrderDetailBean>> observer, Map<String, RequestBody> map) {
        // Returns an OrderDetailBean, a different type from the OrderBean entries of the order
        // lists.
        Observable<HttpResult<OrderDetailBean>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .orderDetail(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //添加工单附件
    public static Disposable uploadOrderPhoto(DisposableObserver<HttpResult> observer, List<UploadPhotoBean> body) {
        // The UploadPhotoBean list is sent with @Body to api/apiHfOrderDocument/saveList,
        // serialized as one request body rather than as multipart files.
        Observable<HttpResult> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .uploadOrderPhoto(body);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //编辑工单
    public static Disposable editOrder(DisposableObserver<HttpResult> observer, Map<String, RequestBody> map) {
        // Posts to api/apiHfOrder/updateOrderById as multipart parts; the response is a raw
        // HttpResult.
        Observable<HttpResult> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .editOrder(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //工单验收
    public static Disposable saveAcceptance(DisposableObserver<HttpResult> observer, Map<String, RequestBody> map) {
        // Posts to api/apiHfOrderAcceptance/save; the observer gets a raw HttpResult.
        Observable<HttpResult> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .saveAcceptance(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //获取未读消息数量
    public static Disposable unReadMessageNumber(DisposableObserver<HttpResult<Integer>> observer) {
        // The count arrives typed as HttpResult<Integer>, the only Integer payload among these
        // calls.
        Observable<HttpResult<Integer>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .unReadMessageNumber();
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //一键已读
    public static Disposable readAllMessage(DisposableObserver<HttpResult> observer) {
        // A POST with no body to api/apiHfOrderMessage/updateByAll; no message ids are sent.
        Observable<HttpResult> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .readAllMessage();
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //获取审核状态
    public static Disposable getUserStatus(DisposableObserver<HttpResult<UserStatusBean>> observer) {
        // A POST with no body to api/apiHfSupplier/selectStatus, returning a UserStatusBean.
        Observable<HttpResult<UserStatusBean>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .getUserStatus();
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }


    //编辑企业执照信息
    public static Disposable editCertificate(DisposableObserver<HttpResult<Object>> observer, Map<String, RequestBody> map) {
        // Resolves to the same api/apiHfSupplierBase/updateById endpoint as EditUserInfo.
        Observable<HttpResult<Object>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .editCertificate(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        return observer;
    }

    //登录扫码
    public static Disposable scan(DisposableObserver<HttpResult<Object>> observer, Map<String, RequestBody> map) {
        // Posts the map as multipart parts to api/apiHfSupplierAccount/qrcodeLogin and yields
        // HttpResult<Object>.
        Observable<HttpResult<Object>> postBodyRequest = HttpMethod.getInstance()
                .getAppService()
                .scan(map);
        HttpMethod.getInstance().toSubscribe(postBodyRequest, observer);
        // As in every method here, the observer is returned so the caller can dispose it later.
        return observer;
    }
}
