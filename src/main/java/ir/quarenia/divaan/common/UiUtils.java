/*
 * Starts activities with fixed intent flags and renders a numeric badge into a Drawable.
 * buildCounterDrawable inflates a layout that is never attached, measures and lays it out by hand,
 * then copies its drawing cache into a bitmap.
 */
package ir.quarenia.divaan.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.quarenia.divaan.R;

public class UiUtils {

	public static void startActivity(Context context, Class<?> cls,
			Bundle bundle) {
		Intent intent = new Intent(context, cls);
		// setFlags replaces all existing flags. CLEAR_TOP finishes the activities above an
		// existing instance of cls in the task, instead of stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	public static void startActivity(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	public static void startActivityNewTask(Context context, Class<?> cls) {
		Intent intent = new Intent(context, cls);
		// NEW_TASK lets a context that is not an Activity, such as the application, start an
		// activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);

	}


	public static Drawable buildCounterDrawable(int count, int backgroundImageId) {
		LayoutInflater inflater = LayoutInflater.from(Hi.context);
		View view = inflater.inflate(R.layout.layout_counter_menu_item, null);
		((ImageView) view.findViewById(R.id.counterBackground)).setBackgroundResource(backgroundImageId);

		TextView textView = (TextView) view.findViewById(R.id.count);
		if (count < 10) {
			// Counts below 10 get a space on each side, e.g. 7 becomes " 7 "; negative counts also
			// take this branch.
			textView.setText(" " + count + " ");
		} else {
			textView.setText("" + count);
		}

		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// The view has no parent, so measure and layout must be run by hand, or the drawing cache
		// would have no size.
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

		view.setDrawingCacheEnabled(true);
		view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		// The cache is copied because disabling it on the next line releases the cached bitmap.
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);

		return new BitmapDrawable(Hi.context.getResources(), bitmap);
	}

}
