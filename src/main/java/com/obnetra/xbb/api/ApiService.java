/*
 * Declares the server calls. Each Observable comes from Retrofit's RxJava2 adapter: the request is
 * made on subscribe, one parsed model is emitted, and an HTTP or parse failure arrives as an
 * error. Requests and answers are plain Gson beans and models. Several calls share one bean or one
 * model type.
 */
package com.obnetra.xbb.api;

import com.obnetra.xbb.api.bean.*;
import com.obnetra.xbb.api.model.*;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Every call is POST {base}api/{name} with the bean as JSON body.
 */
public interface ApiService {

    /**
     * getCode, getCodeSms and getPhoneLocation all use CodeBean and fill only phone.
     */
    @POST("api/getCode")
    Observable<ResponseModel> getCode(@Body CodeBean bean);

    @POST("api/getLogin")
    Observable<LoginModel> getLogin(@Body LoginBean bean);

    @POST("api/getQuickLogin")
    Observable<QuickLoginModel> getQuickLogin(@Body QuickLoginBean bean);

    @POST("api/getQuickBind")
    Observable<QuickBindModel> getQuickBind(@Body QuickBindBean bean);

    /**
     * This call has no body parameter; the client interceptor turns its empty body into "{}". The
     * same holds for every call below without a parameter.
     */
    @POST("api/getLogout")
    Observable<ResponseModel> getLogout();

    @POST("api/getJPush")
    Observable<ResponseModel> getJPush(@Body JPushBean bean);

    @POST("api/getInitInfo")
    Observable<InitAppModel> getInitInfo(@Body InitAppBean bean);

    @POST("api/getVersion")
    Observable<VersionModel> getVersion(@Body VersionBean bean);

    @POST("api/getUser")
    Observable<UserModel> getUser();

    @POST("api/getUserHome")
    Observable<UserHomeModel> getUserHome();

    @POST("api/getEmailCert")
    Observable<ResponseModel> getEmailCert(@Body EmailBean bean);

    @POST("api/getAddress")
    Observable<AddressModel> getAddress();

    /**
     * Returns the same AddressModel as getAddress.
     */
    @POST("api/getAddressSubmit")
    Observable<AddressModel> getAddressSubmit(@Body AddressBean bean);

    @POST("api/getModifyCode")
    Observable<ResponseModel> getModifyCode(@Body ModifyPhoneCodeBean bean);

    @POST("api/getModifyCodeCheck")
    Observable<CheckCodeModel> getModifyCodeCheck(@Body ModifyPhoneCodeCheckBean bean);

    @POST("api/getModifyFace")
    Observable<ModifyCodeCheckModel> getModifyFace(@Body ModifyFaceBean bean);

    @POST("api/getModifyChangePhone")
    Observable<ResponseModel> getModifyChangePhone(@Body ModifyChangePhoneBean bean);

    @POST("api/getUpload")
    Observable<UploadModel> getUpload(@Body UploadBean bean);

    @POST("api/getUploadFace")
    Observable<UploadModel> getUploadFace(@Body UploadBean bean);

    /**
     * type is put into the URL path, and the UploadBean goes in the body.
     */
    @POST("api/getUploadOther/{type}")
    Observable<ResponseModel> getUploadOther(@Path("type") String type, @Body UploadBean bean);

    /**
     * Front and back calls take the same UploadBean and answer with IdcardModel.
     */
    @POST("api/getIdcardFront")
    Observable<IdcardModel> getIdcardFront(@Body UploadBean bean);

    @POST("api/getIdcardBack")
    Observable<IdcardModel> getIdcardBack(@Body UploadBean bean);

    @POST("api/getIdcardSubmit")
    Observable<SubmitIdcardModel> getIdcardSubmit(@Body IdcardSubmitBean bean);

    @POST("api/getZhiMaCertInfo")
    Observable<ZhiMaCertModel> getZhiMaCertInfo(@Body ZhiMaCertInfoBean bean);

    @POST("api/getZhiMaQuery")
    Observable<ResponseModel> getZhiMaQuery(@Body ZhiMaCertBean bean);

    @POST("api/getSubmitVerify")
    Observable<ResponseModel> getSubmitVerify(@Body FinalIdcardVerifyBean bean);

    @POST("api/getCertIndex")
    Observable<CertIndexModel> getCertIndex();

    @POST("api/getLimuApi")
    Observable<LimuAccountModel> getLimuApi();

    @POST("api/getLimuSign")
    Observable<LimuSignModel> getLimuSign(@Body LimuSignBean bean);

    /**
     * getLimuToken, getMobileLogin and getMobileCode all answer with LimuIndexModel.
     */
    @POST("api/getLimuToken")
    Observable<LimuIndexModel> getLimuToken(@Body LimuTokenBean bean);

    @POST("api/getBankList")
    Observable<BankListModel> getBankList();

    @POST("api/getCodeSms")
    Observable<ResponseModel> getCodeSms(@Body CodeBean bean);

    @POST("api/getBindBank")
    Observable<ResponseModel> getBindBank(@Body BindBankBean bean);

    @POST("api/getBankCheck")
    Observable<BankCheckModel> getBankCheck();

    @POST("api/getBankImage")
    Observable<BankImageModel> getBankImage(@Body BankImageBean bean);

    /**
     * PageBean pages this call, getOrderList and getDealList; getArtileList uses CurrentPageBean
     * instead.
     */
    @POST("api/getAccountLogs")
    Observable<AccountLogsModel> getAccountLogs(@Body PageBean bean);

    @POST("api/getAccountDetail")
    Observable<AccountDetailModel> getAccountDetail(@Body AccountDetailBean bean);

    @POST("api/getRechargeList")
    Observable<RechargeSelectModel> getRechargeList();

