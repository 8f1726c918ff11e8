/*
 * Runs the app's background network tasks and stores each result in AppSharedPreferences, then
 * tells listeners through GCEventBusUtils events. A shared singleton receives an Intent whose
 * PARAM_TASK_TYPE extra picks the task, and onHandleIntent sends that to one request method. Most
 * request callbacks post a numeric code to one Handler, whose switch turns it into events or
 * follow-up requests. Fetching the server list is a chain: a failed auth URL moves on to the next
 * one; success leads to either the function-support, ad, params and customer requests or a
 * separate link lookup. The auth list, its index, strCode and intCheckType are fields shared
 * between these steps.
 */
package com.stone.app.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.caltedex.lite.R;
import com.rensabex.JNIMethodCall;
import com.stone.app.ApplicationStone;
import com.stone.app.http.BaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppAdOther;
import com.stone.app.model.AppFunctionPoint;
import com.stone.app.model.AppParams;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.AppUpgradeInfo;
import com.stone.app.model.EventBusData;
import com.stone.app.model.MyCloudAuthPath;
import com.stone.app.model.MyCloudCustomer;
import com.stone.app.model.MyCloudLookup;
import com.stone.app.model.MyCloudServer;
import com.stone.app.model.PublicResponse;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCDateUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCNetworkUtils;
import com.stone.tools.GCToastUtils;

import java.io.File;
import java.util.List;

public class AppHttpTaskRun {
	
	/**
	 * Returns the single shared instance; the holder class is loaded on the first call, so the
	 * object is built lazily and only once.
	 */
	public static AppHttpTaskRun newInstance() {
		return AppHttpTaskRunHolder.instance;
	}

	public final String TAG = AppHttpTaskRun.class.getSimpleName();
	
	/**
	 * Keys for the Intent extras: the task type is read as an int, and each task reads its
	 * argument from the key that matches its type (string, int or string list).
	 */
	public static final String PARAM_TASK_TYPE = "param_task_type";
	public static final String PARAM_TASK_VALUE = "param_task_value";
	public static final String PARAM_TASK_VALUE_STRING = "param_task_value_string";
	public static final String PARAM_TASK_VALUE_BOOLEAN = "param_task_value_boolean";
	public static final String PARAM_TASK_VALUE_INT = "param_task_value_int";
	public static final String PARAM_TASK_VALUE_ARRAYLIST = "param_task_value_arraylist";

	public static final String PARAM_DOWNLOADLOCAL = "param_downloadlocal";
	
	/**
	 * 获取APP参数
	 */
	public static final int TASK_TYPE_APP_PARAMS = 0x01;
	/**
	 * 获取服务器列表
	 */
	public static final int TASK_TYPE_SERVER_LIST = 0x02;
	/**
	 * 获取LINK服务器
	 */
	public static final int TASK_TYPE_SERVER_LINK = 0x03;
	/**
	 * 权限列表
	 */
	public static final int TASK_TYPE_USER_PERMISSION = 0x04;
	/**
	 * 检测APP升级
	 */
	public static final int TASK_TYPE_APP_UPGRADE_CHECK = 0x05;
	/**
	 * APP下载
	 */
	public static final int TASK_TYPE_APP_UPGRADE_DOWNLOAD = 0x06;
	/**
	 * APP功能列表
	 */
	public static final int TASK_TYPE_APP_FUNCTION_SUPPORT = 0x07;
	/**
	 * 广告设置
	 */
	public static final int TASK_TYPE_AD_SETTING = 0x08;
	/**
	 * 获取广告列表
	 */
	public static final int TASK_TYPE_AD_LIST = 0x0A;
	/**
	 * 广告统计
	 */
	public static final int TASK_TYPE_AD_STATISTICS = 0x0B;
	/**
	 * 消息服务：生成客户信息
	 */
	public static final int TASK_TYPE_USER_CLOUD_CUSTOMINFO = 0x000C;

	/**
	 * Holder idiom: the JVM initialises this class, and so creates the instance, the first time
	 * newInstance reads the field.
	 */
	private static class AppHttpTaskRunHolder {
		public static AppHttpTaskRun instance = new AppHttpTaskRun();
	}
	
	private AppHttpTaskRun() {
		
	}
	
