/*
 * Screen shown after login with two buttons. button1 returns to VersionCheckAndLogin through
 * LoginClickListener, and button2 starts the Game activity through GameStartClickListener.
 */
package com.gartaro.twm.appwithsdkk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.gartaro.legend.R;

public class LoginComplete extends Activity{

    private Button loginButton;
    private Button gameButton;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logincomplete);

        // Both ids must exist in the logincomplete layout, or the listener calls throw on a null
        // view.
        loginButton = (Button)findViewById(R.id.button1);
        loginButton.setOnClickListener(new LoginClickListener(this));


        gameButton = (Button)findViewById(R.id.button2);
        gameButton.setOnClickListener(new GameStartClickListener(this));

    }

}
