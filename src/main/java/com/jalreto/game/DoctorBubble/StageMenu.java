/*
 * Main menu with Challenge, Survival and More buttons that slide in from the left, above a bottom
 * row of icon buttons. More and the app-of-the-day button are left out when Game.isiDTouch() is
 * true. Input goes to the first visible dialog in the order microbe, challenge, survival, quit;
 * otherwise it goes to the sprite and the buttons. Nested else branches stop polling later buttons
 * once one is clicked, except that a Survival click does not stop them. Back closes the first
 * visible dialog in the same order or opens the quit dialog, and onEnter restarts the slide and
 * clears App.loseStreak.
 */
package com.jalreto.game.DoctorBubble;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.jalreto.game.engine.Button;
import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.GameStage;
import com.jalreto.game.engine.MathUtils;
import com.jalreto.game.engine.thirdparty.AppOfDayButton;
import com.jalreto.game.engine.thirdparty.GoogleAnalytics;
import com.jalreto.mmusia.activities.MMUSIAMoreGamesActivity;

public final class StageMenu extends GameStage {
	private Button btnChallenge;
	private Button btnSurvival;
	private DialogChallenge dialogChallenge;
	private DialogSurvival dialogSurvival;
	private DialogQuitGame dialogQuitGame;
	private Button btnMore;
	private AppOfDayButton btnAppOfDay;
	private Button btnFacebook;
	private Button btnShare;
	private Button btnStats;
	private Button btnSettings;

	@Override
	public void onInitialize() {
		btnChallenge = new Button(Game.mBufferCW - LayoutUtils.s(120), LayoutUtils.s(200), LayoutUtils.s(240), LayoutUtils.s(50), false, Game.getResString(R.string.res_challenge), null, App.bmBtnNormal, App.bmBtnDown, null);
		btnChallenge.setTextSize(App.multiplier*30);
		btnSurvival = new Button(Game.mBufferCW - LayoutUtils.s(120), LayoutUtils.s(260), LayoutUtils.s(240), LayoutUtils.s(50), false, Game.getResString(R.string.res_survival), null, App.bmBtnNormal, App.bmBtnDown, null);
		btnSurvival.setTextSize(App.multiplier*30);
		// On isiDTouch builds, btnMore and btnAppOfDay stay null, and each place that uses them
		// checks for null.
		if(!Game.isiDTouch()){
			btnMore = new Button(Game.mBufferCW - LayoutUtils.s(120), LayoutUtils.s(320), LayoutUtils.s(240), LayoutUtils.s(50), false, Game.getResString(R.string.res_more), null, App.bmBtnNormal, App.bmBtnDown, null);
			btnMore.setTextSize(App.multiplier*30);
		}

		// microbe
		dialogMicrobe = new DialogMicrobe();

		// bottom icon buttons
		btnStats = new Button(LayoutUtils.s(10), Game.mBufferHeight - LayoutUtils.s(83), LayoutUtils.s(57), LayoutUtils.s(57), false, null, null, Game.getBitmap(K.GFX_UI_BTN_STATS), Game.getBitmap(K.GFX_UI_BTN_STATS_PRESSED), null);
		btnStats.setNinePatch(false);

		btnFacebook = new Button(LayoutUtils.s(72), Game.mBufferHeight - LayoutUtils.s(83), LayoutUtils.s(57), LayoutUtils.s(57), false, null, null, Game.getBitmap(K.GFX_UI_BTN_FACEBOOK), Game.getBitmap(K.GFX_UI_BTN_FACEBOOK_PRESSED), null);
		btnFacebook.setNinePatch(false);

		btnShare = new Button(LayoutUtils.s(134), Game.mBufferHeight - LayoutUtils.s(83), LayoutUtils.s(57), LayoutUtils.s(57), false, null, null, Game.getBitmap(K.GFX_UI_BTN_SHARE), Game.getBitmap(K.GFX_UI_BTN_SHARE_PRESSED), null);
		btnShare.setNinePatch(false);

		btnSettings = new Button(LayoutUtils.s(197), Game.mBufferHeight - LayoutUtils.s(83), LayoutUtils.s(57), LayoutUtils.s(57), false, null, null, Game.getBitmap(K.GFX_UI_BTN_SETTINGS), Game.getBitmap(K.GFX_UI_BTN_SETTINGS_PRESSED), null);
		btnSettings.setNinePatch(false);

		if(!Game.isiDTouch()){
			btnAppOfDay = new AppOfDayButton(LayoutUtils.s(260), Game.mBufferHeight - LayoutUtils.s(81), LayoutUtils.s(46),LayoutUtils.s(46));
		}

		dialogSurvival = new DialogSurvival();
		dialogChallenge = new DialogChallenge();
		dialogQuitGame = new DialogQuitGame();

		
		spriteMicrobe = new SpriteMicrobe();		
	}

