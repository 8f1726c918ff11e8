/*
 * Converts, checks and formats the values typed into the drawing input panel, and reads and writes
 * the panel's drawing system variables. Feet, inch and fraction text is parsed into ArchData or
 * EngineerData fields by the formatString2…Part methods, and formatted back into strings by the
 * format…StringPart methods. checkInsertValue and deleteEditTextValue edit an EditText at its
 * cursor, following the same character rules. The getters and setters reach system variables
 * through ApplicationStone's JNI call object, and every setter follows its write with OnSaveState.
 * The remaining static helpers do plane geometry in degrees and wrap negative angles into a single
 * turn.
 */
package com.rensabex;

import android.text.TextUtils;
import android.widget.EditText;

import com.rensabex.cmd.OCS_CMD_MASK;
import com.stone.app.ApplicationStone;
import com.stone.tools.GCStringUtils;

import java.math.BigDecimal;
import java.util.Locale;

/**
 * 处理Panel展示数据的单位换算
 *
 */
public class InputPanelUtils {

	/**
	 * Pad imputPanel width
	 */
	public static float PANELSIZE_WIDTH_PAD = 1f;
	
	/**
	 * Phone imputPanel width
	 */
	public static float PANELSIZE_WIDTH_PHONE = 1f;
	
	/**
	 * Names of drawing system variables; the OSMODE text matches the literal that the snap methods
	 * below pass to GetSysVarInt and SetSysVarInt.
	 */
	public static final String PANEL_SETTING_SIMULATEDMOUSEENABLED = "SIMULATEDMOUSEENABLED";
	public static final String PANEL_SETTING_AUTOSnap = "AUTOSnap";
	public static final String PANEL_SETTING_OSMODE = "OSMODE";
	
	/**
	 * Names of unit, precision and angle system variables, usable as keys for
	 * getDrawingSystemValue and setDrawingSystemValue.
	 */
	public static final String PANEL_INSUNITS = "INSUNITS";
	public static final String PANEL_LUNITS = "LUNITS";
	public static final String PANEL_LUPREC = "LUPREC";
	public static final String PANEL_AUNITS = "AUNITS";
	public static final String PANEL_AUPREC = "AUPREC";
	public static final String PANEL_ANGDIR = "ANGDIR";
	public static final String PANEL_ANGBASE = "ANGBASE";
	public static final String PANEL_DYNPIFORMAT = "DYNPIFORMAT";
	public static final String PANEL_MEASURESCALE = "MEASURESCALE";

	/**
	 * Command option identifiers, each a command name, a hyphen, then the option; they are public
	 * and not final, so any class can reassign them.
	 */
	public static String CMD_TRIM_Undo = "CMD_TRIM-Undo";
	public static String CMD_EXTEND_Undo = "CMD_EXTEND-Undo";
	public static String CMD_MEASURE_Undo = "CMD_MEASURE-Undo";
	public static String CMD_OFFSET_Undo = "CMD_OFFSET-Undo";
	
	public static String CMD_PLINE_Undo = "CMD_PLINE-Undo";
	public static String CMD_PLINE_Close = "CMD_PLINE-Close";
	public static String CMD_PLINE_Line = "CMD_PLINE-Line";
	public static String CMD_PLINE_Arc = "CMD_PLINE-Arc";
	
	public static String CMD_AREA_Undo = "CMD_AREA-Undo";
	public static String CMD_AREA_New = "CMD_AREA-New";
	
	public static String CMD_SMARTPEN_Single = "CMD_SMARTPEN-Single";
	public static String CMD_SMARTPEN_Multi = "CMD_SMARTPEN-Multi";
	
	public static String Cancel = "Cancel";
	public static String Finish = "Finish";
	
	public static String CMD_CHAMFER_Undo = "CMD_CHAMFER-Undo";
	public static String CMD_LAYOFF_Undo = "CMD_LAYOFF-Undo";
	public static String CMD_FILLET_Undo = "CMD_FILLET-Undo";
	/**
	 * Read by OdaNormalAng; because it is public and not final, changing it changes every radian
	 * normalization in this class.
	 */
	public static double PI = 3.1415926535897932384626433832795;


	/**
	 *  remove decimal point ending with 0   
	 * @param strValue
	 * @return String
	 */
	public static String clearZeroAndDot(String strValue){
		// Only strings with a dot after index 0 are touched, so "100" keeps its zeros and ".500"
		// is returned as is. The "$" anchor makes the reluctant pattern still strip every trailing
		// zero: "12.500" becomes "12.5", and "12.000" becomes "12." and then "12".
		if(strValue.indexOf(".")>0){
			strValue = strValue.replaceAll("0+?$", "");//去掉多余的0  
			strValue = strValue.replaceAll("[.]$", "");//如最后一位是.则去掉  
		}
		return strValue;
	}
	
