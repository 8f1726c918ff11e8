package com.stone.app.ui.fragment;

import static com.stone.app.ui.fragment.CloudDrives.*;
import static org.junit.Assert.assertTrue;

import com.caltedex.lite.R;
import com.stone.app.ui.activity.LoginBoxDriveActivity;
import com.stone.app.ui.activity.MainActivityHome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Cloud tab (E1, FragmentTab3) and the drive tabs it opens. */
@RunWith(RobolectricTestRunner.class)
public class CloudTabTest {
    private MainActivityHome home;

    @Before
    public void setUp() throws Exception {
        agreed();
        home = startCloudTab().get();
    }

    @org.junit.After
    public void tearDown() throws Exception {
        HomeListsTest.forgetPreferences();
    }

    @Test
    public void aLoggedOutRowOpensItsSignIn() {
        byId(home, R.id.viewBoxDrive).performClick();
        startNext(home, LoginBoxDriveActivity.class);
    }
}