    @POST("api/getPayType")
    Observable<PayTypeModel> getPayType(@Body PayTypeBean bean);

    @POST("api/getRecharge")
    Observable<RechargeModel> getRecharge(@Body RechargeBean bean);

    @POST("api/getPaymentResult")
    Observable<ResponseModel> getPaymentResult(@Body PaymentResultBean bean);

    /**
     * Uses the same RechargeBean and RechargeModel as getRecharge.
     */
    @POST("api/getWithdraw")
    Observable<RechargeModel> getWithdraw(@Body RechargeBean bean);

    @POST("api/getAdvanceShare")
    Observable<AdvanceShareModel> getAdvanceShare(@Body AdvanceShareBean bean);

    @POST("api/getReportProducts")
    Observable<ReportProductModel> getReportProducts();

    /**
     * getReportUpdate and getExpertAnalysis both send ReportProducesBean.
     */
    @POST("api/getReportUpdate")
    Observable<ReportProductModel> getReportUpdate(@Body ReportProducesBean bean);

    @POST("api/getReportOrder")
    Observable<ReportOrderModel> getReportOrder(@Body ReportOrderBean bean);

    @POST("api/getReportPay")
    Observable<ResponseModel> getReportPay(@Body ReportPayBean bean);

    @POST("api/getExpertAnalysis")
    Observable<ExpertAnalysisModel> getExpertAnalysis(@Body ReportProducesBean bean);

    @POST("api/getExpertOrders")
    Observable<ExpertOrdersModel> getExpertOrders(@Body ExpertOrdersBean bean);

    /**
     * Takes a NoticesnBean.
     */
    @POST("api/getExpertBalance")
    Observable<ExpertBalanceModel> getExpertBalance(@Body NoticesnBean bean);

    @POST("api/getOrderList")
    Observable<OrderListModel> getOrderList(@Body PageBean bean);

    @POST("api/getReportUse")
    Observable<ResponseModel> getReportUse(@Body UseReportBean bean);

    @POST("api/getReportAddress")
    Observable<ReportAddressModel> getReportAddress(@Body ReportAddressBean bean);

    /**
     * Answers with the same ReportAddressModel as getReportAddress.
     */
    @POST("api/getSingleUrl")
    Observable<ReportAddressModel> getSingleUrl(@Body SingleUrlBean bean);

    @POST("api/getReportMenu")
    Observable<ReportMenuModel> getReportMenu();

    @POST("api/getCreatePdf")
    Observable<CreatePdfModel> getCreatePdf(@Body CreatePdfBean bean);

    /**
     * getAllReportAddress and getSendEmail both send SendEmailBean.
     */
    @POST("api/getAllReportAddress")
    Observable<AllReportAddressModel> getAllReportAddress(@Body SendEmailBean bean);

    @POST("api/getSendEmail")
    Observable<ResponseModel> getSendEmail(@Body SendEmailBean bean);

    @POST("api/getCallRecord")
    Observable<CallLogRecordModel> getCallRecord();

    @POST("api/getDealApply")
    Observable<DealApplyModel> getDealApply();

    @POST("api/getDealSubmit")
    Observable<DealStatusModel> getDealSubmit(@Body DealSubmitBean bean);

    @POST("api/getDealList")
    Observable<DealListModel> getDealList(@Body PageBean bean);

    @POST("api/getContractDetail")
    Observable<ContractDetailModel> getContractDetail(@Body ContractDetailBean bean);

    @POST("api/getIndex")
    Observable<IndexModel> getIndex();

    @POST("api/getArtileList")
    Observable<ArticleListModel> getArtileList(@Body CurrentPageBean bean);

    @POST("api/getQuestions")
    Observable<QuestionModel> getQuestions();

    @POST("api/getSuggestType")
    Observable<SuggestTypeModel> getSuggestType();

    @POST("api/getSuggestSubmit")
    Observable<ResponseModel> getSuggestSubmit(@Body SuggestSubmitBean bean);

    @POST("api/getSetPass")
    Observable<ResponseModel> getSetPass(@Body SetPassBean bean);

    @POST("api/getQuestionDetail")
    Observable<QuestionDetailModel> getQuestionDetail(@Body QuestionDetailBean bean);

    /**
     * PhoneIdentityActivity's first step; location.input in the answer decides whether a password
     * is needed.
     */
    @POST("api/getPhoneLocation")
    Observable<PhoneLocationModel> getPhoneLocation(@Body CodeBean bean);

    /**
     * A mobile number and a password, which is empty when not needed. The answer goes to the same
     * onResult handler as getMobileCode.
     */
    @POST("api/getMobileLogin")
    Observable<LimuIndexModel> getMobileLogin(@Body MobileLoginBean bean);

    /**
     * Carries the token from the previous sms or img answer together with the typed code.
     */
    @POST("api/getMobileCode")
    Observable<LimuIndexModel> getMobileCode(@Body MobileCodeBean bean);

    /**
     * All five Chsi calls send ChsiBean; each fills only the fields it needs.
     */
    @POST("api/getChsiImgCode")
    Observable<ChsiModel> getChsiImgCode(@Body ChsiBean bean);

    @POST("api/getChsiPwdType")
    Observable<ChsiPwdModel> getChsiPwdType(@Body ChsiBean bean);

    @POST("api/getChsiRetrieveByEmail")
    Observable<ChsiModel> getChsiRetrieveByEmail(@Body ChsiBean bean);

    @POST("api/getChsiRetrieveByPhone")
    Observable<ChsiModel> getChsiRetrieveByPhone(@Body ChsiBean bean);

    @POST("api/getChsiRetrieveByPhone2")
    Observable<ChsiModel> getChsiRetrieveByPhone2(@Body ChsiBean bean);
}
