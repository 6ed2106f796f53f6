/*
 * Web screen showing the URL passed in the intent's uri extra, with the main page as fallback when
 * it is absent.
 */
package com.nornetia.gameplus.framework;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

/**
 * 可返回的界面，显示Intent传入的URL
 */
public class CommonWebActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Replaces the back listener set in super.onCreate, so the header back button closes the
        // screen instead of walking page history.
        mBack.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    @Override
    public String initUri() {
        return getIntent().getStringExtra("uri");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // The back key always closes the screen here, skipping the base class's backUri and
            // history handling.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning false means no options menu is shown.
        return false;
    }

}
