/*
 * Static fields hold state shared by every screen of the process. All initializers run once, when
 * the class is first loaded, so examDays is computed then and is not refreshed later; the
 * countdown timer is created then but started elsewhere.
 */
package config;

import com.hb.gaokao.Bean.ConfigBean;
import com.hb.gaokao.Info.AllMajorInfo;
import com.hb.gaokao.Info.VolunteerDataInfo;
import com.hb.gaokao.Info.VolunteerMajorInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import util.CountdownTimer;

/**
 * 全局状态：登录用户的信息、系统配置（省份、特色、类别等）、会员页的限时优惠倒计时。
 * 列表一开始就是空表，调用处直接 addAll / size / clear。
 */
public class AppConfig {

    /**
     * Strings default to null and booleans to false until a caller sets them.
     */
    public static String token;
    public static String processName;
    public static boolean certInitialized;
    public static String appName;

    // 登录时保存的用户信息
    public static String provinceName;
    /**
     * Numeric user fields default to 0 until set.
     */
    public static int provinceCode;
    public static String mobile;
    public static int score;
    public static String subjects;
    public static int deviceId;
    public static String headImageUrl;
    public static boolean isInfoModified;
    public static String passLevel;

    /**
     * 用户协议、隐私政策的页面地址。
     */
    public static String protocolUrl = "http://pages.example/page/445";
    public static String policyUrl = "http://pages.example/page/444";

    /**
     * 距离高考（每年6月7日）还有几天，至少两位，例如 "05"。
     */
    public static String examDays = daysToExam();

    /**
     * 会员页"限时优惠"的倒计时（24小时），应用启动时由 AppInitializer 开始。
     */
    public static CountdownTimer countdownTimer = new CountdownTimer(24 * 60 * 60 * 1000L);
    /**
     * false until set elsewhere.
     */
    public static boolean countdownFinished;

    // 系统配置
    public static List<ConfigBean.DataBean.ProvincesBean> provinces = new ArrayList<>();
    public static List<ConfigBean.DataBean.FeaturesBean> features = new ArrayList<>();
    public static List<ConfigBean.DataBean.CategoriesBean> categories = new ArrayList<>();
    public static List<ConfigBean.DataBean.EduLevelsBean> eduLevels = new ArrayList<>();
    public static List<ConfigBean.DataBean.NaturesBean> natures = new ArrayList<>();

    /**
     * Each list is filled by callers and never replaced here.
     */
    public static List<AllMajorInfo> allMajors = new ArrayList<>();
    public static List<VolunteerMajorInfo> colleges = new ArrayList<>();
    /**
     * 用户在院校专业计划页选的专业，按院校分组；存进偏好 "volunteer_major"，志愿表从那里读回。
     */
    public static List<VolunteerDataInfo> volunteerMajors = new ArrayList<>();
    /**
     * ScreenFragment makes volunteerMajors point at this same list object, after which both names
     * share one list.
     */
    public static List<VolunteerDataInfo> volunteerData = new ArrayList<>();
    /**
     * 已关注的 id。
     */
    public static List<String> followList = new ArrayList<>();

    /**
     * Both calendars are cut to midnight, so the difference is a whole number of days.
     */
    private static String daysToExam() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // The clone keeps the current year; only month and day are moved to June 7.
        Calendar exam = (Calendar) today.clone();
        exam.set(Calendar.MONTH, Calendar.JUNE);
        exam.set(Calendar.DAY_OF_MONTH, 7);
        // 今年的已经考过，就算到明年
        if (exam.before(today)) {
            exam.add(Calendar.YEAR, 1);
        }
        // Rounding absorbs a 23- or 25-hour day from a clock change; e.g. June 1 to June 7 is 6
        // days.
        long days = Math.round((exam.getTimeInMillis() - today.getTimeInMillis()) / (24 * 60 * 60 * 1000d));
        // Values under 10 get a leading zero, e.g. 6 gives "06", while 300 stays "300".
        return String.format(Locale.CHINA, "%02d", days);
    }
}
