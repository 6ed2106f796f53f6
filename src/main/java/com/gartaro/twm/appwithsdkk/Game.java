/*
 * Activity for a digit-guessing game. onCreate picks a secret of four distinct digits and wires a
 * submit button and three feature buttons to listeners that are given this Activity. checkGuess
 * scores a guess against secretDigits as "xAyB", where A counts right digits in the right place
 * and B counts digits that appear at another position.
 */
package com.gartaro.twm.appwithsdkk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.gartaro.legend.R;

public class Game extends Activity {
	TextView view2, view3, view4, view5, answerView;
	Button startButton;
	Button button2, button3, button4;
	EditText guessInput;

	/**
	 * Holds four digits from 0 to 9 that are pairwise distinct after generateSecret runs; the
	 * first digit may be 0.
	 */
	int[] secretDigits = new int[4];

	private View.OnClickListener clickListener = new GameSubmitClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.game);

		view2 = (TextView) findViewById(R.id.textView2);
		view3 = (TextView) findViewById(R.id.textView3);
		view4 = (TextView) findViewById(R.id.textView4);
		view5 = (TextView) findViewById(R.id.textView5);
		answerView = (TextView) findViewById(R.id.textView1);

		startButton = (Button) findViewById(R.id.button1);
		startButton.setOnClickListener(clickListener);

		guessInput = (EditText) findViewById(R.id.editText1);

		generateSecret();

		// 功能按鈕設定
		button2 = (Button) findViewById(R.id.button2);
		button2.setOnClickListener(new GameOpenIapClickListener(this));

		button3 = (Button) findViewById(R.id.button3);
		button3.setOnClickListener(new GameShowNumbersClickListener(this));

		button4 = (Button) findViewById(R.id.button4);
		button4.setOnClickListener(new GameResetClickListener(this));
	}

	final void generateSecret() {
		// Rejection sampling: each position redraws until its digit differs from all earlier ones,
		// so the last position has 7 usable values out of 10.
		for (int i = 0; i < 4; i++) {
			do {
				secretDigits[i] = (int) (Math.random() * 10);
				// Stays true only when the new digit repeats none of the earlier positions.
				boolean match = true;
				for (int j = 0; j < i; j++)
					if (secretDigits[i] == secretDigits[j]) {
						match = false;
						break;
					}

				if (match == true)
					break;
			} while (true);
		}
	}

	final String checkGuess(String number) {
		String aStr = new String();

		// Input that does not parse as an int gives an empty result. The split keeps leading zeros,
		// so "0123" becomes 123 and then 0,1,2,3.
		int guess;
		try {
			guess = Integer.parseInt(number);
		} catch (NumberFormatException e) {
			return aStr;
		}
		int[] digit = { guess / 1000, (guess % 1000) / 100,
				(guess % 100) / 10, guess % 10 };
		int countA = 0, countB = 0;

		// Example: with secret 1,2,3,4 and guess "1243", positions 0 and 1 match (A=2), while 4
		// and 3 sit in each other's places (B=2), which gives "2A2B".
		for (int i = 0; i < 4; i++)
			if (digit[i] == secretDigits[i])
				countA++;
		// B counts every cross-position pair, so a digit repeated in the guess is counted once for
		// each occurrence.
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)
				if (i != j && digit[i] == secretDigits[j])
					countB++;

		aStr += countA;
		aStr += "A";
		aStr += countB;
		aStr += "B";

		return aStr;
	}

}
