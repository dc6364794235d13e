/*
 * Shared UI hooks that every feature View inherits alongside its own result callbacks.
 */
package com.hb.gaokao.interfaces;

public interface IBaseView {
    // 加载动画
    void loading(int visibility);
    // 提示框
    void tips(String tipStr);
}
