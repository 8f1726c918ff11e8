/*
 * Collects everything returned about the signed-in user in one object: login token, storage quota,
 * profile, membership, third-party account bindings, server code and URL, the message-centre link
 * and activation data. Every field is reached only through a getter and setter pair, so a JSON
 * mapper or a caller can fill it by property name. toString hands the whole object to fastjson,
 * which walks the getters and also serialises the nested quota, profile and lists.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

public class NewUserInfoAllModel implements Serializable{
    /**
     * Fixed at 1 so Java serialization keeps reading earlier serialized instances as long as field
     * changes stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private String utoken; //	登录token
    private  storage storage;
    private NewUserInfoModel userInfo;
    private NewUserVipInfo vipInfo; // 会员信息
    private List<NewUserInfoThirdBind> third; // 第三方用户信息
    private String serverCode;
    private String serverUrl;
    private String serverLink; // 消息中心链接
    private NewUserActive active; //激活信息
    public String getUtoken() {
        return utoken;
    }
    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }

    /**
     * Returns the JSON form instead of a field dump; fastjson by default leaves out null fields,
     * so an unset token or link simply does not appear.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public storage getStorage() {
        return storage;
    }

    public void setStorage(storage storage) {
        this.storage = storage;
    }

    public NewUserInfoModel getUserInfo() {
        return userInfo;
    }
    public void setUserInfo(NewUserInfoModel userInfo) {
        this.userInfo = userInfo;
    }
    public NewUserVipInfo getVipInfo() {
        return vipInfo;
    }
    public void setVipInfo(NewUserVipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }
    public List<NewUserInfoThirdBind> getThird() {
        return third;
    }
    public void setThird(List<NewUserInfoThirdBind> third) {
        this.third = third;
    }

    public String getServerCode() {
        return serverCode;
    }

    public void setServerCode(String serverCode) {
        this.serverCode = serverCode;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getServerLink() {
        return serverLink;
    }

    public void setServerLink(String serverLink) {
        this.serverLink = serverLink;
    }

    public NewUserActive getActive() {
        return active;
    }

    public void setActive(NewUserActive active) {
        this.active = active;
    }

    /**
     * Storage quota figures held as doubles; as a non-static inner class, each instance is tied to
     * an enclosing NewUserInfoAllModel.
     */
    public class storage implements Serializable{
        private static final long serialVersionUID = 1L;
        private double total;	//	总空间
        private double used;	//	已使用
        /**
         * Stored as given and not derived from total minus used, so the two values are not kept
         * consistent here.
         */
        private double surplus;//	剩余空间
        private double free;//	免费空间

         @Override
         public String toString() {
             return JSON.toJSONString(this);
         }

        public double getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public double getUsed() {
            return used;
        }

        public void setUsed(double used) {
            this.used = used;
        }

        public double getSurplus() {
            return surplus;
        }

        public void setSurplus(double surplus) {
            this.surplus = surplus;
        }

        public double getFree() {
            return free;
        }

        public void setFree(double free) {
            this.free = free;
        }
    }

}
