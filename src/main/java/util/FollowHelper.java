/*
 * Wraps three like endpoints of the service API: a single item's count, the followed subset of a
 * page of ids, and a server-side toggle. Each call runs on the io scheduler and delivers on the
 * main thread to whichever listener is registered at that moment. Counts go to the count listener
 * and toggle results go to the state listener. loadFollowState also appends the followed ids to
 * the shared AppConfig.followList. Errors are only logged, so no listener hears about a failure.
 */
package util;

import android.util.Log;

import com.hb.gaokao.Bean.LikeBean;
import com.hb.gaokao.Bean.LikeResultBean;

import java.util.ArrayList;

import api.ApiService;
import config.AppConfig;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import observer.BaseObserver;

/**
 * 关注/取消关注。type 是 likable_type："college"、"news"、"career"。
 * 结果在主线程交给监听：关注数给 FollowCountListener，点击后的状态给 FollowStateListener（"liked" 为已关注）。
 */
public class FollowHelper {

    private static final String TAG = "FollowHelper";

    /**
     * Both listeners are optional; when one is null, its results are dropped.
     */
    private FollowCountListener followCountListener;
    private FollowStateListener followStateListener;

    public void setFollowCountListener(FollowCountListener listener) {
        followCountListener = listener;
    }

    public void setFollowStateListener(FollowStateListener listener) {
        followStateListener = listener;
    }

    /**
     * Creates a new ApiService per call over the Retrofit that RetrofitClient caches for this base
     * url.
     */
    private ApiService api() {
        return RetrofitClient.getRetrofit("https://api.service.example/").create(ApiService.class);
    }

    /**
     * 查询当前用户对这一项的关注数，大于 0 即已关注。
     */
    public void checkFollow(String type, int id) {
        api().getLikeCount(type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LikeResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LikeResultBean bean) {
                        // A response without data reaches no listener.
                        if (followCountListener != null && bean.getData() != null) {
                            followCountListener.onFollowCount(bean.getData().getCount());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "checkFollow: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 查询这一页里哪些已关注，把它们的 id 追加到 AppConfig.followList（页面打开时自己清空），
     * 然后把这一页的关注数交给 FollowCountListener。
     */
    public void loadFollowState(String type, ArrayList<Integer> ids) {
        api().getLikeState(type, ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LikeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LikeBean bean) {
                        // count stays 0 when data is missing, so the listener still hears 0. For
                        // ids [3, 5, 8] with 5 and 8 followed, both are appended and 2 is
                        // reported.
                        int count = 0;
                        if (bean.getData() != null) {
                            AppConfig.followList.addAll(bean.getData());
                            count = bean.getData().size();
                        }
                        if (followCountListener != null) {
                            followCountListener.onFollowCount(count);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "loadFollowState: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 已关注就取消，未关注就关注，由后台按当前状态切换；新状态交给 FollowStateListener。
     */
    public void toggleFollow(String type, int id) {
        api().toggleLike(type, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<LikeResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LikeResultBean bean) {
                        // The UI learns the new state from the server's answer, not from flipping
                        // a local flag.
                        if (followStateListener != null && bean.getData() != null) {
                            followStateListener.onFollowState(bean.getData().getState());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "toggleFollow: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public interface FollowCountListener {
        void onFollowCount(int count);
    }

    public interface FollowStateListener {
        void onFollowState(String state);
    }
}
