/*
 * Reveals the secret by writing game.secretDigits[0] to [3] into view2 through view5 in order; if
 * the array holds fewer than four entries, indexing throws.
 */
package com.gartaro.twm.appwithsdkk;

import android.view.View;

class GameShowNumbersClickListener implements View.OnClickListener {

	final Game game;
	
    GameShowNumbersClickListener(Game game) {
      this.game = game;
    }

    public void onClick(View v) {

        game.view2.setText(String.valueOf(game.secretDigits[0]));

        game.view3.setText(String.valueOf(game.secretDigits[1]));

        game.view4.setText(String.valueOf(game.secretDigits[2]));

        game.view5.setText(String.valueOf(game.secretDigits[3]));
        
    }

}