	/**
	 * Created once in onInitialize. onRender draws every dialog without the visibility checks that
	 * onAction uses.
	 */
	public static DialogMicrobe dialogMicrobe;
	private SpriteMicrobe spriteMicrobe;
	/**
	 * Slide-in progress, reset to 0 in onEnter and advanced once per idle frame in onAction.
	 */
	private float factor;

	@Override
	public void onEnter() {
		super.onEnter();
		Game.hideBanner();
		factor = 0;

		App.loseStreak = 0;
	}

	@Override
	public void onCall(int actionId) {
		if (actionId == 0) {
			Toast.makeText(Game.getContext(), R.string.res_survival_locked, Toast.LENGTH_SHORT).show();		}
	}
	
	@Override
	public void onLeave() {
		super.onLeave();

		// Releases the logo bitmap when the menu is left, then requests a garbage collection.
		Game.freeBitmap(K.GFX_UI_LOGO);
		System.gc();
	}

	@Override
	public void onBackButton() {
		if (dialogMicrobe.isVisible()) {
			dialogMicrobe.dissmiss();
		}
		else if (dialogChallenge.isVisible()) {
			dialogChallenge.dissmiss();
		}
		else if (dialogSurvival.isVisible()) {
			dialogSurvival.dissmiss();
		}
		else if (dialogQuitGame.isVisible()) {
			dialogQuitGame.dissmiss();
		}
		else {
			dialogQuitGame.show();
		}
	}

