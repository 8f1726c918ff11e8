/*
 * Holds one find hit: a position or sub-type flag, the find type code, a colour, the entity index,
 * editable text and whether it was changed. It is Serializable and prints itself as JSON in
 * toString. getnTypeString maps the type code to a label from the application instance's string
 * resources.
 */
package com.rensabex;

import com.alibaba.fastjson.JSON;
import com.caltedex.lite.R;
import com.rensabex.cmd.OCS_CMD_FIND_TYPE;
import com.stone.app.ApplicationStone;

import java.io.Serializable;

/**
 * 查找图元数据模型
 */
public class FindResultModel implements Serializable{

    /**
     * A fixed version id keeps serialized instances matching this class across builds that leave
     * the fields unchanged.
     */
    private static final long serialVersionUID = 1L;
    //    nRange;//字符串在原文字符串中的位置(如果nType为kFindTypeBlock|kFindTypeExtent，该参数用来记录type=0还是为1,其他情况下没有意义)
    private int nRange;
    //    nType;  //类型（对应OCS_CMD_FIND_TYPE）
    private int nType;
    //    color;//图元颜色
    private int color;
    //    nIndex;//nIndex对应图元的index
    private int nIndex;
    //    strContents;//可编辑的数据
    private String strContents;
    //    bReplaced;//是否动态修改过
    private boolean bReplaced;

    /**
     * A public no-argument constructor lets bean tools such as fastjson create an instance and
     * then fill it through the setters.
     */
    public FindResultModel(){

    }

    /**
     * Returns the object as a JSON string built by fastjson from its bean properties.
     */
    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }

    public String getStrContents() {
        return strContents;
    }

    public void setStrContents(String strContents) {
        this.strContents = strContents;
    }

    public int getnRange() {
        return nRange;
    }

    public void setnRange(int nRange) {
        this.nRange = nRange;
    }

    public int getnType() {
        return nType;
    }

    public void setnType(int nType) {
        this.nType = nType;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getnIndex() {
        return nIndex;
    }

    public void setnIndex(int nIndex) {
        this.nIndex = nIndex;
    }

    public boolean isbReplaced() {
        return bReplaced;
    }

    public void setbReplaced(boolean bReplaced) {
        this.bReplaced = bReplaced;
    }

    /**
     * Converts nType to an OCS_CMD_FIND_TYPE through covertEnum and returns the matching string
     * resource from the application instance. Any enum constant without a case gives an empty
     * string. If covertEnum returns null, the switch throws NullPointerException.
     */
    public String getnTypeString(){

        OCS_CMD_FIND_TYPE cmd_find_type = OCS_CMD_FIND_TYPE.covertEnum(nType);
        String nTypeString = "";
        switch (cmd_find_type){
//            启用元数据查找
            case kFindTypeAttribute:
                nTypeString = ApplicationStone.getInstance().getString(R.string.drawing_find_type_0_title);
                break;
//            启用标注查找
            case kFindTypeDim:
                nTypeString = ApplicationStone.getInstance().getString(R.string.drawing_find_type_1);
                break;
//            启用文字查找
            case kFindTypeText:
                nTypeString = ApplicationStone.getInstance().getString(R.string.drawing_find_type_2);
                break;
//            启用表格查找
            case kFindTypeTable:
                nTypeString = ApplicationStone.getInstance().getString(R.string.drawing_find_type_3_title);
                break;
//            启用块参照的文字和标注查找
            case kFindTypeLinkExplain:
                nTypeString = ApplicationStone.getInstance().getString(R.string.drawing_find_type_4);
                break;
//            启用外部参照的文字和标注查找
            case kFindTypeLink:
                nTypeString = ApplicationStone.getInstance().getString(R.string.drawing_find_type_5);
                break;
//            启用多重引线查找
            case KFindTypeMLeader:
                nTypeString = ApplicationStone.getInstance().getString(R.string.drawing_find_type_6);
                break;
//            启用多行文字查找
            case kFindTypeMtext:
                nTypeString = ApplicationStone.getInstance().getString(R.string.drawing_find_type_7);
                break;
//            搜索导致块参照、多段线、多线段等复合实体的子元素查找
            case kFindTypeBlock:
                nTypeString = ApplicationStone.getInstance().getString(R.string.drawing_find_type_8);
                break;
//            搜索通过显示范围查询
            case kFindTypeExtent:
                nTypeString = ApplicationStone.getInstance().getString(R.string.drawing_find_type_9);
                break;

        }

        return nTypeString;
    }

}