	/**
	 * Does nothing when the Intent has no extras or no task type. The tasks read their arguments
	 * from different keys: server list, link and upgrade download use PARAM_TASK_VALUE as a
	 * string; upgrade check uses it as an int; the ad list uses PARAM_TASK_VALUE_STRING; ad
	 * statistics use PARAM_TASK_VALUE_ARRAYLIST.
	 */
	public void onHandleIntent(Intent intent) {
		if (intent==null || intent.getExtras()==null
				|| !intent.getExtras().containsKey(PARAM_TASK_TYPE)) {
			return;
		}
		
		int intTaskType = intent.getExtras().getInt(PARAM_TASK_TYPE);
		GCLogUtils.d(TAG, "onHandleIntent AppHttpTaskRun="+intTaskType);
		
		switch (intTaskType) {
		case TASK_TYPE_APP_PARAMS:
			getAppParams(ApplicationStone.getInstance());
			break;
		case TASK_TYPE_SERVER_LIST:
			startAuthPathTask(intent.getExtras().getString(PARAM_TASK_VALUE));
			break;
		case TASK_TYPE_SERVER_LINK:
			GCLogUtils.d(TAG, "getServerLink run......");
			getServerLink(intent.getExtras().getString(PARAM_TASK_VALUE));
			break;
		case TASK_TYPE_USER_CLOUD_CUSTOMINFO:
			GCLogUtils.d(TAG, "getCustomerInfo run......");
			getCustomerInfo();
			break;
		case TASK_TYPE_USER_PERMISSION:
			GCLogUtils.d(TAG, "userPermissionList run......");
			getPermissionList();
			break;
		case TASK_TYPE_APP_UPGRADE_CHECK:
			GCLogUtils.d(TAG, "getAppUpgradeCheck run......");
			// Stored in the field before the request starts, because the Handler's 500 and 504
			// cases read it later to build their events.
			intCheckType = intent.getExtras().getInt(PARAM_TASK_VALUE);
			getAppUpgradeCheck();
			break;
		case TASK_TYPE_APP_UPGRADE_DOWNLOAD:
			GCLogUtils.d(TAG, "getAppUpgradeDownload run......");
			getAppUpgradeDownload(intent.getExtras().getString(PARAM_TASK_VALUE));
			break;
		case TASK_TYPE_APP_FUNCTION_SUPPORT:
			GCLogUtils.d(TAG, "getAppFunctionSupport run......");
			getAppFunctionSupport();
			break;
		case TASK_TYPE_AD_LIST:
			//广告列表
			GCLogUtils.d(TAG, "getAdList run......");
			getAdList(intent.getExtras().getString(PARAM_TASK_VALUE_STRING));
			break;
		case TASK_TYPE_AD_STATISTICS:
			//广告统计
			GCLogUtils.d(TAG, "sendAdRequest run......");
			sendAdRequest(intent.getExtras().getStringArrayList(PARAM_TASK_VALUE_ARRAYLIST));
			break;
		case TASK_TYPE_AD_SETTING:
			getAdSetting(ApplicationStone.getInstance());
			break;
		default:
			break;
		}
	}
	
	
	public void Task1() {
		
	}
	
	public void Task2() {
		
	}
	
	/**
	 * Does nothing when offline. Any success callback posts event 10066335 with true, even when
	 * the response is not a success and nothing was stored; the error path posts no event.
	 */
	private void getAppParams(Context mContext) {
		
		//检测网络
		if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
			return;
		}
		
