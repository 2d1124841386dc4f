/*
 * Tests MessageActivity. These cover the FUNNY mode, which draws random messages from two
 * categories, and the empty text shown in other modes or when those categories hold no messages.
 * They also cover the READ mode actions: opening the category, tweeting, posting on Facebook,
 * sharing and copying. Expected texts come from the database through message(id). Each network
 * action is tried offline first, where it must only warn, and then online.
 */
package com.draroza.mensagenspravc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Adaptor.DBAdapterMessages;

import Classes.Defines;
import Classes.Mensagem;

import Controller.DBMessagesController;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import facebook.FacebookConnector;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class MessageTest extends AppTest {

	/**
	 * The funny pool is every message of categories 7 and 10, whose names are the two accepted
	 * below.
	 */
	static List<String> funnyTexts() {
		DBAdapterMessages db = new DBAdapterMessages(app());
		db.open();
		List<String> texts = new ArrayList<String>();
		for (int cat : new int[] { 7, 10 })
			for (Mensagem msg : db.getMessagesbyCategory(cat))
				texts.add(msg.getMessage());
		db.close();
		return texts;
	}

	/**
	 * Resource id of the favourite button's image, compared against the off icon.
	 */
	static int favoriteIcon(MessageActivity screen) {
		return resId(((ImageButton) screen.findViewById(R.id.idMensagem_ibtFavoritar)).getDrawable());
	}

	@Test
	public void funnyButtonShowsRandomFunnyMessageAndDrawsAnother() throws Exception {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.idMain_btEngracado);
		MessageActivity screen = (MessageActivity) next(main);
		List<String> funny = funnyTexts();
		String first = text(screen, R.id.idMensagem_tvMessage);
		assertTrue(first, funny.contains(first));
		String category = text(screen, R.id.idMensagem_btCategory);
		assertTrue(category, category.equals("Engraçadas") || category.equals("Para-choque de caminhão"));
		assertNotNull(((ImageButton) screen.findViewById(R.id.idMensagem_ibtCategoryDetail)).getDrawable());
		assertEquals(R.drawable.ic_favoritos_off, favoriteIcon(screen));
		// The random-message header shows in this mode; READ mode hides it.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.idMensagem_viewTopRandomMessages).getVisibility());

		String drawn = first;
		// The loop stops at the first different text, and its 50 draws keep a random run of
		// repeats from failing the test.
		for (int i = 0; i < 50 && drawn.equals(first); i++) {
			click(screen, R.id.idMensagem_btNovaMensagem);
			drawn = text(screen, R.id.idMensagem_tvMessage);
		}
		assertNotEquals(first, drawn);
		assertTrue(drawn, funny.contains(drawn));
	}

	@Test
	public void funnyModeWithoutFunnyMessagesAndOtherModesShowNoText() {
		DataThrow.getInstance().setBehavior("");
		// Both an empty and a null behaviour leave the message text empty.
		assertEquals("", text(start(MessageActivity.class), R.id.idMensagem_tvMessage));
		DataThrow.getInstance().setBehavior(null);
		assertEquals("", text(start(MessageActivity.class), R.id.idMensagem_tvMessage));

		// The messages of both funny categories are deleted from the same database file, so FUNNY
		// mode has nothing to draw and must show empty text.
		SQLiteDatabase db = new DBMessagesController(app(), DB_NAME).getWritableDatabase();
		db.delete("mensagem", "id_categoria=? OR id_categoria=?", new String[] { "7", "10" });
		db.close();
		DataThrow.getInstance().setBehavior("FUNNY");
		assertEquals("", text(start(MessageActivity.class), R.id.idMensagem_tvMessage));
	}

	@Test
	public void categoryButtonOpensTheShownMessagesCategory() throws Exception {
		// Message 11 belongs to Para-choque de caminhão, whose list holds three messages.
		MessageActivity screen = read(11);
		click(screen, R.id.idMensagem_btCategory);
		MessageListActivity list = (MessageListActivity) next(screen);
		assertEquals("Para-choque de caminhão", text(list, R.id.idMessageList_tvCategoryName));
		assertEquals(3, ((ListView) list.findViewById(R.id.idMessageList_lvMessageList)).getCount());
	}

	@Test
	public void tweetOpensStatusPageOnlineAndWarnsOffline() {
		MessageActivity screen = read(2);
		// Offline, only the connection toast appears and nothing is started.
		click(screen, R.id.idMensagem_btTweet);
		assertToast(R.string.error_web_conection);
		assertNull(shadowOf(screen).getNextStartedActivity());

		online();
		click(screen, R.id.idMensagem_btTweet);
		// The status address joins the message text, a space and Defines.URL_DOWNLOAD, with no
		// encoding.
		assertStarted(screen, WebViewActivity.class,
				"http://twitter.com/?status=" + message(2).getMessage() + " " + Defines.URL_DOWNLOAD);
	}

	/** Answers yes to the Facebook prompt and waits for the success toast; returns the wall. */
	static String postToFacebook(MessageActivity screen) throws Exception {
		// Clears earlier toasts, so the wait below ends only on a toast from this post.
		ShadowToast.reset();
		click(screen, R.id.idMensagem_btFacebook);
		assertEquals(str(R.string.ask_facebook_post), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		// The post finishes off the main thread, so the loop polls up to 250 times at 20 ms, about
		// 5 seconds, and idles the looper each time so the success toast gets shown.
		for (int i = 0; i < 250 && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(20);
			idle();
		}
		assertToast(R.string.sucess_envio_facebook);
		// The screen's private facebookConnector field is read by reflection.
		FacebookConnector facebook = ReflectionHelpers.getField(screen, "facebookConnector");
		assertTrue(facebook.getFacebook().isSessionValid());
		// A GET on me/feed returns the wall as text, which callers compare with "[message text,
		// space, download link]".
		return facebook.getFacebook().request("me/feed", new Bundle(), "GET");
	}

	@Test
	public void facebookAsksThenSignsInAndPostsToTheWall() throws Exception {
		online();
		// After one post the wall holds exactly that message with the download link.
		assertEquals("[" + message(4).getMessage() + " " + Defines.URL_DOWNLOAD + "]", postToFacebook(read(4)));
	}

	@Test
	public void facebookSignInOnAnotherScreenPostsOnlyItsOwnMessage() throws Exception {
		online();
		MessageActivity first = read(4);
		postToFacebook(first);
		postToFacebook(read(5));
		// Leaves time for any late background post before the wall is read.
		Thread.sleep(200);
		FacebookConnector facebook = ReflectionHelpers.getField(first, "facebookConnector");
		// The first screen's wall still holds only message 4, so the second screen's sign-in did
		// not make the first screen post again.
		assertEquals("[" + message(4).getMessage() + " " + Defines.URL_DOWNLOAD + "]",
				facebook.getFacebook().request("me/feed", new Bundle(), "GET"));
	}

	@Test
	public void facebookNoPostsNothingAndOfflineOnlyWarns() {
		MessageActivity screen = read(4);
		// Offline, only the toast appears and no prompt is shown.
		click(screen, R.id.idMensagem_btFacebook);
		assertToast(R.string.error_web_conection);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		online();
		click(screen, R.id.idMensagem_btFacebook);
		// Answering no closes the prompt without signing in, so the session stays invalid.
		clickDialog(AlertDialog.BUTTON_NEGATIVE);
		FacebookConnector facebook = ReflectionHelpers.getField(screen, "facebookConnector");
		assertFalse(facebook.getFacebook().isSessionValid());
	}

	@Test
	public void shareSendsTheMessageThroughAChooser() {
		MessageActivity screen = read(7);
		click(screen, R.id.idMensagem_btSocial);
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The shared text is the message alone, without the download link that tweets and wall
		// posts add.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(message(7).getMessage(), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void copyPutsTheMessageOnTheClipboard() {
		MessageActivity screen = read(13);
		click(screen, R.id.idMensagem_btCopiar);
		ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
		// The clipboard's first item holds the message text, and a toast confirms the copy.
		assertEquals(message(13).getMessage(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertToast(R.string.text_copied);
	}
}
