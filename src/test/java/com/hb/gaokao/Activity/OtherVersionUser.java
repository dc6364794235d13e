package com.hb.gaokao.Activity;

import android.app.Activity;
import android.app.Application;

import com.hb.gaokao.Bean.ConfigBean;
import com.hb.gaokao.UserApplication;
import com.hb.gaokao.server.ReplacementServer;

import org.robolectric.RuntimeEnvironment;

import api.ApiService;
import config.AppConfig;
import util.RetrofitClient;

/**
 * A signed-in user of the other version, set up as the program holds one: the token saved under "token" (read by
 * UserApplication), the server's config loaded into AppConfig through ApiService as the main shell loads it, and the
 * profile that the login copies into AppConfig, taken from the server's record of that user.
 */
final class OtherVersionUser {

    private OtherVersionUser() {
    }

    static ReplacementServer.User signIn(ReplacementServer server, String province, String type, int score) {
        ReplacementServer.User user = new ReplacementServer.User();
        user.token = "token-" + score + "-" + Math.abs((province + type).hashCode());
        user.born = province;
        user.type = type;
        user.score = String.valueOf(score);
        server.usersByToken.put(user.token, user);
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("token", Activity.MODE_PRIVATE).edit().putString("token", user.token).commit();
        ((UserApplication) app).onCreate();

        ConfigBean.DataBean config = RetrofitClient.getRetrofit("https://backend.example/").create(ApiService.class)
                .config().blockingFirst().getData();
        AppConfig.provinces.clear();
        AppConfig.provinces.addAll(config.getProvinces());
        AppConfig.features.clear();
        AppConfig.features.addAll(config.getFeatures());
        AppConfig.categories.clear();
        AppConfig.categories.addAll(config.getCategories());
        AppConfig.eduLevels.clear();
        AppConfig.eduLevels.addAll(config.getEduLevels());
        AppConfig.natures.clear();
        AppConfig.natures.addAll(config.getNatures());
        AppConfig.provinceName = province;
        AppConfig.score = score;
        AppConfig.subjects = type;
        for (ConfigBean.DataBean.ProvincesBean each : config.getProvinces()) {
            if (each.getProvince_name().equals(province)) {
                AppConfig.provinceCode = each.getProvince_code();
            }
        }
        return user;
    }
}
