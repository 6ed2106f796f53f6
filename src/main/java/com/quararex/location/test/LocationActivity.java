/*
 * Test screen that binds seven buttons to click listeners. Three drive LocationService through
 * intents (start, stop, log upload), and four query LocationManager directly (current, accurate,
 * fuzzy, last known). Each listener keeps this activity so it can reach the application context.
 */
package com.quararex.location.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.gartaro.legend.R;

public class LocationActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or every lookup returns null and the
        // setOnClickListener calls fail.
        setContentView(R.layout.activity_main);
        
        Button startBtn = (Button) findViewById(R.id.startBtn);
        startBtn.setOnClickListener(new StartServiceListener(this));
        
        Button getBtn = (Button) findViewById(R.id.getBtn);
        getBtn.setOnClickListener(new GetLocationListener(this));
        
        Button stopBtn = (Button) findViewById(R.id.stopBtn);
        stopBtn.setOnClickListener(new StopServiceListener(this));
        
        Button uploadBtn = (Button) findViewById(R.id.uploadBtn);
        uploadBtn.setOnClickListener(new UploadLogListener(this));
        
        Button accurateBtn = (Button) findViewById(R.id.accurate);
        accurateBtn.setOnClickListener(new AccurateLocationListener(this));
        
        Button fuzzyBtn = (Button) findViewById(R.id.fuzzy);
        fuzzyBtn.setOnClickListener(new FuzzyLocationListener(this));
        
        Button lastBtn = (Button) findViewById(R.id.last);
        lastBtn.setOnClickListener(new LastLocationListener(this));
    }
    
    /**
     * The service is not stopped here; only StopServiceListener stops it.
     */
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    }
    
    
}
