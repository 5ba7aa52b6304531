/*
 * Shows a title-less purchase dialog with a transparent background as soon as it is built. Clicks
 * on its three credit buttons and its share button all go to the subclass's onClick, which can
 * close the dialog with dismissDialog. The share button is disabled unless evol is at least 80.
 */
package com.quavetor.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.quavetor.foggypic1word.R;

public abstract class BuyCreditDialog implements View.OnClickListener {
	Dialog dialog;
	
	public BuyCreditDialog(Context context,int evol) {
		dialog = new Dialog(context);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Window features have to be requested before setContentView, so this call must stay above
		// the next line.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.playpurchasescreen);
		Button facebooksharebutton=(Button) dialog.findViewById(R.id.facebooksharedialogbutton);
		Button creditButton5000=(Button) dialog.findViewById(R.id.creditbutton_5000);
		Button creditButton12000=(Button) dialog.findViewById(R.id.creditbutton_12000);
		Button creditButton40000=(Button) dialog.findViewById(R.id.creditbutton_40000);
		// The threshold is inclusive: evol 80 enables sharing, while 79 leaves the button
		// disabled, though it still gets this listener.
		if(evol>=80)
			facebooksharebutton.setEnabled(true);
		else
			facebooksharebutton.setEnabled(false);
		
		creditButton5000.setOnClickListener(this);
		creditButton12000.setOnClickListener(this);
		creditButton40000.setOnClickListener(this);
		facebooksharebutton.setOnClickListener(this);
		
		showDialog();
	}
	
	public void showDialog()
	{
		dialog.show();
	}
	
	public void dismissDialog()
	{
		dialog.dismiss();
	}
	public abstract void onClick(View v);
	
	
}