		BaseAPI.getAppParams(mContext, new xUtilsCallBackCommon<String>(){
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.d(TAG, "getAppParams Error="+ex.getMessage());
			}

			@Override
			public void onSuccess(String result) {
				GCLogUtils.d(TAG, "getAppParams Success="+result);
				PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
				if (publicResponse!=null && publicResponse.isSuccess()) {
					AppParams appParams = JSON.parseObject(publicResponse.getRs(), AppParams.class);
					AppSharedPreferences.getInstance().setAppParams(appParams);
				}
				GCEventBusUtils.sendEvent(new EventBusData<>(10066335, true));
			}
			
		});
	}
	
	/**
	 * Does nothing when offline. On error, event 1118719 is posted with false; on any success
	 * callback it is posted with true, whether or not new settings were stored.
	 */
	private void getAdSetting(Context mContext) {
		
		//检测网络
		if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
			return;
		}

		//通过UMENG计算广告时间差
		final long adSettingRequestTime = System.currentTimeMillis();
		BaseAPI.getAdSetting(mContext, new xUtilsCallBackCommon<String>(){
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.d(TAG, "getAdSetting Error="+ex.getMessage());
				GCEventBusUtils.sendEvent(new EventBusData<>(1118719, false));
			}

			@Override
			public void onSuccess(String result) {
				GCLogUtils.d(TAG, "getAdSetting Success="+result);
				PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
				if (publicResponse!=null && publicResponse.isSuccess()) {
					// Elapsed time is cast to int; for example 350 ms since adSettingRequestTime
					// is reported as 350.
					JNIMethodCall.setUmengDataAnalysis("AD_SERVER_RETURNTIME", (int) (System.currentTimeMillis() - adSettingRequestTime));
					if (!TextUtils.isEmpty(publicResponse.getRs())) {
						AppSetting_Ad appSetting_Ad = JSON.parseObject(publicResponse.getRs(), AppSetting_Ad.class);
						// Stamps the splash section with the time it was cached locally.
						appSetting_Ad.getAd_setting_splash().setLocalCacheTime(System.currentTimeMillis());
						// Compares with the previously stored settings before setAdSetting below
						// overwrites them. If the splash polling style changed, the saved rotation
						// index for slot 2 is reset to 0. Slot 2 is the splash id that
						// getAdSettingSize also uses.
						if (AppSharedPreferences.getInstance().getAdSetting()!=null && !appSetting_Ad.getAd_setting_splash().getAd_source().getPolling_style().equalsIgnoreCase(AppSharedPreferences.getInstance().getAdSetting().getAd_setting_splash().getAd_source().getPolling_style())) {
							//开屏轮询顺序不一致，清零
							AppSharedPreferences.getInstance().setSDKAdPollingStyleIndex(2, 0);
						}
						// Same check for the home-flow section, which resets the rotation index
						// for slot 9.
						if (AppSharedPreferences.getInstance().getAdSetting()!=null && !appSetting_Ad.getAd_setting_homeFlow().getAd_source().getPolling_style().equalsIgnoreCase(AppSharedPreferences.getInstance().getAdSetting().getAd_setting_homeFlow().getAd_source().getPolling_style())) {
							//首页FLOW轮询顺序不一致，清零
							AppSharedPreferences.getInstance().setSDKAdPollingStyleIndex(9, 0);
						}
						
						AppSharedPreferences.getInstance().setAdSetting(appSetting_Ad);
					} else {
						// An empty payload clears the stored ad settings.
						AppSharedPreferences.getInstance().setAdSetting(null);
					}
				}
				GCEventBusUtils.sendEvent(new EventBusData<>(1118719, true));
			}
			
		});
	}
	
	
	/*
	 ***********************************
	 * 获取服务器地址
	 ***********************************
	 */
	private List<String> defaultAuthList;
	/**
	 * Auth URL lists chosen by startAuthPathTask: curentAuthList holds the list for the device
	 * country, or the "all" list as a fallback. curentIndex is the position that
	 * getServerListCheck moves forward after each failed request.
	 */
	private List<String> curentAuthList;
	private int curentIndex;
	/**
	 * Sets strCode from the caller, picks the auth list and starts with its first URL. The loop
	 * stops at the first entry whose country matches the device country. An "all" entry met before
	 * that match is kept in defaultAuthList, and that list is used only when no country matched.
	 */
	private void startAuthPathTask(String strSavecode) {
		//按照权限地址列表获取服务器列表
		strCode = strSavecode;
		
		String curentCountry = GCDeviceUtils.getCountry();
		for (MyCloudAuthPath cloudAuthPath : AppSharedPreferences.getInstance().getServerAuthPathList()) {
			if (cloudAuthPath.getCountry().equalsIgnoreCase(curentCountry)) {
				curentAuthList = cloudAuthPath.getAuthPath();
				break;
			} else if (cloudAuthPath.getCountry().equalsIgnoreCase("all")) {
				defaultAuthList = cloudAuthPath.getAuthPath();
			}
		}
		if (curentAuthList==null) {
			curentAuthList = defaultAuthList;
		}
		curentIndex = 0;
		getServerList(curentAuthList.get(0));
	}
	
	/**
	 * Called on request failure (Handler case 104). It moves to the next auth URL and retries.
	 * Once the index passes the end of the list, it posts event 3355455 with false. For example,
	 * with three URLs the index goes 1, 2, then 3, which fails the bounds check and ends the
	 * chain.
	 */
	private void getServerListCheck() {
		curentIndex++;
		if (curentAuthList!=null && curentAuthList.size()>0 && curentIndex>0 && curentIndex<curentAuthList.size()) {
			getServerList(curentAuthList.get(curentIndex));
			return;
		}
		GCEventBusUtils.sendEvent(new EventBusData<>(3355455, false));
	}
	
	/**
	 * Server code sent with the server-list request. getServerList overwrites it and then reads it
	 * in its callback, so its value depends on the last call.
	 */
	private String strCode = "";

	/**
	 * Does nothing when offline, which also means no failure message and no retry. The stored
	 * default server's code takes precedence over the value given to startAuthPathTask. When the
	 * user is logged out the code is always sent empty, and an empty code makes the callback also
	 * save the chosen server as the default-code entry.
	 */
	private void getServerList(final String authUrl) {
		//检测网络
		if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
			return;
		}
		
		//优先使用当前默认服务器的code，未登录时置空
		if (AppSharedPreferences.getInstance().getServerListDefault()!=null) {
			strCode = AppSharedPreferences.getInstance().getServerListDefault().getCode();
		}
		if (!AppSharedPreferences.getInstance().getUserLoginStatus()) {
			strCode = "";
		}
		
		BaseAPI.getServerList(ApplicationStone.getInstance(), strCode, authUrl, new xUtilsCallBackCommon<String>(){
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.d(TAG, "getServerList Error url="+authUrl);
				GCLogUtils.e(TAG, "getServerList Error="+ex.getMessage());
				
				// Failures are sent to the Handler (104), and it tries the next auth URL.
				Message msg23 = handlerAppHttpTaskRun.obtainMessage();
				msg23.what = 104;
				handlerAppHttpTaskRun.sendMessage(msg23);
			}
			
			@Override
			public void onSuccess(String result) {
				GCLogUtils.d(TAG, "getServerList Success url="+authUrl);
				GCLogUtils.d(TAG, "getServerList Success="+result);
				PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
				// Only code "0" counts as success; otherwise nothing is stored, but the link check
				// below still runs.
				if (publicResponse.getCode().equalsIgnoreCase("0")) {
					List<MyCloudServer> listMyCloudServer = JSON.parseArray(publicResponse.getRs(), MyCloudServer.class);
					MyCloudServer myCloudServer = new MyCloudServer();
					if (listMyCloudServer!=null && listMyCloudServer.size() > 0) {
						AppSharedPreferences.getInstance().setServerListLocalTime(System.currentTimeMillis());
						AppSharedPreferences.getInstance().setServerList(listMyCloudServer);
						
						// The first server becomes the default for now. The loop below replaces it
						// with the first server flagged isServerDefault, along with that server's
						// auth paths and link.
						myCloudServer = listMyCloudServer.get(0);
						AppSharedPreferences.getInstance().setServerListDefault(myCloudServer);
						
						//当前正在使用的serverCode无效，切换成第一个默认值
						if (TextUtils.isEmpty(strCode)) {
							myCloudServer.setLocalCountry(GCDeviceUtils.getCountry());
							AppSharedPreferences.getInstance().setServerListDefaultCode(myCloudServer);
						}

						
						//临时首先设置一个服务器
						if (listMyCloudServer.get(0).getServerLink()!=null) {
							//启动Link
							AppSharedPreferences.getInstance().setServerLink((listMyCloudServer.get(0).getServerLink()));
						}
						
						for (MyCloudServer myCloudServer2 : listMyCloudServer) {
							if (myCloudServer2.isServerDefault()) {
								if (myCloudServer2.getAuthPathList()!=null) {
									AppSharedPreferences.getInstance().setServerAuthPathList(myCloudServer2.getAuthPathList());
								}
								AppSharedPreferences.getInstance().setServerListDefault(myCloudServer2);
								//当前正在使用的serverCode无效，切换成第一个默认值
								if (TextUtils.isEmpty(strCode)) {
									myCloudServer2.setLocalCountry(GCDeviceUtils.getCountry());
									AppSharedPreferences.getInstance().setServerListDefaultCode(myCloudServer2);
								}
								//获取Link
								if (myCloudServer2.getServerLink()!=null) {
									//启动Link
									AppSharedPreferences.getInstance().setServerLink((myCloudServer2.getServerLink()));
								}
								break;
							}
						}
					}
				}

				// Looks at the stored link, which may be left over from an earlier run. With a
				// link, case 100 runs the follow-up requests; without one, case 102 fetches it
				// separately.
				if (AppSharedPreferences.getInstance().getServerLink() != null) {
					Message msg = handlerAppHttpTaskRun.obtainMessage();
					msg.what = 100;
					handlerAppHttpTaskRun.sendMessage(msg);
				} else {
					//没有Link时，单独获取Link
					Message msg = handlerAppHttpTaskRun.obtainMessage();
					msg.what = 102;
					handlerAppHttpTaskRun.sendMessage(msg);
				}
			}
		});
	}
	
	/**
	 * Created with the no-argument constructor, so it is bound to the Looper of the thread that
	 * first builds the singleton, and every callback result is handled on that thread. Codes that
	 * have no case here (300, 304, 404, 704) fall to default and do nothing.
	 */
	private Handler handlerAppHttpTaskRun = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
		
			case 100:
				//服务器列表获取成功且已有Link
				GCLogUtils.d(TAG, "getServerList success.当前所有任务结束");
				// After a successful server list, these requests run one after another; each
				// depends on the default server and link stored just before.
				getAppFunctionSupport();
				GCLogUtils.d(TAG, "getAppFunctionSupport run  getServerList success......");
				getAdSetting(ApplicationStone.getInstance());
				getAppParams(ApplicationStone.getInstance());
				getCustomerInfo();
				GCEventBusUtils.sendEvent(new EventBusData<>(3355455, true));
				break;
			case 102:
				//服务器列表中没有Link
				GCLogUtils.d(TAG, "getServerLink success.开始获取getServerLink数据。。。。。。");
				// An empty code makes getServerLink skip the local lookup and go straight to the
				// remote link request.
				getServerLink("");
				break;
			case 104:
				//服务器列表获取失败，尝试下一个权限地址
				getServerListCheck();
				break;
				
				
			// Both link outcomes still fetch function support; only the boolean in event 4473935
			// differs.
			case 200:
				getAppFunctionSupport();
				GCLogUtils.d(TAG, "getAppFunctionSupport run  getServerLink成功......");
				GCEventBusUtils.sendEvent(new EventBusData<>(4473935, true));
				break;
			case 204:
				getAppFunctionSupport();
				GCLogUtils.d(TAG, "getAppFunctionSupport run  getServerLink失败......");
				GCEventBusUtils.sendEvent(new EventBusData<>(4473935, false));
				break;
				
				
			case 400:
				//权限列表获取成功
				GCEventBusUtils.sendEvent(new EventBusData<>(6711039, 0));
				break;

			case 500:
				//升级检测成功
				GCEventBusUtils.sendEvent(new EventBusData<>(5592415, intCheckType));
				break;
			case 504:
				//升级检测失败
				if (intCheckType != 30) {
					GCEventBusUtils.sendEvent(new EventBusData<>(5592415, -1));
				} else {
					GCEventBusUtils.sendEvent(new EventBusData<>(5592415, -2));
				}
				break;

			case 700:
				//功能列表获取成功
				GCEventBusUtils.sendEvent(new EventBusData<>(5592575, 0));
				break;
			default:
				break;
			}
		};
	};

	/**
	 * Check type of the last upgrade request, set by onHandleIntent. It starts at -1 and is sent
	 * back unchanged in the success event.
	 */
	public int intCheckType = -1;
	
	/**
	 * strCode:新增不为空时，按照strCode更换
	 */
	public void getServerLink(String strCode) {
		//检测网络
		if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
			return;
		}
		
		boolean boolSuccess = false;
		if (!TextUtils.isEmpty(strCode)) {
			for(MyCloudServer myCloudServer : AppSharedPreferences.getInstance().getServerList()) {
				if (myCloudServer.getCode().equalsIgnoreCase(strCode)) {
					
					if (myCloudServer.getAuthPathList()!=null) {
						AppSharedPreferences.getInstance().setServerAuthPathList(myCloudServer.getAuthPathList());
					}
					AppSharedPreferences.getInstance().setServerListDefault(myCloudServer);
					myCloudServer.setLocalCountry(GCDeviceUtils.getCountry());
					AppSharedPreferences.getInstance().setServerListDefaultCode(myCloudServer);
					//获取Link
					if (myCloudServer.getServerLink()!=null) {
						//启动Link
						boolSuccess = true;
						AppSharedPreferences.getInstance().setServerLink((myCloudServer.getServerLink()));
						GCEventBusUtils.sendEvent(new EventBusData<Boolean>(4473935, true));
					}
					break;
				}
			}
		}
		
		if (boolSuccess) {
			Message msg = handlerAppHttpTaskRun.obtainMessage();
			msg.what = 200;
			handlerAppHttpTaskRun.sendMessage(msg);
			return;
		}
		
		BaseAPI.getServerLink(ApplicationStone.getInstance(), new xUtilsCallBackCommon<String>() {
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e(TAG, "getServerLink Error="+ex.getMessage());
				Message msg = handlerAppHttpTaskRun.obtainMessage();
				msg.what = 204;
				handlerAppHttpTaskRun.sendMessage(msg);
			}
			
			@Override
			public void onSuccess(String result) {
				GCLogUtils.d(TAG, "getServerLink Success="+result);
				PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
				// Only code "0" with a parsed body updates the stored link. Message 200 is sent
				// either way, so a failed lookup still counts as done.
				if (publicResponse.getCode().equalsIgnoreCase("0")) {
					MyCloudLookup myCloudLookup = JSON.parseObject(publicResponse.getRs(), MyCloudLookup.class);
					if (myCloudLookup!=null) {
						AppSharedPreferences.getInstance().setServerLink(myCloudLookup);
					}
				}
				
				Message msg = handlerAppHttpTaskRun.obtainMessage();
				msg.what = 200;
				handlerAppHttpTaskRun.sendMessage(msg);
			}
		});
	}
	
	
	/**
	 * Does nothing when offline. On code "0", it stores the token and id joined by "@"; for
	 * example token "abc" with id 7 becomes "abc@7".
	 */
	public void getCustomerInfo() {
		//检测网络
		if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
			return;
		}
		BaseAPI.getCustomerInfo(ApplicationStone.getInstance(), new xUtilsCallBackCommon<String>(){
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e(TAG, "getServerCustomerInfo Error="+ex.getMessage());
				Message msg = handlerAppHttpTaskRun.obtainMessage();
				msg.what = 304;
				handlerAppHttpTaskRun.sendMessage(msg);
			}

			@Override
			public void onSuccess(String result) {
				GCLogUtils.d(TAG, "getServerCustomerInfo Success="+result);
				PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
				if (publicResponse.getCode().equalsIgnoreCase("0")) {
					MyCloudCustomer myCustomerCloudAccount =  JSON.parseObject(publicResponse.getRs(), MyCloudCustomer.class);
					if (myCustomerCloudAccount!=null) {
						AppSharedPreferences.getInstance().setCustomerToken(myCustomerCloudAccount.getToken()+"@"+ myCustomerCloudAccount.getId());
					}
				}
				Message msg = handlerAppHttpTaskRun.obtainMessage();
				msg.what = 300;
				handlerAppHttpTaskRun.sendMessage(msg);
			}
			
		});
	}
	
	
	/**
	 * Does nothing when offline. On code "0", it stores the parsed function-point list; then
	 * message 400 posts event 6711039 with 0, whatever the response code was.
	 */
	public void getPermissionList() {
		//检测网络
		if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
			return;
		}
		BaseAPI.getPermissionList(ApplicationStone.getInstance(), new xUtilsCallBackCommon<String>(){
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e(TAG, "getPermissionList Error="+ex.getMessage());
				Message msg = handlerAppHttpTaskRun.obtainMessage();
				msg.what = 404;
				handlerAppHttpTaskRun.sendMessage(msg);
			}

			@Override
			public void onSuccess(String result) {
				GCLogUtils.d(TAG, "getPermissionList Success="+result);
				PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
				if (publicResponse.getCode().equalsIgnoreCase("0")) {
					List<AppFunctionPoint> listAppFunctionPoint = JSON.parseArray(publicResponse.getRs(), AppFunctionPoint.class);
					AppSharedPreferences.getInstance().setUserFunctionPoint(listAppFunctionPoint);
				}
				Message msg = handlerAppHttpTaskRun.obtainMessage();
				msg.what = 400;
				handlerAppHttpTaskRun.sendMessage(msg);
			}
			
		});
	}
	
	/**
	 * Does nothing when offline. The stored upgrade info is cleared before the request, so an
	 * error or an empty list leaves none behind. It is written again only when the response has at
	 * least one entry.
	 */
	public void getAppUpgradeCheck() {
		//检测网络
		if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
			return;
		}
		
		AppSharedPreferences.getInstance().setAppUpgradeInfo(null);
		
		BaseAPI.getAppUpgradeCheck(ApplicationStone.getInstance(), new xUtilsCallBackCommon<String>(){
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e(TAG, "getAppUpdateCheck Error="+ex.getMessage());
				Message msg = handlerAppHttpTaskRun.obtainMessage();
				msg.what = 504;
				handlerAppHttpTaskRun.sendMessage(msg);
			}

			@Override
			public void onSuccess(String result) {
				GCLogUtils.d(TAG, "getAppUpdateCheck Success="+result);
				PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
				if (publicResponse.getCode().equalsIgnoreCase("0")) {
					List<AppUpgradeInfo> listAppUpgradeInfo = JSON.parseArray(publicResponse.getRs(), AppUpgradeInfo.class);
					if (listAppUpgradeInfo!=null && listAppUpgradeInfo.size() > 0) {
						AppSharedPreferences.getInstance().setAppUpgradeInfo(listAppUpgradeInfo);
					}
				}
				Message msg = handlerAppHttpTaskRun.obtainMessage();
				msg.what = 500;
				handlerAppHttpTaskRun.sendMessage(msg);
			}
		});
	}
	
	
	/**
	 * Downloads the given URL, shows a toast for the outcome and, on success, asks the system to
	 * open the file.
	 */
	public void getAppUpgradeDownload(String strURL) {
		//检测网络
		if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
			return;
		}
		
		BaseAPI.downloadFile(strURL, "", new xUtilsCallBackProgress<File>(){
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCToastUtils.showToastPublic(ApplicationStone.getInstance().getResources().getString(R.string.toast_downloadfailed));
			}

			@Override
			public void onSuccess(File result) {
				GCToastUtils.showToastPublic(ApplicationStone.getInstance().getResources().getString(R.string.toast_downloadsuccess));
				GCFileUtils.openFileBySystemApp(ApplicationStone.getInstance(), result.getPath());
			}
			
			@Override
			public void onLoading(long total, long current, boolean isDownloading) {
				super.onLoading(total, current, isDownloading);
			}
		});
	}
	
	
	/**
	 * Skips the request when offline or when no default server is stored, because the request
	 * needs that server's code. Stored points are cleared first. If parsing throws, they stay
	 * null, and message 700 is still sent.
	 */
	public void getAppFunctionSupport() {
		//检测网络
		if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
			return;
		}
		
		//没有服务器时，不请求
		if (AppSharedPreferences.getInstance().getServerListDefault()==null) {
			return;
		}
		
		AppSharedPreferences.getInstance().setAppFunctionPoint(null);
		
		BaseAPI.getAppFunctionSupport(ApplicationStone.getInstance(), AppSharedPreferences.getInstance().getServerListDefault().getCode(), new xUtilsCallBackCommon<String>(){
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e(TAG, "getAppFunctionSupport Error="+ex.getMessage());
				Message msg23 = handlerAppHttpTaskRun.obtainMessage();
				msg23.what = 704;
				handlerAppHttpTaskRun.sendMessage(msg23);
			}

			@Override
			public void onSuccess(String result) {
				GCLogUtils.d(TAG, "getAppFunctionSupport Success="+result);
				try {
					PublicResponse publicResponse = JSON.parseObject(result, PublicResponse.class);
					if (publicResponse.getCode().equalsIgnoreCase("0")) {
						List<AppFunctionPoint> AppFunctionPoint = JSON.parseArray(publicResponse.getRs(), AppFunctionPoint.class);
						// An empty list is replaced by a single "Default" placeholder, so a
						// successful reply never stores an empty list.
						if (AppFunctionPoint!=null && AppFunctionPoint.size() < 1) {
							//列表为空时，添加默认功能点
							com.stone.app.model.AppFunctionPoint myCloudFunctionPoint = new com.stone.app.model.AppFunctionPoint();
							myCloudFunctionPoint.setCodes("Default");
							myCloudFunctionPoint.setDescs("默认不存在");
							AppFunctionPoint.add(myCloudFunctionPoint);
						}
						AppSharedPreferences.getInstance().setAppFunctionPoint(AppFunctionPoint);
					}
				} catch (Exception e) {
					AppSharedPreferences.getInstance().setAppFunctionPoint(null);
				}
				
				Message msg = handlerAppHttpTaskRun.obtainMessage();
				msg.what = 700;
				handlerAppHttpTaskRun.sendMessage(msg);
			}
			
		});
	}
	
	
	
	/**
	 * If the slot's status check fails, event 2237183 is posted at once. If checkAdSettingValid
	 * returns true, the method returns with no request and no event. The ad count comes from
	 * getAdSettingSize and must be at least 1.
	 */
	private void getAdList(final String ad_id) {
		if (!AppSharedPreferences.getInstance().checkAdSettingStatus(ad_id)) {
			GCEventBusUtils.sendEvent(new EventBusData<>(2237183, ad_id));
			return;
		}

		if (AppSharedPreferences.getInstance().checkAdSettingValid(ad_id)) {
			return;
		}
		
		final int localAdSize = getAdSettingSize(ad_id);
		if (localAdSize<1) {
			return;
		}
		
		// Only ids 1, 8 and 9 choose a host URL and change the cache; for any other id strHostURL
		// stays empty. Ids 1 and 9 drop only expired data, while id 8 clears all its data before
		// each request.
		String strHostURL = "";
		if (ad_id.equalsIgnoreCase("1")) {
			//首页海报无用统计
			JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_REQUEST_CHAODING", localAdSize);
			/**
			 * 请求数据，清除过期数据
			 */
			AppSharedPreferences.getInstance().setAdDataExpire(ad_id);
			strHostURL = AppSharedPreferences.getInstance().getAdSetting().getAd_setting_homeBanner().getAd_source().getHost_url();
		} else if (ad_id.equalsIgnoreCase("8")) {
			//草稿箱无用统计
			JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_REQUEST_CHAODING", localAdSize);
			//草稿箱广告特殊处理，每次请求前清空数据
			AppSharedPreferences.getInstance().setAdData(null, ad_id);
			strHostURL = AppSharedPreferences.getInstance().getAdSetting().getAd_setting_drawing().getAd_source().getHost_url();
		} else if (ad_id.equalsIgnoreCase("9")) {
			//起始页FLOW无用统计
			JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_REQUEST_CHAODING", localAdSize);
			/**
			 * 请求数据，清除过期数据
			 */
			AppSharedPreferences.getInstance().setAdDataExpire(ad_id);
			strHostURL = AppSharedPreferences.getInstance().getAdSetting().getAd_setting_homeFlow().getAd_source().getHost_url();
		}
		
		//检测网络
		if (!GCNetworkUtils.isNetworkAvailable(ApplicationStone.getInstance())) {
			GCEventBusUtils.sendEvent(new EventBusData<>(2237183, ad_id));
			return;
		}

		final long adRequestTime = System.currentTimeMillis();
		
		BaseAPI.getAdList(ApplicationStone.getInstance(), strHostURL, ad_id, localAdSize, new xUtilsCallBackCommon<String>(){
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e("getAdList", ex.toString());
				GCEventBusUtils.sendEvent(new EventBusData<>(2237183, ad_id));
			}

			@Override
			public void onSuccess(String result) {
				// Every path through this callback, including a caught exception, ends by posting
				// event 2237183 with the ad id, as onError does.
				GCLogUtils.e("getAdList", result);
				
				try {
					int time = (int) (System.currentTimeMillis() - adRequestTime);
					if (time>0) {
						if (ad_id.equalsIgnoreCase("1")) {
							//首页海报无用统计
							JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_RETURN_TIME_CHAODING", time);
						} else if (ad_id.equalsIgnoreCase("8")) {
							//草稿箱无用统计
							JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_RETURN_TIME_CHAODING", time);
						} else if (ad_id.equalsIgnoreCase("9")) {
							//首页FLOW无用统计
							JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_RETURN_TIME_CHAODING", time);
						}
					}
					AppAdOther appAdOther = JSON.parseObject(result, AppAdOther.class);
					if (appAdOther!=null && appAdOther.getRes()==1) {
						// returnEmpty is how many requested ads were not returned. For example,
						// asking for 3 and getting 2 gives 1; a reply larger than the request
						// gives a negative value, which is not reported.
						int returnEmpty = localAdSize;
						int iErrorDataNumber;
						if (appAdOther.getAd()!=null) {
							returnEmpty = localAdSize - appAdOther.getAd().size();
							//更新本地缓存
							AppSetting_Ad adSetting = AppSharedPreferences.getInstance().getAdSetting();
							if (ad_id.equalsIgnoreCase("1")) {
								//首页海报无用统计
								JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_RETURN_CHAODING", appAdOther.getAd().size());
								// Only a reply with an ad list refreshes the slot's cache time;
								// the settings are then saved back.
								adSetting.getAd_setting_homeBanner().setLocalCacheTime(System.currentTimeMillis());
							} else if (ad_id.equalsIgnoreCase("8")) {
								//草稿箱无用统计
								JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_RETURN_CHAODING", appAdOther.getAd().size());
								adSetting.getAd_setting_drawing().setLocalCacheTime(System.currentTimeMillis());
							} else if (ad_id.equalsIgnoreCase("9")) {
								//首页FLOW无用统计
								JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_RETURN_CHAODING", appAdOther.getAd().size());
								adSetting.getAd_setting_homeFlow().setLocalCacheTime(System.currentTimeMillis());
							}
							AppSharedPreferences.getInstance().setAdSetting(adSetting);
							iErrorDataNumber = 0;
							// Walks backwards so that removing an entry does not shift the entries
							// not yet checked. An ad is kept when its html is non-empty, or when
							// it has an api list whose first entry is non-empty. Otherwise it is
							// removed and counted as invalid.
							for (int i = appAdOther.getAd().size()-1; i >= 0; i--) {
								AppAdDetail appAdDetail = appAdOther.getAd().get(i);
								//判断API或者html均无效
								if ((appAdDetail==null || appAdDetail.getApi()==null || appAdDetail.getApi().size() < 1 || (TextUtils.isEmpty(appAdDetail.getApi().get(0)) && TextUtils.isEmpty(appAdDetail.getHtml()))) 
										&& (appAdDetail==null || TextUtils.isEmpty(appAdDetail.getHtml()))) {
									iErrorDataNumber++;
									appAdOther.getAd().remove(i);
								}
							}
							//更新数据
							if (appAdOther.getAd().size() > 0 ) {
								AppSharedPreferences.getInstance().setAdData(appAdOther, ad_id);
							} else {
								AppSharedPreferences.getInstance().setAdData(null, ad_id);
							}
						} else {
							AppSharedPreferences.getInstance().setAdData(null, ad_id);
							// A reply with no ad list counts every requested ad as both missing
							// and invalid.
							iErrorDataNumber = returnEmpty;
						}
						if (returnEmpty > 0) {
							if (ad_id.equalsIgnoreCase("1")) {
								//首页海报无用统计
								JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_EMPTY_CHAODING", returnEmpty);
							} else if (ad_id.equalsIgnoreCase("8")) {
								//草稿箱无用统计
								JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_EMPTY_CHAODING", returnEmpty);
							} else if (ad_id.equalsIgnoreCase("9")) {
								//首页FLOW无用统计
								JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_EMPTY_CHAODING", returnEmpty);
							}
						}
						if (iErrorDataNumber > 0) {
							if (ad_id.equalsIgnoreCase("1")) {
								//首页海报无用统计
								JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_ILLEGAL_CHAODING", iErrorDataNumber);
							} else if (ad_id.equalsIgnoreCase("8")) {
								//草稿箱无用统计
								JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_ILLEGAL_CHAODING", iErrorDataNumber);
							} else if (ad_id.equalsIgnoreCase("9")) {
								//首页FLOW无用统计
								JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_ILLEGAL_CHAODING", iErrorDataNumber);
							}
						}
					} else {
						if (ad_id.equalsIgnoreCase("1")) {
							//首页海报无用统计
							JNIMethodCall.setUmengDataAnalysis("AD_HOMEBANNER_EMPTY_CHAODING", localAdSize);
						} else if (ad_id.equalsIgnoreCase("8")) {
							//草稿箱无用统计
							JNIMethodCall.setUmengDataAnalysis("AD_DRAWING_EMPTY_CHAODING", localAdSize);
						} else if (ad_id.equalsIgnoreCase("9")) {
							//首页FLOW无用统计
							JNIMethodCall.setUmengDataAnalysis("AD_HOMEFLOW_EMPTY_CHAODING", localAdSize);
						}
						//失败原因统一按照为空
						AppSharedPreferences.getInstance().setAdData(null, ad_id);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				GCEventBusUtils.sendEvent(new EventBusData<>(2237183, ad_id));
			}
			
		});
	}
	
	/**
	 * Replaces the "{UUID}" and "$TS" placeholders in each URL with the device ad id and the local
	 * date stamp. Each URL is sent on its own, and no result is reported. A null or empty list
	 * sends nothing.
	 */
	private void sendAdRequest(List<String> listAdCountURL) {
		if (listAdCountURL!=null && listAdCountURL.size() > 0) {
			for(String strUrl : listAdCountURL) {
				if (strUrl.contains("{UUID}")) {
					strUrl = strUrl.replace("{UUID}", GCDeviceUtils.getIMEI_AD(ApplicationStone.getInstance()));
				}
				if (strUrl.contains("$TS")) {
					strUrl = strUrl.replace("$TS", GCDateUtils.getLocalDateStamp());
				}
				getAdCount(strUrl);
			}
		}
	}
	
	/**
	 * Sends a single statistics request; failures are only logged, and success is ignored.
	 */
	private void getAdCount(final String strUrl) {
		BaseAPI.getAdCount(ApplicationStone.getInstance(), strUrl, new xUtilsCallBackCommon<String>(){
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				GCLogUtils.e("getAdCount", "getAdCount:"+strUrl+":"+ex.getMessage());
			}

			@Override
			public void onSuccess(String result) {
			}
		});
	}
	
	
	/**
	 * Returns the configured ad count for ids 1, 2, 8 and 9. It returns 1 when no ad settings are
	 * stored or the id is not one of these, so getAdList still requests one ad in those cases.
	 */
	private int getAdSettingSize(String ad_id) {
		AppSetting_Ad appSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
		if (appSetting_Ad!=null) {
			if (ad_id.equalsIgnoreCase("1")) {
				return appSetting_Ad.getAd_setting_homeBanner().getCount();
			} else if (ad_id.equalsIgnoreCase("2")) {
				return appSetting_Ad.getAd_setting_splash().getCount();
			} else if (ad_id.equalsIgnoreCase("8")) {
				return appSetting_Ad.getAd_setting_drawing().getCount();
			} else if (ad_id.equalsIgnoreCase("9")) {
				return appSetting_Ad.getAd_setting_homeFlow().getCount();
			}
		}
		return 1;
	}
	
}
