package com.quararex.location.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.gartaro.legend.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import channels.Wait;

/** The location test screen with a fix that Robolectric supplies. */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @Test
    public void currentLocationIsShownThenCorrected() throws Exception {
        Activity activity = Robolectric.setupActivity(LocationActivity.class);
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        activity.findViewById(R.id.getBtn).performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.0);
        fix.setLongitude(121.5);
        fix.setAccuracy(5f);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.shownToastCount() == 2;
            }
        });
        assertTrue(ShadowToast.showedToast("25.0,121.5"));
        String[] corrected = ShadowToast.getTextOfLatestToast().split(",");
        assertEquals(24.997, Double.parseDouble(corrected[0]), 0.01);
        assertEquals(121.505, Double.parseDouble(corrected[1]), 0.01);
    }
}
