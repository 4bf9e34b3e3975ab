/*
 * Shows the app's two dialogs, an about box and a rate prompt, each built from an inflated layout.
 * getAppVersion supplies the version text for the about box. The rate prompt's own buttons record
 * the answer in ModPreferences, save it and send an analytics event.
 */
package com.jalreto.game.DoctorBubble;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import com.jalreto.game.engine.Game;
import com.jalreto.game.engine.thirdparty.GoogleAnalytics;

public class ModCommon {

	public static void showAbout(final Context context) {
		AlertDialog.Builder ad = new AlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.about, null);
		WebView web = (WebView) v.findViewById(R.id.webAbout);
		// Fills the ¤n¤ placeholders in the about text in turn: the version, the history text, the
		// game's store page and the publisher page.
		String html = context.getString(R.string.about)
							  .replace("¤1¤", ModCommon.getAppVersion(context))
							  .replace("¤2¤", context.getString(R.string.about_history))
							  .replace("¤3¤", Game.getMarket().getCurrentGameUrl())
							  .replace("¤4¤", Game.getMarket().getPublisherUrl())
							  ;
		// The HTML is passed in as a string rather than fetched, with no base URL.
		web.loadDataWithBaseURL(null,html,"text/html","utf-8", "about:blank");
		ad.setView(v);
		ad.setIcon(R.drawable.icon32);
		ad.setCancelable(true);
		ad.setTitle(context.getString(R.string.about_title));
		// The listener does nothing because the dialog's positive button closes the dialog by
		// itself.
		ad.setPositiveButton(context.getString(R.string.close), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		ad.show();
	}

	/**
	 * Returns the installed package's versionName, or the empty default when the package lookup
	 * fails.
	 */
	public static String getAppVersion(Context _context) {
		String vName = "";
		try {
			PackageManager manager = _context.getPackageManager();
			String pn = _context.getPackageName();
			PackageInfo info = manager.getPackageInfo(pn, 0);
			vName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return vName;
	}

  public static void showAsk4Rate(final Context context) {
    AlertDialog.Builder ad = new AlertDialog.Builder(context);
    LayoutInflater inflater = LayoutInflater.from(context);
    View v = inflater.inflate(R.layout.ask4rate, null);
    Button btnYes = (Button) v.findViewById(R.id.btnAskYes);
    Button btnNo = (Button) v.findViewById(R.id.btnAskNo);
    // The checkbox starts cleared every time, so "never ask again" has to be chosen again on each
    // prompt.
    final CheckBox check = (CheckBox) v.findViewById(R.id.chkNeverAskAgain);
    check.setChecked(false);
    ad.setView(v);
    ad.setIcon(R.drawable.icon32);
    ad.setCancelable(true);
    ad.setTitle(context.getString(R.string.about_title));
    // These buttons belong to the custom layout, not to the dialog, so they need the shown dialog
    // to close it. That is why their listeners are attached after show().
    final AlertDialog ald = ad.show();
    btnYes.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ald.dismiss();
        Game.showMarketUpdate();
        // Yes always stops future prompts, whatever the checkbox says.
        ModPreferences.prefAsk4RateNeverAskAgain = true;
        ModPreferences.savePreferences(context);
        GoogleAnalytics.trackAndDispatch("Ask4Rate/Yes");
      }
    });
    btnNo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ald.dismiss();
        // No stops future prompts only when the checkbox is ticked, and that same state picks the
        // analytics event.
        ModPreferences.prefAsk4RateNeverAskAgain = check.isChecked();
        ModPreferences.savePreferences(context);
        if (ModPreferences.prefAsk4RateNeverAskAgain){
          GoogleAnalytics.trackAndDispatch("Ask4Rate/Later/NeverAgain");
        } else {
          GoogleAnalytics.trackAndDispatch("Ask4Rate/Later");
        }
      }
    });
  }	
}