	/**
	 * Arch 2" 1/2 => 2.5 inches，3" => 3 inches
	 * @param mrData
	 * @return string value
	 */
	public static String formatInchStringPartAll(ArchData mrData){
		//1' 2" 1/2
		String strInch = String.format(Locale.ENGLISH,"%.0f'-%.0f %.0f/%d\"",mrData.mrFeet,mrData.mrInch,mrData.mrNume,mrData.mnDeno);
		// Picks one of three layouts, for example feet 1, inch 2, numerator 1 and denominator 2
		// gives 1'-2 1/2". A numerator or denominator of zero or less drops the fraction (1'-2").
		// Otherwise an inch of zero or less drops the inch (1'-1/2"). Every double is rounded to a
		// whole number by %.0f.
		if(mrData.mrNume<=0||mrData.mnDeno<=0){
			//1' 2"
			strInch = String.format(Locale.ENGLISH,"%.0f'-%.0f\"",mrData.mrFeet,mrData.mrInch);
		}else if(mrData.mrInch<=0){
			//1' 1/2"
			strInch = String.format(Locale.ENGLISH,"%.0f'-%.0f/%d\"",mrData.mrFeet,mrData.mrNume,mrData.mnDeno);
		}
		return strInch;
	}
	
	/**
	 * Feet only, rounded to a whole number, so 2.6 gives "3".
	 */
	public static String formatInchStringPart1(ArchData mrData){
		return String.format(Locale.ENGLISH,"%.0f",mrData.mrFeet);
	}

	/**
	 * Same three cases as formatInchStringPartAll without the feet: inch 1 with 3/8 gives "1 3/8",
	 * no valid fraction gives "1", and inch 0 with 3/8 gives "3/8".
	 */
	public static String formatInchStringPart2(ArchData mrData){
		String strRet = String.format(Locale.ENGLISH,"%.0f %.0f/%d",
                mrData.mrInch,mrData.mrNume,mrData.mnDeno);
		if(mrData.mrNume<=0||mrData.mnDeno<=0){
			strRet = String.format(Locale.ENGLISH,"%.0f",mrData.mrInch);
		}else if(mrData.mrInch<=0){
			//fraction
			strRet = String.format(Locale.ENGLISH,"%.0f/%d",mrData.mrNume,mrData.mnDeno);
		}
		return strRet;
	}
	
	/**
	 * convert engineer data to feet-inch string
	 * @param mrData
	 * @param intPoint
	 * @return string value
	 */
	public static String formatEngineerStringPartAll(EngineerData mrData,int intPoint){
		// Joins the trimmed feet and inch parts as feet, apostrophe, hyphen, inch, quote; feet 5
		// and inch 3.25 give 5'-3.25".
		String strEngineer="";
		strEngineer = clearZeroAndDot(String.format(Locale.ENGLISH,"%s'-%s\"",formatEngineerStringPart1(mrData),formatEngineerStringPart2(mrData)));

		return strEngineer;
	}
	
	public static String formatEngineerStringPart1(EngineerData mrData){
		// "%f" always prints six decimals, so 2.5 becomes "2.500000" before clearZeroAndDot
		// shortens it to "2.5".
		String strRet = String.format(Locale.ENGLISH,"%f",mrData.mrFeet);
		// drop trailing zeros and dot
		strRet = clearZeroAndDot(strRet);
	    return strRet;
	}
	
	public static String formatEngineerStringPart2(EngineerData mrData){
		// Same trimming as the feet part, applied to the inch value.
		String strRet = String.format(Locale.ENGLISH,"%f",mrData.mrInch);//mrData.mrInch=12 => 12.000000 => 12
		// drop trailing zeros and dot
		strRet = clearZeroAndDot(strRet);
	    return strRet;
	}
	

    // --------------------------------------------------------------
    // Check Input Value
    // --------------------------------------------------------------

