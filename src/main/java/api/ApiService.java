package api;

import com.hb.gaokao.Bean.AllMajorBean;
import com.hb.gaokao.Bean.CareerDetailsBean;
import com.hb.gaokao.Bean.ConfigBean;
import com.hb.gaokao.Bean.EnrollmentInformationBean;
import com.hb.gaokao.Bean.ExaminationBean;
import com.hb.gaokao.Bean.LikeBean;
import com.hb.gaokao.Bean.LikeResultBean;
import com.hb.gaokao.Bean.MajorInfo;
import com.hb.gaokao.Bean.MajorScoreBean;
import com.hb.gaokao.Bean.MajorScoreConfigBean;
import com.hb.gaokao.Bean.NonuBean;
import com.hb.gaokao.Bean.OccupatinBean;
import com.hb.gaokao.Bean.SchoolBean;
import com.hb.gaokao.Bean.SearchMajorBean;
import com.hb.gaokao.Bean.SearchoccupatinBean;
import com.hb.gaokao.Bean.SignBean;
import com.hb.gaokao.Bean.TureAndFalseBean;
import com.hb.gaokao.Bean.UniversityInformationBean;
import com.hb.gaokao.Bean.VerificationCodeBean;
import com.hb.gaokao.Info.AppUpdateInfo;
import com.hb.gaokao.Info.BestUniversitiesInfo;
import com.hb.gaokao.Info.BatchLineConfigBean;
import com.hb.gaokao.Info.BatchLineInfo;
import com.hb.gaokao.Info.CollegeInfo;
import com.hb.gaokao.Info.FollowCollegeBean;
import com.hb.gaokao.Info.InspectionReprotInfo;
import com.hb.gaokao.Info.MajorInfoBean;
import com.hb.gaokao.Info.MyChooseInfo;
import com.hb.gaokao.Info.RankConfigInfo;
import com.hb.gaokao.Info.ReportImageInfo;
import com.hb.gaokao.Info.RequirementInfo;
import com.hb.gaokao.Info.SameScoreInfo;
import com.hb.gaokao.Info.TestInfo;
import com.hb.gaokao.Info.WXInfo;
import com.hb.gaokao.Info.YifenYiDuanInfo;
import com.hb.gaokao.Info.YouHuiInfo;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 后台接口。路径都是相对的，拼在 RetrofitClient 给的 base url 后面。
 */
public interface ApiService {

    //系统配置：省份、特色、类型、学历、性质
    @GET("api/config")
    Observable<ConfigBean> config();

    //检查更新，与 MVP 版本同一个接口
    @GET("v2/gaokao/upgrade")
    Observable<AppUpdateInfo> checkUpdate(@QueryMap Map<String, Object> params);

    //登录：mobile, code, device_id, package_tag
    @FormUrlEncoded
    @POST("api/login")
    Observable<SignBean> login(@FieldMap Map<String, Object> params);

    //获取短信验证码
    @FormUrlEncoded
    @POST("api/sms/code")
    Observable<VerificationCodeBean> getVerificationCode(@Field("mobile") String mobile);

    //保存个人信息：province_code, score, subjects, role, package_tag
    @FormUrlEncoded
    @POST("api/user/info")
    Observable<VerificationCodeBean> savePersonalInfo(@FieldMap Map<String, Object> params);

    //上传图片，字段名 file
    @Multipart
    @POST("api/upload/image")
    Observable<ReportImageInfo> uploadImage(@Part MultipartBody.Part file);

    //修改头像
    @FormUrlEncoded
    @POST("api/user/avatar")
    Observable<VerificationCodeBean> updateHeadImage(@Field("avatar") String url);

    //注销账号
    @FormUrlEncoded
    @POST("api/user/cancellation")
    Observable<VerificationCodeBean> submitCancellation(@Field("reason") String reason);

    //合作申请：name, mobile, code, wechat, province_name, city_name
    @FormUrlEncoded
    @POST("api/cooperation")
    Observable<VerificationCodeBean> submitCooperation(@FieldMap Map<String, Object> params);

    //优惠价格
    @GET("api/vip/price")
    Observable<YouHuiInfo> youhui();

    //兑换优惠码
    @FormUrlEncoded
    @POST("api/vip/coupon")
    Observable<VerificationCodeBean> verificationCode(@Field("code") String code);

    //微信支付下单
    @POST("api/vip/wxpay")
    Observable<WXInfo> wxPay();

    //全部专业
    @GET("api/majors")
    Observable<AllMajorBean> allMajors();

    //按名称搜专业
    @GET("api/majors/search")
    Observable<SearchMajorBean> searchMajor(@Query("name") String name);

    //职业分类
    @GET("api/careers")
    Observable<OccupatinBean> getOccupations();

    //按名称搜职业
    @GET("api/careers/search")
    Observable<SearchoccupatinBean> searchOccupation(@Query("name") String name);

    //职业详情
    @GET("api/careers/detail")
    Observable<CareerDetailsBean> getCareerDetails(@Query("career_id") int careerId);

    //名词解释
    @GET("api/words")
    Observable<NonuBean> getAllNouns();

