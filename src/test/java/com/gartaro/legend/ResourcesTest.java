/*
 * Checks that the built resources resolve through com.gartaro.legend.R: the app name's id matches
 * ResourceIds2 and another string sits at a fixed id. Strings, formatted strings, a layout with
 * its view and a drawable all resolve, and the manifest's metadata reads back.
 */
package com.gartaro.legend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.android.sdk.ResourceIds2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The aapt-built resources read back through com.gartaro.legend.R, with the tree's pinned ids. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void stringsLayoutsAndDrawablesResolveAtTheirPinnedIds() {
        assertEquals(ResourceIds2.app_name, R.string.app_name);
        // The literal is a fixed id; regenerating resources that shift it fails this line.
        assertEquals(2131363986, R.string.Consignment_qualitys);
        // This relies on the string after skill_tab_offensive having the next id.
        assertEquals("Skill tab defensive", context.getString(R.string.skill_tab_offensive + 1));
        assertEquals("Chatting bottom hint 40", context.getString(R.string.chatting_bottom_hint, 40));
        View layout = LayoutInflater.from(context).inflate(R.layout.webviewdialog, null);
        assertNotNull(layout.findViewById(R.id.popview));
        assertTrue(context.getResources().getDrawable(R.drawable.icon).getIntrinsicWidth() > 0);
    }

    @Test
    public void manifestMetaDataReadsBack() throws Exception {
        Bundle meta = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        assertEquals("127.0.0.1", meta.getString("LOGINSERVER_IP"));
        assertEquals("A999", meta.getString("APPLICATION_CHANNEL"));
    }
}
