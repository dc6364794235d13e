package observer;

import io.reactivex.Observer;

/**
 * 请求结果的观察者，各页面按需实现回调。
 */
public abstract class BaseObserver<T> implements Observer<T> {
}
