/*
 * Carries VIP privilege text for each platform plus several goods-related strings. All are plain
 * strings with no defaults, and toString serializes every field through its getter with fastjson.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

/*
* VIP配置扩展信息
* */
public class AppFunctionVIPExtended implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Mobile and Windows text are kept as separate strings, and neither getter falls back to
     * another value when the field is null.
     */
    private String mobile_privileges;//VIP权限说明—移动端
    private String windows_privileges;//VIP权限说明—Windows
    private String goods_storage;//存储空间
    /**
     * goods_only, goods_active4 and goods_pricing are stored and returned unchanged. Like every
     * field here they stay null until set, and fastjson leaves null fields out of the toString
     * output.
     */
    private String goods_only;
    private String goods_active4;
    private String goods_pricing;

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getMobile_privileges() {
        return mobile_privileges;
    }

    public void setMobile_privileges(String mobile_privileges) {
        this.mobile_privileges = mobile_privileges;
    }

    public String getWindows_privileges() {
        return windows_privileges;
    }

    public void setWindows_privileges(String windows_privileges) {
        this.windows_privileges = windows_privileges;
    }

    public String getGoods_storage() {
        return goods_storage;
    }

    public void setGoods_storage(String goods_storage) {
        this.goods_storage = goods_storage;
    }

    public String getGoods_only() {
        return goods_only;
    }

    public void setGoods_only(String goods_only) {
        this.goods_only = goods_only;
    }

    public String getGoods_active4() {
        return goods_active4;
    }

    public void setGoods_active4(String goods_active4) {
        this.goods_active4 = goods_active4;
    }

    public String getGoods_pricing() {
        return goods_pricing;
    }

    public void setGoods_pricing(String goods_pricing) {
        this.goods_pricing = goods_pricing;
    }
}