    /**
     * Check textView value <br>
     * (1) check empty string <br>
     * (2) valid dot "." is not ending string <br>
     * <p/>
     * ONLY valid during input feet value
     *
     * @param setttingValue
     * @return true is valid ; false invalid
     */
    public static boolean checkEditTextDataValue(String setttingValue) {
        // After trimming, input is accepted when it has no space or slash, does not end in a dot,
        // has a hyphen only at index 0, and has at most one dot. So "-12.5" passes, while "12-",
        // "1.2.3" and "12." fail.
        boolean boolRet = false;
        try {
            setttingValue = setttingValue.trim();
            if (!TextUtils.isEmpty(setttingValue)) {
                if (!setttingValue.contains(" ") && !setttingValue.contains("/")) {
                    if (!setttingValue.endsWith(".")) {
                        if ((setttingValue.indexOf("-") > 0) || setttingValue.endsWith("-")) {
                            // "-" only allowed as leading sign
                        } else {
                            // 12.1.1 is invalid, 12 or 12.1 is valid
                            if (GCStringUtils.getSubStringCount2(setttingValue, ".") <= 1 &&
                                    GCStringUtils.getSubStringCount2(setttingValue, "-") <= 1) {
                                boolRet = true;
                            }
                        }
                    }
                }
            } else {
                // Empty or all-blank input counts as valid, so the field may be cleared.
                boolRet = true;
            }
        } catch (Exception e) {
            // A null argument fails at trim, lands here, and the method returns false.
            e.printStackTrace();
        }
        return boolRet;
    }

