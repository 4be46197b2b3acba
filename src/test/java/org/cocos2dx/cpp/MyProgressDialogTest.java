/*
 * Shows a MyProgressDialog and walks its views: the content root must be a RelativeLayout with the
 * dialog_cm background, holding a LinearLayout with a ProgressBar and then the waiting text. The
 * dialog must not be cancelable, so back leaves it showing.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hgqn.braveofinvincibleseer.mi.R;

import org.junit.Test;

/** The processing dialog the game shows while it waits. */
public class MyProgressDialogTest extends GameTest {

	@Test
	public void showsSpinnerAndTextOverItsBackgroundAndCannotBeCancelled() {
		MyProgressDialog dialog = new MyProgressDialog(activity);
		dialog.show();
		// The first child of android.R.id.content is the view the dialog set as its content.
		RelativeLayout root = (RelativeLayout) ((ViewGroup) dialog.findViewById(android.R.id.content))
				.getChildAt(0);
		assertEquals(R.drawable.dialog_cm, shadowOf(root.getBackground()).getCreatedFromResId());
		LinearLayout main = (LinearLayout) root.getChildAt(0);
		assertTrue(main.getChildAt(0) instanceof ProgressBar);
		assertEquals("处理中，请稍等", ((TextView) main.getChildAt(1)).getText().toString());

		assertFalse(shadowOf(dialog).isCancelable());
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
	}
}
