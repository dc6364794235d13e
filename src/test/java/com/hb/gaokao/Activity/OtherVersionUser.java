package com.hb.gaokao.Activity;

import android.content.Context;

import com.hb.gaokao.Bean.ConfigBean;
import com.hb.gaokao.Constants;
import com.hb.gaokao.UserApplication;
import com.hb.gaokao.server.ReplacementServer;

import org.robolectric.RuntimeEnvironment;

import api.ApiService;
import config.AppConfig;
import util.RetrofitClient;

/**
 * The state the other version's login and main shell leave for its screens: the saved token (read back by
 * UserApplication at the start) and the server's config in AppConfig (loaded as the main shell loads it).
 */
final class OtherVersionUser {

    /**
     * Only static helpers; no instances.
     */
    private OtherVersionUser() {
    }

    /** A user known to the server whose token the app saved at login; the app started since. */
    static ReplacementServer.User logIn(ReplacementServer server) {
        ReplacementServer.User user = new ReplacementServer.User();
        user.token = "token-of-a-logged-in-user";
        server.usersByToken.put(user.token, user);
        UserApplication app = (UserApplication) RuntimeEnvironment.getApplication();
        // commit writes synchronously so the onCreate below finds the token.
        app.getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("token", user.token).commit();
        // The application already ran onCreate before the token was saved; running it again makes
        // it read the token.
        app.onCreate();
        return user;
    }

    /** The provinces and filter options from the server's /api/config, as the main shell adds them to AppConfig. */
    static void loadConfig() {
        // blockingFirst makes the config call finish on the test thread before the lists are
        // filled.
        ConfigBean.DataBean config = RetrofitClient.getRetrofit("https://backend.example/").create(ApiService.class)
                .config().blockingFirst().getData();
        // The lists are static; clearing first keeps repeated calls from duplicating entries.
        AppConfig.provinces.clear();
        AppConfig.features.clear();
        AppConfig.natures.clear();
        AppConfig.categories.clear();
        AppConfig.eduLevels.clear();
        AppConfig.provinces.addAll(config.getProvinces());
        AppConfig.features.addAll(config.getFeatures());
        AppConfig.natures.addAll(config.getNatures());
        AppConfig.categories.addAll(config.getCategories());
        AppConfig.eduLevels.addAll(config.getEduLevels());
    }

    /** A logged-in user, no member, with the config loaded and the profile (province, subject type, score) that the
     *  login copies into AppConfig, kept on the server's record of that user too. */
    static ReplacementServer.User signIn(ReplacementServer server, String province, String type, int score) {
        ReplacementServer.User user = logIn(server);
        user.born = province;
        user.type = type;
        user.score = String.valueOf(score);
        Constants.isVip = false;
        loadConfig();
        AppConfig.provinceName = province;
        AppConfig.score = score;
        AppConfig.subjects = type;
        // If the province is not in the config, provinceCode keeps its earlier value; with
        // duplicates the last match wins.
        for (ConfigBean.DataBean.ProvincesBean each : AppConfig.provinces) {
            if (each.getProvince_name().equals(province)) {
                AppConfig.provinceCode = each.getProvince_code();
            }
        }
        return user;
    }
}
