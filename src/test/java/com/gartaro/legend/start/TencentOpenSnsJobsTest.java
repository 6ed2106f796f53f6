package com.gartaro.legend.start;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Channel A666 from the start: the OpenSns app signs the user in (SdkLoginCallback →
 * /tencentLogin), who goes on to the role list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class TencentOpenSnsJobsTest {

	final ByteArrayOutputStream seen = new ByteArrayOutputStream();

	@Test
	public void openSnsLoginReachesTheRoleList() throws Exception {
		TencentJobsTest.toRoleList("A666", seen);
		assertTrue(seen.toString("UTF-8").contains("<- /tencentLogin"));
	}
}
