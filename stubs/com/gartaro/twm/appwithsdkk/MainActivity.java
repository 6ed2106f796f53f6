/*
 * Stand-in for the MyPlay sample's MainActivity: the sample's start screen, with the login and the
 * pay screens.
 */
package com.gartaro.twm.appwithsdkk;

import android.app.Activity;
import android.os.Bundle;

import com.gartaro.legend.R;
import com.solnonia.myplaysdk.Config2;

public class MainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the platform's settings (/assets/config.properties), which its screens read
		Config2.loadConfig();
		setContentView(R.layout.main);
		findViewById(R.id.button1).setOnClickListener(new MainLoginClickListener(this));
		findViewById(R.id.button2).setOnClickListener(new MainIpsClickListener(this));
	}
}
