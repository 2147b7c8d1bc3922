/*
 * Closes the Exit screen's rating dialog, leaving the RATEME preference unchanged.
 */
package com.ssm.solarbatterycharger;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	
    DismissDialogListener(Exit exit) {
        this.exit = exit;
    }

    @Override
    public final void onClick(View view) {
        exit.ratingDialog.dismiss();
    }

    final Exit exit;

}
