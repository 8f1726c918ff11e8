package com.dorrerio.happylife.common.config;

import com.dorrerio.happylife.common.utils.MkAdNeedKeep;

public class MkAdGlobalConfig implements MkAdNeedKeep{
    private boolean open = false;
    private boolean ad_no_show = true;
    private boolean sdk_city = false;
    private String[] no_ad_city = {"北京","上海","广州","深圳"};
    
    //穿插广告时间间隔
    private long ad_gap = 2 * 60 * 60L; //秒
    //穿插广告每日展示次数
    private long ad_limit = 5L;
    
    private String[] no_ad_manu;
    
    private boolean open_g = false;
    private long ad_hide_time = 24 * 60 * 60L; //秒
    
    private boolean open_wifi = false;
    //不显示关闭按钮时间
    private int close_btn = 3; //秒
    private boolean tip_show = false;
    private int volume_percent = 30;
    
    private String[] whiteList;
    
    //下载确认
    private int download_confirm = 0; //0为不需要确认，1为需要确认
    
    private boolean mute = true; //是否静音
    
    protected boolean toast_open = true; //系统Toast 开关
    
    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isAd_no_show() {
        return ad_no_show;
    }

    public void setAd_no_show(boolean ad_no_show) {
        this.ad_no_show = ad_no_show;
    }

    public long getAd_gap() {
        return ad_gap;
    }

    public void setAd_gap(long ad_gap) {
        this.ad_gap = ad_gap;
    }

    public boolean isOpen_g() {
        return open_g;
    }

    public void setOpen_g(boolean open_g) {
        this.open_g = open_g;
    }

    public long getAd_hide_time() {
        return ad_hide_time;
    }

    public void setAd_hide_time(long ad_hide_time) {
        this.ad_hide_time = ad_hide_time;
    }

    public boolean isOpen_wifi() {
        return open_wifi;
    }

    public void setOpen_wifi(boolean open_wifi) {
        this.open_wifi = open_wifi;
    }

    public int getClose_btn() {
        return close_btn;
    }

    public void setClose_btn(int close_btn) {
        this.close_btn = close_btn;
    }

    public boolean isTip_show() {
        return tip_show;
    }

    public void setTip_show(boolean tip_show) {
        this.tip_show = tip_show;
    }

    public String[] getNo_ad_city() {
        return no_ad_city;
    }

    public void setNo_ad_city(String[] no_ad_city) {
        this.no_ad_city = no_ad_city;
    }

    public String[] getNo_ad_manu() {
        return no_ad_manu;
    }

    public void setNo_ad_manu(String[] no_ad_manu) {
        this.no_ad_manu = no_ad_manu;
    }

    public int getVolume_percent() {
        return volume_percent;
    }

    public void setVolume_percent(int volume_percent) {
        this.volume_percent = volume_percent;
    }

    public long getAd_limit() {
        return ad_limit;
    }

    public void setAd_limit(long ad_limit) {
        this.ad_limit = ad_limit;
    }

    public String[] getWhiteList() {
        return whiteList;
    }

    public void setWhiteList(String[] whiteList) {
        this.whiteList = whiteList;
    }

    public boolean isSdk_city() {
        return sdk_city;
    }

    public void setSdk_city(boolean sdk_city) {
        this.sdk_city = sdk_city;
    }

    public int getDownload_confirm() {
        return download_confirm;
    }

    public void setDownload_confirm(int download_confirm) {
        this.download_confirm = download_confirm;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isToast_open() {
        return toast_open;
    }

    public void setToast_open(boolean toast_open) {
        this.toast_open = toast_open;
    }
}
