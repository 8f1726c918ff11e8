/*
 * Stand-in for com.lxj.xpopup.enums.PopupAnimation (the XPopup library, not served by
 * Maven Central). Own code, with only what the app uses.
 */
package com.lxj.xpopup.enums;

/**
 * How a popup comes in and goes out.
 */
public enum PopupAnimation {
    NoAnimation,
    ScaleAlphaFromCenter
}
