package com.stone.app.ui.fragment;

import static com.stone.app.ui.fragment.CloudDrives.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.widget.TextView;

import com.caltedex.lite.R;
import com.stone.app.ui.activity.LoginBoxDriveActivity;
import com.stone.app.ui.activity.LoginOneDriveBusinessActivity;
import com.stone.app.ui.activity.MainActivityHome;
import com.stone.util.NetdiskBoxDriveUtils;
import com.stone.util.NetdiskOneDriveBusinessUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Cloud tab (E1, FragmentTab3): its rows sign in, show the state and open the drives. */
@RunWith(RobolectricTestRunner.class)
public class CloudTabTest {
    private MainActivityHome home;

    @Before
    public void setUp() throws Exception {
        agreed();
        home = startCloudTab().get();
    }

    @After
    public void tearDown() throws Exception {
        HomeListsTest.forgetPreferences();
    }

    private String text(int id) {
        return ((TextView) byId(home, id)).getText().toString();
    }

    @Test
    public void signingInFromARowRelabelsIt() throws Exception {
        String logIn = RuntimeEnvironment.getApplication().getString(R.string.account_login);
        String logOut = RuntimeEnvironment.getApplication().getString(R.string.account_logout);
        assertEquals(logIn, text(R.id.textViewBoxDriveStatus));
        byId(home, R.id.viewBoxDrive).performClick();
        Activity login = startNext(home, LoginBoxDriveActivity.class).get();
        signInInWebView(login);
        waitFor("the Box token", NetdiskBoxDriveUtils::getNetdiskBoxDriveLogin);
        assertEquals(logOut, text(R.id.textViewBoxDriveStatus));
    }

    @Test
    public void theBusinessRowRefreshesTheBusinessToken() throws Exception {
        byId(home, R.id.viewOneDriveBusiness).performClick();
        Activity login = startNext(home, LoginOneDriveBusinessActivity.class).get();
        signInInWebView(login);
        waitFor("the Business token", NetdiskOneDriveBusinessUtils::getNetdiskOneDriveBusinessLogin);
        String first = NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessAccessToken();
        byId(home, R.id.viewOneDriveBusiness).performClick();
        waitFor("the refreshed token", () -> !first.equals(NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessAccessToken()));
        assertNotEquals("", NetdiskOneDriveBusinessUtils.getNetdiskOneDriveBusinessAccessToken());
    }
}
