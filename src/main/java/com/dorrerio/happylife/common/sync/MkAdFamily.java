package com.dorrerio.happylife.common.sync;

/**
 * 一家人
 */

public class MkAdFamily {
}