    //找大学：perPage, page, orderField, orderBy, collegeName, features[i], categories[i], eduLevels[i], natures[i], provinceCodes[i]
    @GET("api/colleges")
    Observable<SchoolBean> getSchoolData(@QueryMap Map<String, Object> params);

    //按名称搜大学：collegeName
    @GET("api/colleges/search")
    Observable<CollegeInfo> searchCollege(@QueryMap Map<String, Object> params);

    //大学真假查询
    @GET("api/colleges/check")
    Observable<TureAndFalseBean> searchSchool(@Query("name") String name);

    //大学详情：college_id 或 college_name
    @GET("api/college/info")
    Observable<UniversityInformationBean> getCollegeInfo(@QueryMap Map<String, Object> params);

    //招生简章：college_id, page, perPage
    @GET("api/college/enrollments")
    Observable<EnrollmentInformationBean> getEnrollmentInformation(@QueryMap Map<String, Object> params);

    //招生计划的筛选项
    @GET("api/college/plan/config")
    Observable<MajorScoreConfigBean> getEnrollmentPlanConfig(@Query("college_id") int collegeId);

    //招生计划：college_id, province_name, batch, course, year, group
    @GET("api/college/plan")
    Observable<MajorScoreBean> getEnrollmentPlan(@QueryMap Map<String, Object> params);

    //院校专业计划：college_id, major_name, order, orderBy, eduLevels[i]
    @GET("api/college/major-plans")
    Observable<MajorInfoBean> getMajorInfo(@QueryMap Map<String, Object> params);

    //录取率测试：college_id, score, subjects, orderBy, edu_level
    @GET("api/acceptance/test")
    Observable<TestInfo> testAcceptance(@QueryMap Map<String, Object> params);

    //各省考试模式
    @GET("api/exam/modes")
    Observable<ExaminationBean> getExaminationModes();

    //批次线筛选项
    @GET("api/batch-line/config")
    Observable<BatchLineConfigBean> getBatchLineConfig(@Query("province_code") int provinceCode);

    //批次线：province_code, year, course
    @GET("api/batch-line")
    Observable<BatchLineInfo> getBatchLineInfo(@QueryMap Map<String, Object> params);

    //冲刺/稳妥/保底的数量
    @GET("api/rank/pass-level")
    Observable<MyChooseInfo> getMyChoose();

    //位次查询的筛选项
    @GET("api/rank/config")
    Observable<RankConfigInfo> getRankConfig(@Query("province_code") int provinceCode);

    //同分考生：provinceCode, year, course, score, bzType
    @GET("api/rank/same-score")
    Observable<SameScoreInfo> getSameScore(@QueryMap Map<String, Object> params);

    //一分一段：provinceCode, year, course, score, bzType
    @GET("api/rank/yfyd")
    Observable<YifenYiDuanInfo> getYifenYiDuan(@QueryMap Map<String, Object> params);

    //按条件生成志愿表：provinceCodes[], categories[], features[], majorNames[0..2]
    @FormUrlEncoded
    @POST("api/forms/requirements")
    Observable<RequirementInfo> queryRequirements(@FieldMap Map<String, Object> params);

    //提交志愿表：forms[i][index], forms[i][college_id], forms[i][college_name], forms[i][majors][k][index|major_name|majorscoreid]
    @FormUrlEncoded
    @POST("api/forms")
    Observable<VerificationCodeBean> submitForms(@FieldMap Map<String, Object> params);

    //志愿表检测报告
    @GET("api/forms/check-report")
    Observable<InspectionReprotInfo> getCheckReport(@Query("form_id") int formId);

    //志愿表录取报告
    @GET("api/forms/report")
    Observable<InspectionReprotInfo> getInspectionReport(@Query("form_id") int formId);

    //确认报告
    @FormUrlEncoded
    @POST("api/forms/confirm")
    Observable<VerificationCodeBean> submitReport(@Field("form_id") int formId);

    //关注列表：likable_type, page, perPage
    @GET("api/likes")
    Observable<FollowCollegeBean> getFollowList(@QueryMap Map<String, Object> params);

    //是否已关注，data.count 大于 0 即已关注
    @GET("api/likes/count")
    Observable<LikeResultBean> getLikeCount(@Query("likable_type") String type, @Query("likable_id") int id);

    //一组对象里已关注的 id
    @GET("api/likes/state")
    Observable<LikeBean> getLikeState(@Query("likable_type") String type, @Query("likable_ids[]") List<Integer> ids);

    //关注/取消关注，data.state 为 "liked" 即已关注
    @FormUrlEncoded
    @POST("api/likes/toggle")
    Observable<LikeResultBean> toggleLike(@Field("likable_type") String type, @Field("likable_id") int id);

    //开设某专业的院校，按排名：name 为专业名称（或其中几个字）
    @GET("api/majors/colleges")
    Observable<MajorInfo> getMajorColleges(@Query("name") String name);

    //最优志愿推荐：passLevel（1 冲刺 2 稳妥 3 保底）, features[i], categories[i], eduLevels[i], natures[i], provinceCodes[i], majorName
    @GET("api/recommend/colleges")
    Observable<BestUniversitiesInfo> getBestUniversities(@QueryMap Map<String, Object> params);
}
