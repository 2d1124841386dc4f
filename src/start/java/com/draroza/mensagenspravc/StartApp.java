package com.draroza.mensagenspravc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches MainActivity in Robolectric, with DataThrow as the manifest sets it, and
 * prints what the home screen shows. Run alone by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("== " + main.getTitle() + " (" + main.getApplication().getClass().getSimpleName() + ") ==");
		print(main.findViewById(android.R.id.content));
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof Button)
			System.out.println("[botão] " + ((Button) view).getText());
		else if (view instanceof TextView)
			System.out.println(((TextView) view).getText());
		else if (view instanceof ImageView)
			System.out.println("[imagem] " + view.getResources().getResourceEntryName(view.getId()));
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
