/*
 * Describes toolbar update settings: an int visibility switch, a toolbar version id and the list
 * of places where the toolbar is shown. isShowFavNow turns the switch into a boolean.
 */
package com.stone.app.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
* 工具栏自动更新接口
* */
public class AppParamsFav implements Serializable {
    private static final long serialVersionUID = 1L;
    private int isShowFav = 0;//是否显示收藏栏目，默认不展示
    private String favId = "0";//工具栏版本ID，默认0
    /**
     * Starts as an empty mutable list, but setShowLocal can replace it with null or with whatever
     * list the caller passes.
     */
    private List<String> showLocal = new ArrayList<>();//工具栏展示地方，移动端传入：“mobile”

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public boolean isShowFavNow() {
        // Only the value 1 counts as shown; 0 and every other number give false.
        return isShowFav == 1;
    }

    public int getIsShowFav() {
        return isShowFav;
    }

    public void setIsShowFav(int isShowFav) {
        this.isShowFav = isShowFav;
    }

    public String getFavId() {
        return favId;
    }

    public void setFavId(String favId) {
        this.favId = favId;
    }

    public List<String> getShowLocal() {
        return showLocal;
    }

    public void setShowLocal(List<String> showLocal) {
        this.showLocal = showLocal;
    }
}
