package com.hb.gaokao;

import com.hb.gaokao.model.data.CheckedBean;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide settings and the state shared between screens. Every field is static and mutable; the
 * Strings start as "" so callers can use them before the server has answered.
 */
public class Constants {
    // 服务器地址：只写协议和主机（不带路径和结尾的"/"），Retrofit 和 BASE_URL + "/v2/gaokao/..." 都能用；
    // 测试和运行时改成本机的服务器
    public static String BASE_URL = "https://api.gaokao.example";

    // init 接口返回的 token（请求头 Authorization 用）
    public static String TOKEN = "";
    /**
     * Every field here is static and shared by all screens. A write anywhere is seen everywhere,
     * with no synchronization.
     */
    public static String UserId = "";
    public static String VIP_PNG = "";
    public static String UNVIP_PNG = "";
    public static String COUPON_PNG = "";

    // 隐私政策、用户协议页面地址
    public static String policy = "";
    public static String protocol = "";

    // 设备信息（init 接口上报）
    public static String IMEI = "";
    public static String MAC = "";
    public static String ANDROID_ID = "";
    public static String OAID = "";
    public static String BRAND = "";
    public static String MODEL = "";
    /**
     * These ints start at 0 rather than "", so 0 means the value has not been filled in yet.
     */
    public static int OS_VERSION;
    public static int OS_TYPE;
    public static String SERIAL_NO = "";
    public static String VENDOR = "";

    // 上报给服务器的应用标识和产品 id
    public static final String AppTag = "gaokao";
    /**
     * AppTag and ProductId are the only final values here, and they never change at runtime.
     */
    public static final String ProductId = "1";

    // 用户信息
    public static String UserName = "";
    public static String UserHead = "";
    public static boolean isLogin;
    public static boolean isVip;
    // 生源地、分数、科类
    public static String UserBorn = "";
    public static String UserScore = "";
    public static String UserType = "";

    // 意向地区、意向专业
    public static List<CheckedBean> intentCity = new ArrayList<>();
    /**
     * Each list is one shared instance. Changes made through a held reference are seen everywhere,
     * but reassigning the field leaves old references on the old list.
     */
    public static List<String> intentProfession = new ArrayList<>();

    // 优惠券
    public static boolean isCoupon;
    public static boolean isRemainTimeSecond;
    public static boolean submitCouponSuccess;
    // 优惠剩余时间，单位毫秒
    public static long remainTimeSecond;
}
