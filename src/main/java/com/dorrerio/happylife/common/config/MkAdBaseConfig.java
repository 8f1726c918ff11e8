package com.dorrerio.happylife.common.config;

import com.dorrerio.happylife.common.utils.MkAdNeedKeep;

/**
 * Settings shared by per-scene ad configs. Field names are snake_case like the config keys read
 * into MkAdConfig, so a rename can silently stop a value loading.
 */
public class MkAdBaseConfig implements MkAdNeedKeep {
    // 广告开关
    protected boolean open;
    /**
     * range, show_time and video_end_gap are kept as raw strings and parsed where they are used.
     */
    protected String range;
    protected String show_time;
    // 有效间隔
    protected long gap;
    // 展示次数限制
    protected int limit;
    // 按钮动画
    protected int btn_anim;
    protected String video_end_gap;
    // 视频广告源
    protected String video_ad_source;
    // 按钮文本
    protected String btn_text;
    // 场景名
    protected String scene_name;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public long getGap() {
        return gap;
    }

    public void setGap(long gap) {
        this.gap = gap;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getBtn_anim() {
        return btn_anim;
    }

    public void setBtn_anim(int btn_anim) {
        this.btn_anim = btn_anim;
    }

    public String getVideo_end_gap() {
        return video_end_gap;
    }

    public void setVideo_end_gap(String video_end_gap) {
        this.video_end_gap = video_end_gap;
    }

    public String getVideo_ad_source() {
        return video_ad_source;
    }

    public void setVideo_ad_source(String video_ad_source) {
        this.video_ad_source = video_ad_source;
    }

    public String getBtn_text() {
        return btn_text;
    }

    public void setBtn_text(String btn_text) {
        this.btn_text = btn_text;
    }

    public String getScene_name() {
        return scene_name;
    }

    public void setScene_name(String scene_name) {
        this.scene_name = scene_name;
    }
}
