/*
 * Asks the game for a new secret through generateSecret, then hides the four digit views by
 * setting each one to a dash.
 */
package com.gartaro.twm.appwithsdkk;

import android.view.View;

class GameResetClickListener implements View.OnClickListener {

	final Game game;
	
    GameResetClickListener(Game game) {
      this.game = game;
    }

    public void onClick(View v) {
    	
    	game.generateSecret();
    	
        game.view2.setText("-");

        game.view3.setText("-");

        game.view4.setText("-");

        game.view5.setText("-");
        
    }
    
}
