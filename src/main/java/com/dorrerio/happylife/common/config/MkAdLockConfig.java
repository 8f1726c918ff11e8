package com.dorrerio.happylife.common.config;

public class MkAdLockConfig extends MkAdBaseConfig {
    private int lock_times;

    public MkAdLockConfig() {
        this.open = false;
        this.range = "0-255";
        this.show_time = "0-24";
        this.lock_times = 3;
        this.gap = 3600L;
        this.limit = 2;
        this.btn_anim = -1;
    }

    public int getLock_times() {
        return lock_times;
    }

    public void setLock_times(int lock_times) {
        this.lock_times = lock_times;
    }
}
