/*
 * Gives OneDrive tokens their own DriveAccessToken subtype, adding no fields of its own.
 */
package com.stone.app.model;

/**
 * Microsoft OAuth2 token
 */
public class OneDriveAccessToken extends DriveAccessToken {
    private static final long serialVersionUID = 1L;
}
