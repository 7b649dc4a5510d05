/*
 * Makes a dialog fragment through its Builder, which writes straight into a new ActionSheet's
 * fields; show() then adds the sheet under the tag "actionSheet". onCreateDialog turns those
 * fields into an AlertDialog list with a negative button. isCancel starts true and is cleared only
 * when a listed item is tapped. This lets onDismiss tell the listener whether the sheet closed
 * because of a choice, or because of cancel, back or a touch outside.
 */
package com.alrovio.mobile.android.hsport.Util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * A sheet of buttons over the screen: the other buttons, then the cancel button. The listener
 * hears which other button was pressed, and the dismissal.
 */
public class ActionSheet extends DialogFragment {

	public interface ActionSheetListener {
		void onOtherButtonClick(ActionSheet actionSheet, int index);

		void onDismiss(ActionSheet actionSheet, boolean isCancel);
	}

	private String cancelTitle;
	/**
	 * Empty by default, so a sheet with no titles set shows only the cancel button.
	 */
	private String[] otherTitles = new String[0];
	private ActionSheetListener listener;
	/**
	 * Each new sheet counts as cancelled until a listed item is picked.
	 */
	private boolean isCancel = true;
	private boolean cancelableOnTouchOutside;

	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		return new Builder(fragmentManager);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog dialog = new AlertDialog.Builder(getActivity())
				.setItems(otherTitles, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// This is set before the dialog closes after a list tap. So tapping item 1
						// gives onOtherButtonClick(sheet, 1), then onDismiss(sheet, false).
						isCancel = false;
						if (listener != null)
							listener.onOtherButtonClick(ActionSheet.this, which);
					}
				}).setNegativeButton(cancelTitle, null).create();
		// A touch outside cancels the sheet only if the builder asked for it; such a cancel
		// reaches onDismiss with isCancel still true.
		dialog.setCanceledOnTouchOutside(cancelableOnTouchOutside);
		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// DialogFragment's own dismissal runs before the listener is told.
		super.onDismiss(dialog);
		if (listener != null)
			listener.onDismiss(this, isCancel);
	}

	public static class Builder {
		private final FragmentManager fragmentManager;
		/**
		 * The setters write into this sheet directly; its fields are read only when the dialog is
		 * created after show().
		 */
		private final ActionSheet sheet = new ActionSheet();

		Builder(FragmentManager fragmentManager) {
			this.fragmentManager = fragmentManager;
		}

		public Builder setCancelButtonTitle(String title) {
			sheet.cancelTitle = title;
			return this;
		}

		public Builder setOtherButtonTitles(String... titles) {
			sheet.otherTitles = titles;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			sheet.cancelableOnTouchOutside = cancelable;
			return this;
		}

		public Builder setListener(ActionSheetListener listener) {
			sheet.listener = listener;
			return this;
		}

		public ActionSheet show() {
			// show commits a fragment transaction that runs later, so the dialog is not built yet
			// when this returns the sheet.
			sheet.show(fragmentManager, "actionSheet");
			return sheet;
		}
	}
}
