/*
 * Each click starts the IpsAndIapAndStoredCard activity, with the Game activity serving as the
 * Intent's context.
 */
package com.gartaro.twm.appwithsdkk;

import android.content.Intent;
import android.view.View;

class GameOpenIapClickListener implements View.OnClickListener {

	final Game game;
	
    GameOpenIapClickListener(Game game) {
      this.game = game;
    }

    public void onClick(View v) {

        Intent store = new Intent(game, IpsAndIapAndStoredCard.class);
        
        game.startActivity(store);
        
    }
    
}
