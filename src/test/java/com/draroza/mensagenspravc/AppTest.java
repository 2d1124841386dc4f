/*
 * Robolectric base for the app tests. Before each test it names the database and reports both
 * mobile and Wi-Fi as disconnected, so every test starts offline and reaches the network only by
 * calling online(). The helpers start screens, follow the intent a screen started last, click
 * views and dialog buttons, and then run the main looper so posted work finishes. They also read
 * back text, drawable resource ids, toasts and dialogs. Expected message texts are read from the
 * database through DBAdapterMessages, so the tests follow the shipped data.
 */
package com.draroza.mensagenspravc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import Adaptor.DBAdapterMessages;

import Classes.Mensagem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app in Robolectric on the shipped data, with helpers shared by the tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static final String DB_NAME = "mensagens.sqlite";

	/**
	 * Runs before every test of each subclass, so no test inherits a connection left by an earlier
	 * one.
	 */
	@Before
	public void offlineOnNamedDatabase() {
		// As MainActivity names it, for the tests that start at a later screen.
		DataThrow.getInstance().setDbName(DB_NAME);
		// Both types get an explicit NetworkInfo, so neither mobile nor Wi-Fi reports a connection
		// until a test changes it.
		connect(ConnectivityManager.TYPE_MOBILE, false);
		connect(ConnectivityManager.TYPE_WIFI, false);
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static String str(int id) {
		return app().getString(id);
	}

	/**
	 * The preference file in which the tests read and write the FirstAccess and StoreComment
	 * flags.
	 */
	static SharedPreferences prefs() {
		return app().getSharedPreferences("UserPreferences", Context.MODE_PRIVATE);
	}

	static void online() {
		connect(ConnectivityManager.TYPE_WIFI, true);
	}

	/**
	 * Builds a shadow NetworkInfo for the type, with the state and the connected flag both
	 * following the argument; for example, connect(TYPE_WIFI, true) makes Wi-Fi report CONNECTED.
	 */
	static void connect(int type, boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected));
	}

	/**
	 * Runs every task queued on the main looper, so that the dialogs, toasts and started intents
	 * caused by a click exist before the test asserts on them.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * setup() drives the activity through create, start and resume, so its views and listeners are
	 * ready.
	 */
	static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Starts the screen that the given one asked for last, with its intent. */
	static Activity next(Activity from) throws ClassNotFoundException {
		// Taking the intent from the shadow consumes it, so a later call on the same screen sees
		// the following start.
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The target class is loaded from the intent's component by name, so the new screen is
		// built with the very intent the app sent, extras included.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		idle();
	}

	/**
	 * The button argument is an AlertDialog constant such as BUTTON_POSITIVE, applied to the
	 * dialog shown most recently.
	 */
	static void clickDialog(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Gives the resource id that the drawable was loaded from, so tests can compare images with
	 * R.drawable constants.
	 */
	static int resId(Drawable drawable) {
		return shadowOf(drawable).getCreatedFromResId();
	}

	static void assertToast(int id) {
		assertEquals(str(id), ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The buy dialog is recognised by its message text alone.
	 */
	static void assertBuyPremiumDialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(str(R.string.premium_version_buy), shadowOf(dialog).getMessage());
	}

	/**
	 * Consumes the next started intent and checks its target class and its "URL" extra, the key
	 * WebViewActivity is started with.
	 */
	static void assertStarted(Activity from, Class<?> screen, String url) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(url, intent.getStringExtra("URL"));
	}

	/**
	 * Opens and closes its own adapter on each call; for a missing id it returns what
	 * RetornaMensagembyId returns, which is null per DataTest.
	 */
	static Mensagem message(int id) {
		DBAdapterMessages db = new DBAdapterMessages(app());
		db.open();
		Mensagem msg = db.RetornaMensagembyId(id);
		db.close();
		return msg;
	}

	/** Opens MessageActivity in READ mode on a message, as a message list row does. */
	static MessageActivity read(int id) {
		// MessageActivity takes the message and the mode from the DataThrow singleton, so both
		// must be set before the screen starts.
		DataThrow.getInstance().setMessage(message(id));
		DataThrow.getInstance().setBehavior("READ");
		return start(MessageActivity.class);
	}

	/**
	 * Builds a fresh row view for the position straight from the adapter, with no scrolling or
	 * layout of the list, and reads one TextView from it.
	 */
	static String row(ListView list, int position, int textId) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(textId)).getText().toString();
	}
}