	/**
	 * parse feet string into Engineer data (no decimal point allowed)
	 * @param settingValue
	 * @param out_data
     * @return
	 */
	public static boolean formatString2EngineerDataPart3(String settingValue,EngineerData out_data) {
		// Whole-number feet parser: any dot, space or slash fails. A hyphen is allowed only once
		// and only as a leading sign, so a lone "-" fails because it also ends with the hyphen. On
		// a false result out_data is left unchanged.
		boolean boolRet = false;
		try {
			settingValue = settingValue.trim();
			if (!TextUtils.isEmpty(settingValue)) {
				//dot is not valid
				if (settingValue.contains(".")) {
					return false;
				}
				if (settingValue.contains(" ")||settingValue.contains("/")) {
					return false;
				}
				if(GCStringUtils.getSubStringCount2(settingValue, "-")>1){
					return false;
				}
				if ((settingValue.indexOf("-") > 0) || settingValue.endsWith("-")) {
					return false;
				}

				// formatString2Double turns unparsable text such as "abc" into 0, so that case
				// still stores 0 and returns true.
				out_data.mrFeet = formatString2Double(settingValue);
			} else {
				out_data.mrFeet = 0f;
			}
			boolRet = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return boolRet;
	}
	/**
	 * parse feet string into Engineer data
	 * @param settingValue
	 * @param out_data
     * @return
	 */
	public static boolean formatString2EngineerDataPart1(String settingValue,EngineerData out_data) {
		// Like formatString2EngineerDataPart3 but allows one dot that is not last, so "-3.5" and
		// ".5" (0.5) are accepted and "3." is rejected.
		boolean boolRet = false;
		try {
			settingValue = settingValue.trim();
			if (!TextUtils.isEmpty(settingValue)) {
				if (settingValue.contains(" ")||settingValue.contains("/")) {
					return false;
				}
				if(GCStringUtils.getSubStringCount2(settingValue, ".")>1){
					return false;
				}
				if (settingValue.endsWith(".")) {
					return false;
				}
				if(GCStringUtils.getSubStringCount2(settingValue, "-")>1){
					return false;
				}
				if ((settingValue.indexOf("-") > 0) || settingValue.endsWith("-")) {
					return false;
				}

				out_data.mrFeet = formatString2Double(settingValue);
			} else {
				out_data.mrFeet = 0f;
			}
			boolRet = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return boolRet;
	}
	/**
	 * parse inch string into Engineer data
	 * @param settingValue
	 * @param out_data
     * @return
	 */
	public static boolean formatString2EngineerDataPart2(String settingValue,EngineerData out_data) {
		// Inch parser: a hyphen anywhere fails, so inches cannot be negative; at most one dot, and
		// not as the last character.
		boolean boolRet = false;
		try {
			settingValue = settingValue.trim();
			if (!TextUtils.isEmpty(settingValue)) {
				if ((settingValue.contains("-")) || settingValue.contains(" ")||settingValue.contains("/")) {
					return false;
				}
				if(GCStringUtils.getSubStringCount2(settingValue, ".")>1){
					return false;
				}
				if (settingValue.endsWith(".")) {
					return false;
				}

				out_data.mrInch = formatString2Double(settingValue);
			} else {
				out_data.mrInch = 0f;
			}
			boolRet = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return boolRet;
	}

    /**
     * parse feet string into Arch data
     * @param settingValue
     * @param out_data
     * @return
     */
    public static boolean formatString2ArchDataPart1(String settingValue,ArchData out_data){
        // Whole-number feet for ArchData, with the same rules as formatString2EngineerDataPart3;
        // empty input stores 0 and returns true.
        boolean boolRet = false;
        try {
            settingValue = settingValue.trim();
            if (!TextUtils.isEmpty(settingValue)) {
                //dot is not valid
                if (settingValue.contains(".")||settingValue.contains(" ")||settingValue.contains("/")) {
                    return false;
                }
                if(GCStringUtils.getSubStringCount2(settingValue, "-")>1){
                    return false;
                }
                if ((settingValue.indexOf("-") > 0) || settingValue.endsWith("-")) {
                    return false;
                }
                out_data.mrFeet = formatString2Double(settingValue);
            } else {
                out_data.mrFeet = 0f;
            }
            boolRet = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return boolRet;
    }

    /**
     * parse inch and fraction string into Arch data
     * @param settingValue
     * @param out_data
     * @return
     */
    public static boolean formatString2ArchDataPart2(String settingValue,ArchData out_data){
        boolean boolRet = false;
        try {
            // The text is not trimmed, so a leading or trailing space or slash is rejected rather
            // than ignored. No dot or hyphen is allowed.
            if (!TextUtils.isEmpty(settingValue)) {
                //dot is not valid
                if (settingValue.contains(".")||settingValue.contains("-")||settingValue.startsWith(" ")||settingValue.startsWith("/")||settingValue.endsWith(" ")||settingValue.endsWith("/")) {
                    return false;
                }
                // At most one space and one slash, so input has the shape inch, inch space
                // fraction, or fraction alone.
                if(GCStringUtils.getSubStringCount2(settingValue, " ")>1||
                        GCStringUtils.getSubStringCount2(settingValue, "/")>1){
                    return false;
                }
                if (settingValue.contains(" ")&&
                        settingValue.contains("/")){
                    // The space must come before the slash, so "3/8 1" is rejected.
                    if((settingValue.indexOf(" ")>settingValue.indexOf("/")))
                        return false;
                }
                if (settingValue.contains("  ")||settingValue.contains(" /")||
                        settingValue.contains("/ ")||
                        settingValue.contains("//")){
                    return false;
                }

                // "3" sets only mrInch and "3/8" sets only mrNume and mnDeno; fields not written
                // keep whatever out_data already held. "1 3/8" sets inch 1, numerator 3 and
                // denominator 8.
                String[] singleValueString=settingValue.split(" ");
                switch (singleValueString.length) {
                    case 0:
                        out_data.mrInch = 0f;
                        out_data.mrNume = 0f;
                        out_data.mnDeno = 0;
                        break;
                    case 1:
                        // e.g. 3 or 3/8
                        if(singleValueString[0].contains("/")){
                            String[] fraction = singleValueString[0].split("/");
                            out_data.mrNume = formatString2Double(fraction[0]);
                            out_data.mnDeno = formatString2Int(fraction[1]);
                        }else{
                            out_data.mrInch = formatString2Double(singleValueString[0]);
                        }
                        break;
                    // If the second part has no slash, as in "1 3", fraction[1] throws and the
                    // method returns false, after mrInch and mrNume have already been written.
                    case 2:
                        // e.g. 1 3/8
                        out_data.mrInch = formatString2Double(singleValueString[0]);
                        String[] fraction = singleValueString[1].split("/");
                        out_data.mrNume = formatString2Double(fraction[0]);
                        out_data.mnDeno = formatString2Int(fraction[1]);
                        break;

                    default: break;
                }
            } else {
                out_data.mrInch = 0f;
                out_data.mrNume = 0f;
                out_data.mnDeno = 0;
            }
            boolRet = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return boolRet;
    }


    /**
     * A nudge of 1e-13 in the direction of the sign makes values stored just below a half round
     * away from zero. For example 2.675 is held as 2.67499999…; after the nudge, rounding to two
     * places gives 2.68 instead of 2.67. new BigDecimal(double) keeps the exact binary value,
     * which is why the nudge is needed.
     */
    public static double formatDouble(double n, int intLen) {
        // adjust min value
        n += Math.copySign(1e-13, n);
        BigDecimal b = new BigDecimal(n);
        double f1 = b.setScale(intLen, BigDecimal.ROUND_HALF_UP).doubleValue();
        return f1;
    }

    public static double formatString2Double(
            String numeric) {
        double out_insert = 0;
        try {
            // Only NumberFormatException is caught, so a null argument throws NullPointerException
            // to the caller.
            out_insert = Double.parseDouble(numeric);
        } catch (NumberFormatException e) {
            // unparsable input yields 0
        }
        return out_insert;
    }

    public static int formatString2Int(String intNumber) {
        int out_insert = 0;
        try {
            // If GCStringUtils.isDigital accepts the text and its trimmed length is over nine
            // characters, the result is Integer.MAX_VALUE without parsing. Otherwise
            // Integer.parseInt, which does not trim, yields the value, or 0 when it cannot parse.
            if (GCStringUtils.isDigital(intNumber)) {
                if (intNumber.trim().length() > 9) {
                    return Integer.MAX_VALUE;
                }
            }
            out_insert = Integer.parseInt(intNumber);
        } catch (NumberFormatException e) {
            // unparsable input yields 0
        }
        return out_insert;
    }

    public static String formatDouble2StringDrawing(double n) {
        // Formatting is left entirely to the native McdbDoubleToString, with unit and precision
        // both passed as -1.
        return McdbDoubleToString(n, -1, -1);
    }

    public static String formatDouble2StringReal(double n) {
        return formatDouble2String(n, 20);
    }

    public static String formatDouble2String(double n, int len) {
        // Prints len decimals and then strips trailing zeros, so n 1.25 with len 20 gives "1.25".
        String format = "%." + len + "f";
        String result = String.format(Locale.ENGLISH, format, n);
        result = InputPanelUtils.clearZeroAndDot(result);
        return result;
    }
    /**
	 * @param mEditText
	 * @param strValue
	 * @return
	 */
	public static boolean checkInsertValue(EditText mEditText, String strValue) {
		// Applies one keypad entry to the field and returns whether it was inserted. Each
		// character rule below returns false and leaves the text as it is.
		if (mEditText == null) {
			return false;
		}
		try {
			int  intCursorIndex = getEditTextCursorIndex(mEditText);
			// 选中索引开始
			int intStartIndex = mEditText.getSelectionStart();
			// 选中索引结束
			int intEndIndex = mEditText.getSelectionEnd();
			// 如果已经选中，清空
			if (intStartIndex != intEndIndex) {
				// Any selection clears the whole text, not just the selected part.
				mEditText.setText("");
			}

			// 获取编辑框text内容
			String currentStr = mEditText.getText().toString();
			int editTextLen = mEditText.getText().toString().length();
			
			if (!TextUtils.isEmpty(currentStr)) {
				// A hyphen not yet in the text is always placed at index 0, whatever the cursor
				// position, so it acts as a sign.
				if(strValue.endsWith("-")&&!currentStr.contains(strValue)){
					// "-" is always inserted at the front
					mEditText.getText().insert(0, strValue);
					return true;
				}
				
				// 不能在已有数字前插入0
				if (strValue.endsWith("0")
						&& editTextLen > 0 && intCursorIndex == 0) {
					if (GCStringUtils
							.isDigital(currentStr.substring(0, 1))) {
						return false;
					}
				}
				// 唯一的0后输入数字时替换该0
				if(editTextLen==1&&
						currentStr.substring(0, 1).endsWith("0")
						&&intCursorIndex==1&&GCStringUtils.isDigital(strValue)){
					// A lone "0" followed by a digit typed after it is replaced, so "0" then "5"
					// gives "5" and not "05".
					mEditText.setText("");
					currentStr = "";
				}
				//do not repeat add "." or separator => " "
				if((strValue.endsWith(".")||
						strValue.endsWith("-")||strValue.endsWith(" ")||
						strValue.endsWith("/"))
						&&currentStr.contains(strValue)){
					// Separators are single-use, so a second "." in "1.5" or a second space is
					// refused.
					return false;
				}
				if(intCursorIndex==0&&
						(strValue.endsWith(" ")||strValue.endsWith("/"))){
					return false;
				}
				if(strValue.endsWith("-")&&intCursorIndex>0){
					return false;
				}
				// This checks the end of the whole text, not the character before the cursor, so
				// "1 " followed by "/" is refused.
				if((strValue.endsWith(".")||strValue.endsWith(" ")
						||strValue.endsWith("/"))&&
						(currentStr.endsWith("-")||currentStr.endsWith(" ")
								||currentStr.endsWith("/"))){
					return false;
				}
				
			}else{//clear value
				//start value is not " " or "/"
				if((strValue.endsWith(" ")||strValue.endsWith("/"))){
					// An empty field cannot start with a space or slash.
					return false;
				}

			}
			// The cursor is read again because setText("") above may have moved it, and the first
			// index could then be past the end.
			mEditText.getText().insert(getEditTextCursorIndex(mEditText),
                    strValue);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;

	}

	/**
	 * @param mEditText
	 */
	public static void deleteEditTextValue(EditText mEditText) {
		// Acts as backspace: a selection is removed, otherwise the one character before the
		// cursor. A cursor at 0 does nothing, and any exception is ignored.
		try {
			if (mEditText != null
					&& mEditText.getText().toString().length() > 0) {
				int cursorIndex = getEditTextCursorIndex(mEditText);
				int startIndex = mEditText.getSelectionStart();
				int endIndex = mEditText.getSelectionEnd();
				// delete the selection, otherwise the character before the cursor
				if (startIndex != endIndex) {
					mEditText.getText()
							.delete(startIndex, endIndex);
				} else if (cursorIndex > 0) {
					mEditText.getText().delete(cursorIndex - 1,
                            cursorIndex);
				}
			}
		} catch (Exception e) {
		}

	}
	public static int getEditTextCursorIndex(EditText mEditText) {
		int intCursorIndex = 0;
		if(mEditText!=null){
			try {
				// If reading the selection throws, the fallback is the text length, which is the
				// end of the text; a null field gives 0.
				intCursorIndex =mEditText.getSelectionStart();					
			} catch (Exception e) {
				if (mEditText != null && mEditText.getText().toString().length() > 0) {
					intCursorIndex = mEditText.getText().toString().length();
				}
			}
		}
		return intCursorIndex;
	}

	/**
	 * is Show PanelView
	 *
	 */
	public static boolean getPanelShowStatus() {
		// Only a stored value of exactly 1 counts as shown.
		return ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("PANELENABLED") == 1 ? true
				: false;
	}

	/**
	 * set whether show panelView
	 *
	 */
	public static void setPanelShowStatus(boolean boolSwitch) {
		// Every setter in this class writes the variable and then calls OnSaveState.
		ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt("PANELENABLED",
				boolSwitch == true ? 1 : 0);
		ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
	}

	/**
	 * Is simulation mode 模拟鼠标方式
	 *
	 */
	public static boolean getSimulationMouse(){
		return ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("SIMULATEDMOUSEENABLED") == 1 ? true : false;
	}
	
	/**
	 * set whether simulation mode
	 *
	 */
	public static void setSimulationMouse(boolean boolSwitch){
		ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt("SIMULATEDMOUSEENABLED", boolSwitch == true ? 1 : 0);
		ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
	}
	
	/**
	 * get Snap-on appeared boolean
	 *
	 */
	public static boolean getObjectSnap(){
		// Object snap counts as on when bit 0x4000 (16384) of OSMODE is clear.
		return ((ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("OSMODE") & 16384) != 0) ? false : true;
	}
	
	/**
	 * set Snap-on appeared
	 *
	 */
	public static void setObjectSnap(boolean boolSwitch){
		int OSMODE = ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("OSMODE");
		int OSMODE_new = 0;
		if(boolSwitch) // bit 0x4000 turns object snap off
		{                                               
			// Enabling clears only bit 0x4000, so OSMODE 0x4025 becomes 0x0025; disabling sets it,
			// and all other mode bits are kept.
			OSMODE_new = OSMODE & 0xFFFFBFFF;
		}
		else
		{
			OSMODE_new = OSMODE | 0x4000;
		}
		
		ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt("OSMODE", OSMODE_new);
		ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
	}
	/**
	 * get ObjectSnap mode switch
	 * @param _mask
	 *
	 */
	public static boolean getObjectSnapMode(OCS_CMD_MASK _mask){
		// True only when every bit of the mask is set, so a mask with several bits needs all of
		// them.
		return (ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("OSMODE") & _mask.toInt()) == _mask.toInt() ? true : false;
	}
	
	/**
	 * set ObjectSnap mode switch
	 * @param _mask
	 *
	 */
	public static void setObjectSnapMode(OCS_CMD_MASK _mask,boolean boolSwitch){
		int _val = ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("OSMODE");
		// Read-modify-write that sets or clears just the mask bits in OSMODE.
		_val = boolSwitch? (_val | _mask.toInt()) : (_val& ~_mask.toInt());
		ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt("OSMODE", _val);
		ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
	}

	/**
	 * get objectsnap tracking
	 *
	 */
	public static boolean getObjectSnapTracking(){
		// Tracking is bit 0x10 of AUTOSNAP; its setter changes only that bit.
		return (ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("AUTOSNAP") & 0x10) == 16 ? true : false;
	}
	
	/**
	 * set onjectsnap tracking
	 *
	 */
	public static void setObjectSnapTracking(boolean boolSwitch){
		int _val = ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("AUTOSNAP");
		_val = boolSwitch ? (_val | 0x10) : (_val & ~0x10);
		ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt("AUTOSNAP", _val);
		ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
	}
	
	/**
	 * get polaraxistracking
	 *
	 */
	public static boolean getPolarAxisTracking(){
		// Polar tracking is bit 8 of AUTOSNAP, separate from the 0x10 bit used for object snap
		// tracking.
		return (ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("AUTOSNAP") & 8) == 8 ? true : false;
	}
	
	/**
	 *  set polaraxistracking
	 *
	 */
	public static void setPolarAxisTracking(boolean boolSwitch){
		int _val = ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt("AUTOSNAP");
		_val = boolSwitch ? (_val | 8) : (_val & ~8);
		ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt("AUTOSNAP", _val);
		ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
	}
	
	/**
	 * get system value
	 * @param strKey
	 *
	 */
	public static int getDrawingSystemValue(String strKey) {
		// Reads any integer system variable by name, such as the PANEL_ keys above.
		return ApplicationStone.getInstance().getJNIMethodCall().GetSysVarInt(strKey);
	}
	
	/**
	 * set system value
	 * @param strKey
	 *
	 */
	public static void setDrawingSystemValue(String strKey,int intValue) {
		ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt(strKey,intValue);
		ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
	}
	
	/**
	 * get system double value
	 * @param strKey
	 *
	 */
	public static double getDrawingSystemValueDouble(String strKey){
		return ApplicationStone.getInstance().getJNIMethodCall().GetSysVarDouble(strKey);
	}
	
	/**
	 *  set system double value
	 * @param strKey
	 * @param dbValue
	 *
	 */
	public static void setDrawingSystemValueDouble(String strKey,double dbValue){
		ApplicationStone.getInstance().getJNIMethodCall().SetSysVarDouble(strKey,dbValue);
		ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
	}
	
	/**
	  * radian to angle string
	  * @param radianValue
	  * @param unit angular type
	  * @param prec angular precition
	  *
	  */
	 public static String showRadianToAngleString(double radianValue,int unit,int prec){
		// The native McdbAngleToString builds the text from the radian value with the given angle
		// unit and precision.
		return ApplicationStone.getInstance().getJNIMethodCall().McdbAngleToString(radianValue,unit,prec);
	 }
	 
	 /**
	  * radian to angle string
	  * @param radianValue
	  * @param unit
	  * @param prec
	  * @param flag
	  *
	  */
	 public static String showRadianToAngleStringEx(double radianValue,int unit,int prec,int flag){
		return ApplicationStone.getInstance().getJNIMethodCall().McdbAngleToStringEx(radianValue,unit,prec,flag);
	 }
	 
	 /**
	  * any to string
	  * @param val
	  * @param unit
	  * @param prec
	  *
	  */
	 public static String McdbDoubleToString(double val,int unit,int prec) {
		 return ApplicationStone.getInstance().getJNIMethodCall().McdbDoubleToString(val, unit, prec);
	 }

	 /**
	  * get measure ignore Z value
	  */
	 public static boolean getPanelMeasureIgnoreZ(){
		 // Only a stored 1 means the Z value is ignored.
		 return ApplicationStone.getInstance().getJNIMethodCall()
				 .GetSysVarInt("MEASUREIGNOREZ") == 1 ? true : false;
	 }
	 
	 /**
	  * set measure ignore Z value
	 * @param boolSwitch :true:ignore z
	  */
	 public static void setPanelMeasureIgnoreZ(boolean boolSwitch){
		 ApplicationStone.getInstance().getJNIMethodCall().SetSysVarInt("MEASUREIGNOREZ",
				 boolSwitch == true ? 1 : 0);
		 
		 ApplicationStone.getInstance().getJNIMethodCall().OnSaveState();
	 }

    /*get deltaX value
    * @param x
    * @param y
    * @param newX
    * @param newY
    * @return
    */
    public static double getDeltaX(double x,double y,double newX,double newY){
        // Signed change in x from the old point to the new one; x 2 to 5 gives 3.
        double rx = newX-x;
        return rx;
    }

    /*get deltaY value
    * @param x
    * @param y
    * @param newX
    * @param newY
    * @return
    */
    public static double getDeltaY(double x,double y,double newX,double newY){
        // Signed change in y from the old point to the new one.
        double rx = newY-y;
        return rx;
    }

    /*get Rectangle value
   * @param x
   * @param y
   * @param width : deltaX
   * @param height : deltaY
   * @return
   */
    public static double[] getRectPoint2(double x,double y, double width, double height){
        // Adds the width and height to the base point to get the opposite corner, which may lie
        // left of or below the base when a delta is negative.
        double[] r = new double[2];
        r[0] = width + x ;
        r[1] = height + y ;
        return r;
    }

    /**
     * get length
     * @return
     */
    public static double getLength(double x,double y, double x2,double y2) {
        // Euclidean distance; (0,0) to (3,4) gives 5.
        double dx = x2 - x;
        double dy = y2 - y;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * get circle radius
     * @param x 圆心点
     * @param y 圆心点
     * @param x2 被计算点
     * @param y2 被计算点
     * @return
     */
    public static double getCircleRadius(double x, double y, double x2, double y2) {
        // The radius is the distance from the centre to the given point.
        return getLength(x,y, x2,y2);
    }

    /**
     * get angle（0-360）
     * @param x1 直线起点
     * @param y1 起点
     * @param x2 直线终点
     * @param y2 终点
     * @return 角度（0-360）
     */
    public static double getAngle(double x1,double y1, double x2,double y2) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        // atan2 gives -π to π, and toDegrees wraps negatives, so (0,0) to (0,-1) gives -90 and
        // then 270, while (0,0) to (-1,0) gives 180.
        double inRads = Math.atan2(dy, dx);

        return toDegrees(inRads);
    }

    /**
     * anguar2 position
     * @param x
     * @param y
     * @param length
     * @param angle: angle
     * @return
     */
    public static double[] getLineJPoint2(double x,double y,double length, double angle){
        double[] r = new double[2];
        // The angle is in degrees; toRadians wraps negatives, which leaves the point unchanged
        // because sine and cosine repeat every turn. From (1,1) with length 2 at 90 degrees the
        // result is about (1,3).
        r[0] = x + Math.cos(toRadians(angle)) * length;
        r[1] = y + Math.sin(toRadians(angle)) * length;
        return r;
    }

    /**
     * anguar2 position
     * @param x
     * @param y
     * @param radius : radius
     * @param angle: angle
     * @return
     */
    public static double[] getCirclePoint2(double x,double y,double radius, double angle){

        double[] r = new double[2];
        // Same computation as getLineJPoint2, with the radius as the distance.
        r[0] = x + Math.cos(toRadians(angle)) * radius;
        r[1] = y + Math.sin(toRadians(angle)) * radius;
        return r;
    }

    /**
     *
     * @param x
     * @param y
     * @param newX
     * @param newY
     * @return: double[] : dx ,dy
     */
    public static double[] getRectW_H(double x,double y, double newX,double newY){
        double[] r = new double[2];
        // Width and height are signed, so a new point left of or below the first gives negative
        // values.
        r[0] = newX - x ;
        r[1] = newY - y ;
        return r;
    }

    /**
     * getline newPoint
     * @param x
     * @param y
     * @param deltaX
     * @param deltaY
     * @return
     */
    public static double[] getLineXPoint2(double x, double y, double deltaX, double deltaY){
        double[] r = new double[2];
        // Moves the point by the given deltas; the result is a new two-element array.
        r[0] = x + deltaX;
        r[1] = y + deltaY;
        return r;
    }

    /**
     * radin to angle
     * @param angrad
     * @return
     */
    public static double toDegrees(double angrad){
        // Negative results are wrapped into 0 to 360 by OdaNormalDegree, so -90 becomes 270;
        // positive values pass through unwrapped.
        double degrees = Math.toDegrees(angrad);
        if (degrees < 0.0){
            degrees = 0.0 - Math.abs(degrees);
        }
        if (degrees < 0.0){
            degrees = OdaNormalDegree(degrees);
        }
        return degrees;
    }

    /**
     * angle to radin
     * @param angdeg
     * @return
     */
    public static double toRadians(double angdeg){
        // Only negative angles are wrapped: -90 degrees gives -π/2 and then 3π/2, while 450
        // degrees stays 5π/2.
        double radian = Math.toRadians(angdeg);
        if (radian < 0.0){
            radian = OdaNormalAng(radian);
        }
        return radian;
    }

    public static double OdaNormalAng( double r){
        // Subtracts whole turns using floor, giving a value from 0 up to 2·PI; -π/2 has
        // floor(-0.25) = -1 and becomes 3π/2.
        return r - Math.floor(r / (2.0 * PI)) * 2.0 * PI;
    }

    public static double OdaNormalDegree( double r){
        // Degree form of the same wrap: -90 becomes 270 and 725 becomes 5.
        return r - Math.floor(r / 360.0) * 360.0;
    }

}
