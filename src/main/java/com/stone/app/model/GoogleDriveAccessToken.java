/*
 * Gives Drive tokens their own DriveAccessToken subtype; it adds no fields or behaviour of its
 * own.
 */
package com.stone.app.model;

/**
 * Google OAuth2 token
 */
public class GoogleDriveAccessToken extends DriveAccessToken {
    private static final long serialVersionUID = 1L;
}
