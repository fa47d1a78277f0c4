package syvitix.bvb.latesthotnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensStartScreen() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent launch = pm.getLaunchIntentForPackage("syvitix.bvb.latesthotnews");
        assertEquals(SYVITIX_MainActivity.class.getName(), launch.getComponent().getClassName());
        SYVITIX_MainActivity activity = Robolectric.buildActivity(SYVITIX_MainActivity.class, launch).setup().get();
        for (int id : new int[]{R.id.title, R.id.btnstart, R.id.btnshare, R.id.btnrate, R.id.btnpp}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertNotNull(activity.findViewById(R.id.logo));
    }
}
