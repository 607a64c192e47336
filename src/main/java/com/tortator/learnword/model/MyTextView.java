/*
 * Text view built from XML that loads a font file from the app's assets, named by a custom
 * ttf_name attribute, and applies it; any failure to load leaves the default typeface.
 */
package com.tortator.learnword.model;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends AppCompatTextView {
	String TAG = getClass().getName();
	Context context;
	String ttfName;

	public MyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;

		// With zero attributes the loop never runs and no font is loaded.
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			Log.i(TAG, attrs.getAttributeName(i));
			ttfName =  attrs.getAttributeValue(
					"http://schemas.android.com/apk/res/com.tortator.learnword.allielts",
					"ttf_name");
			init();
		}

	}

	private void init() {
		try {
			Typeface tf = Typeface.createFromAsset(context.getAssets(), ttfName);
			setTypeface(tf);
		} catch (Throwable e) {
		}
	}

	@Override
	public void setTypeface(Typeface typeface) {
		super.setTypeface(typeface);
	}

}
