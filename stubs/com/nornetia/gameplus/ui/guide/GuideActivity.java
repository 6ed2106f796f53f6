/*
 * Stand-in for GamePlus' GuideActivity (missing from the tree): the new user's guide; going on
 * from it tells the server the guide is done and returns OK.
 */
package com.nornetia.gameplus.ui.guide;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.gartaro.legend.R;
import com.nornetia.gameplus.operation.CommonOperation;
import com.nornetia.gameplus.network.RequestConstant;

public class GuideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gl_guide);
		findViewById(R.id.gl_navigator).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				CommonOperation.sendRequestQuietly(RequestConstant.finishGuide());
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