	@Override
	public void onAction() {
		
		// The same order as onBackButton, so back closes the dialog that is receiving input.
		if (dialogMicrobe.isVisible()) {
			dialogMicrobe.onAction();
		}
		else if (dialogChallenge.isVisible()) {
			dialogChallenge.onAction();
		}
		else if (dialogSurvival.isVisible()) {
			dialogSurvival.onAction();
		}
		else if (dialogQuitGame.isVisible()) {
			dialogQuitGame.onAction();
		}
		else {
			spriteMicrobe.onAction();
			if (spriteMicrobe.isClicked()) {
				dialogMicrobe.show(spriteMicrobe.microbe);
			}

			// After 14 steps factor is 0.98, the 15th step makes it 1.05 for one frame, and the
			// next frame clamps it to 1.
			if (factor < 1.0f) {
				factor += 0.07;
			}
			else {
				factor = 1.0f;
			}

			// Only x animates, from off-screen at -s(150) to the centered x, and lerpOvershoot can
			// pass the target before settling. Each y stays fixed.
			btnChallenge.moveTo((int) MathUtils.lerpOvershoot(-LayoutUtils.s(150), Game.mBufferCW - LayoutUtils.s(120), factor), LayoutUtils.s(200));
			btnSurvival.moveTo((int) MathUtils.lerpOvershoot(-LayoutUtils.s(150), Game.mBufferCW - LayoutUtils.s(120), factor), LayoutUtils.s(260));
			if(btnMore != null){
				btnMore.moveTo((int) MathUtils.lerpOvershoot(-LayoutUtils.s(150), Game.mBufferCW - LayoutUtils.s(120), factor), LayoutUtils.s(320));
			}

			btnChallenge.onAction();
			if (btnChallenge.onClick) {
				GoogleAnalytics.track("menu/challenge");
				Game.setStage(9);
			}
			else {
				btnSurvival.onAction();
				if (btnSurvival.onClick) {
					// Survival unlocks once a pack beyond index 0 is reached or maxLevel is at
					// least 9. Otherwise call(0) is made, and onCall handles id 0 with the locked
					// toast.
					if(App.maxPack > 0 || App.maxLevel >=9){
						GoogleAnalytics.track("menu/survival");
						dialogSurvival.show();
					}else{
						call(0);
					}
				}
				// This runs even in a frame where Survival was clicked, because the Survival check
				// has no else branch.
				btnFacebook.onAction();
				if (btnFacebook.onClick) {
					GoogleAnalytics.track("menu/facebook");
					Game.showFacebookPage();
				}
				else {
					btnShare.onAction();
					if (btnShare.onClick) {
						GoogleAnalytics.track("menu/share");
						// Each share string has its %1s placeholder replaced by the app name
						// through plain text replacement. The title becomes the chooser's heading.
						final String abTitle = Game.getResString(R.string.share_title).replace("%1s", Game.getResString(R.string.app_name));
						final String abText = Game.getResString(R.string.share_text).replace("%1s", Game.getResString(R.string.app_name));
						final String abSub = Game.getResString(R.string.share_subject).replace("%1s", Game.getResString(R.string.app_name));
						Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND, null);
						sharingIntent.putExtra(Intent.EXTRA_TEXT, abText);
						sharingIntent.putExtra(Intent.EXTRA_SUBJECT, abSub);
						// ACTION_SEND with a text MIME type lets the chooser list apps that accept
						// shared text.
						sharingIntent.setType("text/*");
						Context ctx = Game.getContext();
						ctx.startActivity(Intent.createChooser(sharingIntent, abTitle));
					}
					else {
						btnStats.onAction();
						if (btnStats.onClick) {
							GoogleAnalytics.track("menu/stats");
							Game.setStage(6);
						}
						else{
							btnSettings.onAction();
							if(btnSettings.onClick){
								GoogleAnalytics.track("menu/settings");
								Game.setStage(5);
							}
							else{
								// The app-of-the-day button is polled here, but its click is not
								// inspected in this stage.
								if(btnAppOfDay != null){
									btnAppOfDay.onAction();
								}
								if(btnMore != null){
									btnMore.onAction();
									if(btnMore.onClick){
										GoogleAnalytics.track("menu/more");										
										// startActivityForResult is called on Game.getContext(),
										// so that method must return an Activity type here. The
										// request code is 0.
										Game.getContext().startActivityForResult(new Intent(Game.getContext(), MMUSIAMoreGamesActivity.class), 0);
									}
								}
							}
						}
					}
				}
			}			
		}
	}

	@Override
	public void onRender() {
		// Draw order sets the layers: background, bottom strip, logo, buttons, sprite, then the
		// dialogs, with the quit dialog on top.
		Game.drawBitmap(Game.getBitmap(K.GFX_UI_BCK_HOME), 0, 0, Game.mBufferWidth, Game.mBufferHeight);
		Game.drawBitmap(Game.getBitmap(K.GFX_UI_BCK_HOME_MISC), Game.mBufferCW - LayoutUtils.s(130), Game.mBufferHeight - LayoutUtils.s(34), LayoutUtils.s(200), LayoutUtils.s(34));
		Game.drawBitmap(Game.getBitmap(K.GFX_UI_LOGO), Game.mBufferCW - LayoutUtils.s(100), LayoutUtils.s(20), LayoutUtils.s(200), LayoutUtils.s(172));
		btnChallenge.onRender();
		btnSurvival.onRender();
		if(btnMore != null){
			btnMore.onRender();
		}
		btnFacebook.onRender();
		btnShare.onRender();
		btnStats.onRender();

		btnSettings.onRender();

		if(btnAppOfDay!= null){
			btnAppOfDay.onRender();
		}
		
		spriteMicrobe.onRender();
		dialogMicrobe.onRender();

		dialogChallenge.onRender();
		dialogSurvival.onRender();

		dialogQuitGame.onRender();
	}
}
