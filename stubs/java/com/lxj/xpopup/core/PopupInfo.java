/*
 * Stand-in for com.lxj.xpopup.core.PopupInfo (the XPopup library, not served by
 * Maven Central). Own code, with only what the app uses.
 */
package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * The settings that XPopup.Builder hands to a popup.
 */
public class PopupInfo {
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public boolean hasShadowBg = true;
    public PopupAnimation popupAnimation;
}
