/*
 * Reads the guess and clears the input right away, then accepts only a four-character text: other
 * lengths show a short toast, and a valid guess goes to checkGuess, whose result fills answerView.
 */
package com.gartaro.twm.appwithsdkk;

import android.view.View;
import android.widget.Toast;

class GameSubmitClickListener implements View.OnClickListener {

	final Game game;
	
    GameSubmitClickListener(Game game) {
      this.game = game;
    }

    public void onClick(View v) {

        String guessText = game.guessInput.getText().toString();

        game.guessInput.setText("");

        // Only the length is checked here; any four characters, digits or not, reach checkGuess.
        if (guessText.length() != 4) {
        	
        	Toast.makeText(game, "輸入錯誤", Toast.LENGTH_SHORT).show();
        	
        } else {

            game.answerView.setText(game.checkGuess(guessText));
            
        }
        
    }
    
}
