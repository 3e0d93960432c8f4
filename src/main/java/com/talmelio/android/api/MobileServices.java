package com.talmelio.android.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MobileServices {

	private static final String GAME_PAGE_URL = "https://www.talmelio.com/games/";

	private final int gameId;

	MobileServices(int gameId) {
		this.gameId = gameId;
	}

	// Opens the game's page on the Talmelio site in the browser; a new task, so any context can.
	public void openTalmelioWindow(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(GAME_PAGE_URL + gameId));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
