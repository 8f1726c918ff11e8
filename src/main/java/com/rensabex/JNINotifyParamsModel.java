/*
 * Holds one notification's values. Every private field has exactly one getter and one setter and
 * nothing else, so the class does no checks or conversion. The JSON keys come from these accessor
 * names, so renaming a getter or setter changes the keys and stops view tags written earlier from
 * reading back into that field.
 */
package com.rensabex;

/**
 * The values of one engine notification (a dimension variable, a view tag, a note setting ...).
 * View tags are kept as JSON through fastjson, which reads and writes the getters and setters.
 */
public class JNINotifyParamsModel {
    /**
     * Ints and doubles start at 0 and strings at null, so a notification that sets only some
     * values leaves the rest at these defaults, also after a JSON round trip.
     */
    private int flags;
    private String varName;
    private int valueInt;
    private double valueDouble;
    private String valueString;
    private int parmInt1;
    private int parmInt2;
    private int parmInt3;
    private String parmString1;
    private String parmString2;
    private String parmString3;
    private String strSpace;
    private double dOffsetX;
    private double dOffsetY;
    private double dScale;

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public String getVarName() {
        return varName;
    }

    public void setVarName(String varName) {
        this.varName = varName;
    }

    public int getValueInt() {
        return valueInt;
    }

    public void setValueInt(int valueInt) {
        this.valueInt = valueInt;
    }

    public double getValueDouble() {
        return valueDouble;
    }

    public void setValueDouble(double valueDouble) {
        this.valueDouble = valueDouble;
    }

    public String getValueString() {
        return valueString;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }

    public int getParmInt1() {
        return parmInt1;
    }

    public void setParmInt1(int parmInt1) {
        this.parmInt1 = parmInt1;
    }

    public int getParmInt2() {
        return parmInt2;
    }

    public void setParmInt2(int parmInt2) {
        this.parmInt2 = parmInt2;
    }

    public int getParmInt3() {
        return parmInt3;
    }

    public void setParmInt3(int parmInt3) {
        this.parmInt3 = parmInt3;
    }

    public String getParmString1() {
        return parmString1;
    }

    public void setParmString1(String parmString1) {
        this.parmString1 = parmString1;
    }

    public String getParmString2() {
        return parmString2;
    }

    public void setParmString2(String parmString2) {
        this.parmString2 = parmString2;
    }

    public String getParmString3() {
        return parmString3;
    }

    public void setParmString3(String parmString3) {
        this.parmString3 = parmString3;
    }

    public String getStrSpace() {
        return strSpace;
    }

    public void setStrSpace(String strSpace) {
        this.strSpace = strSpace;
    }

    /**
     * These three accessors use the lowercase-d form getdOffsetX. The getter and setter of a field
     * must keep matching names so fastjson pairs them into one property.
     */
    public double getdOffsetX() {
        return dOffsetX;
    }

    public void setdOffsetX(double dOffsetX) {
        this.dOffsetX = dOffsetX;
    }

    public double getdOffsetY() {
        return dOffsetY;
    }

    public void setdOffsetY(double dOffsetY) {
        this.dOffsetY = dOffsetY;
    }

    public double getdScale() {
        return dScale;
    }

    public void setdScale(double dScale) {
        this.dScale = dScale;
    }
}
