/*
 * Adds nothing to DriveAccessToken; it only gives Dropbox tokens their own type.
 */
package com.stone.app.model;

/**
 * Dropbox OAuth2 token
 */
public class DropBoxDriveAccessToken extends DriveAccessToken {
    private static final long serialVersionUID = 1L;
}
