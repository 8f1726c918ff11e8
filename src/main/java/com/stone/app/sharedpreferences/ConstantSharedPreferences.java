package com.stone.app.sharedpreferences;

/**
 * SharedPreferences 缓存的公共父类；AppSharedPreferences 在它之上保存应用的全部数据
 */
public class ConstantSharedPreferences {
}
