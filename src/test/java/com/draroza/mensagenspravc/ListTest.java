/*
 * Tests the category and message lists: category names with message counts, images and grey
 * premium rows, and opening a free or a premium category. It also covers reading a message from a
 * row, the buy dialog that every favourite action opens, and the favourites listing under the
 * FAVORITES behaviour. Rows are built straight from each list's adapter. Screens are opened either
 * by following the intents the app starts or by filling DataThrow first.
 */
package com.draroza.mensagenspravc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import Adaptor.DBAdapterFavoriteMessages;
import Adaptor.DBAdapterMessages;

import Classes.Defines;
import Classes.Mensagem;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

public class ListTest extends AppTest {

	static ListView categories(CategoryListActivity screen) {
		return screen.findViewById(R.id.idCategoryList_lvCategorias);
	}

	static ListView messages(MessageListActivity screen) {
		return screen.findViewById(R.id.idMessageList_lvMessageList);
	}

	/**
	 * The inner row view whose background marks a premium category.
	 */
	static View categoryRow(ListView list, int position) {
		return list.getAdapter().getView(position, null, list).findViewById(R.id.idAdapterCategory_viewItem);
	}

	/**
	 * Resource id of the mini favourite button's background, which tells the on icon from the off
	 * icon.
	 */
	static int miniFavorite(ListView list, int position) {
		return resId(list.getAdapter().getView(position, null, list).findViewById(R.id.idAdapterMessage_ibFavoriteMini).getBackground());
	}

	/** Opens a category's message list the way the categories screen does. */
	static MessageListActivity openCategory(int id, String behavior) {
		// The category is read from the database and placed in DataThrow with the behaviour before
		// start, as the categories screen does when a row is tapped.
		DBAdapterMessages db = new DBAdapterMessages(app());
		db.open();
		DataThrow.getInstance().setCategory(db.ReturnCategorybyId(id));
		db.close();
		DataThrow.getInstance().setBehavior(behavior);
		return start(MessageListActivity.class);
	}

	@Test
	public void categoriesListsNamesWithCountsImagesAndGreyPremiumRows() throws Exception {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.idMain_btCategorias);
		ListView list = categories((CategoryListActivity) next(main));
		// The shipped data has five categories with three messages each, listed in the order
		// below.
		assertEquals(5, list.getCount());
		List<String> names = Arrays.asList("Amizade (3)", "Amor (3)", "Engraçadas (3)", "Para-choque de caminhão (3)", "Reflexão (3)");
		for (int i = 0; i < names.size(); i++) {
			assertEquals(names.get(i), row(list, i, R.id.idAdapterCategory_tvCategoryName));
			assertNotNull(((ImageView) categoryRow(list, i).findViewById(R.id.idAdapterCategory_ivCategoryImg)).getDrawable());
		}
		// A free row has no background; the last row, a premium category, has the grey square.
		assertNull(categoryRow(list, 0).getBackground());
		assertEquals(R.drawable.square_gray, resId(categoryRow(list, 4).getBackground()));

		// Recreated after the process was killed, before any behaviour was set.
		DataThrow.getInstance().setBehavior(null);
		// With a null behaviour the list still shows every category.
		assertEquals("Amizade (3)", row(categories(start(CategoryListActivity.class)), 0, R.id.idAdapterCategory_tvCategoryName));
	}

	@Test
	public void freeCategoryOpensItsMessagesAndPremiumOneTheBuyDialog() throws Exception {
		// An empty behaviour gives the normal list of all categories.
		DataThrow.getInstance().setBehavior("");
		CategoryListActivity screen = start(CategoryListActivity.class);
		// Position 1 is Amor, a free category; position 4 below is the premium one.
		shadowOf(categories(screen)).performItemClick(1);
		MessageListActivity list = (MessageListActivity) next(screen);
		assertEquals("Amor", text(list, R.id.idMessageList_tvCategoryName));
		assertNotNull(((ImageView) list.findViewById(R.id.idMessageList_ivCategoryImage)).getDrawable());
		assertEquals(3, messages(list).getCount());
		// Row texts are numbered from 1, and message 1 is the first message of Amor.
		assertEquals("1. " + message(1).getMessage(), row(messages(list), 0, R.id.idAdapterMessage_tvMessage));
		assertEquals(R.drawable.ic_favorite_off_mini, miniFavorite(messages(list), 0));

		shadowOf(categories(screen)).performItemClick(4);
		assertBuyPremiumDialog();
		// A premium row starts no screen and only shows the buy dialog.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void rowOpensItsMessageInReadMode() throws Exception {
		// Category 3 is Amizade, and its third row holds message 6.
		MessageListActivity list = openCategory(3, "");
		shadowOf(messages(list)).performItemClick(2);
		MessageActivity screen = (MessageActivity) next(list);
		assertEquals(message(6).getMessage(), text(screen, R.id.idMensagem_tvMessage));
		assertEquals("Amizade", text(screen, R.id.idMensagem_btCategory));
		assertEquals(View.GONE, screen.findViewById(R.id.idMensagem_viewTopRandomMessages).getVisibility());
		// Opening a message sets FirstAccess, the flag the home screen needs before it shows the
		// rating prompt.
		assertTrue(prefs().getBoolean("FirstAccess", false));
	}

	@Test
	public void favouritesInLiteOpenTheBuyDialogAndStoreNothing() {
		click(start(MainActivity.class), R.id.idMain_btMaisGostei);
		assertBuyPremiumDialog();
		// Clears the dialog record, so the next check sees only the dialog from the next click.
		ShadowAlertDialog.reset();

		MessageActivity screen = read(1);
		click(screen, R.id.idMensagem_ibtFavoritar);
		assertBuyPremiumDialog();
		ShadowAlertDialog.reset();

		ListView rows = messages(openCategory(1, ""));
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.idAdapterMessage_ibFavoriteMini).performClick();
		assertBuyPremiumDialog();

		DBAdapterFavoriteMessages favorites = new DBAdapterFavoriteMessages(app());
		favorites.open();
		// None of the three clicks stored a favourite.
		assertEquals(0, favorites.QtdeRegistros());
		favorites.close();
	}

	@Test
	public void favouritesBehindTheCheckMarkUnmarkAndListByCategory() throws Exception {
		DBAdapterFavoriteMessages favorites = new DBAdapterFavoriteMessages(app());
		favorites.open();
		// Each insert returns the stored message with the requested id; 14 is then removed again.
		for (int id : new int[] { 2, 5, 1, 14 })
			assertEquals(id, favorites.insertFavorite(id).getId());
		assertTrue(favorites.deleteFavorite(14));
		List<Mensagem> newestFirst = favorites.getAllFavorites();
		// Listed newest first: inserts of 2, 5 and 1 come back as 1, 5, 2.
		assertEquals(Arrays.asList(message(1), message(5), message(2)), newestFirst);
		favorites.close();

		DataThrow.getInstance().setBehavior("FAVORITES");
		CategoryListActivity screen = start(CategoryListActivity.class);
		ListView list = categories(screen);
		// Only categories holding favourites appear, each counted by its favourites: message 5 in
		// Amizade, and messages 1 and 2 in Amor.
		assertEquals(2, list.getCount());
		assertEquals("Amizade (1)", row(list, 0, R.id.idAdapterCategory_tvCategoryName));
		assertEquals("Amor (2)", row(list, 1, R.id.idAdapterCategory_tvCategoryName));

		shadowOf(list).performItemClick(1);
		ListView rows = messages((MessageListActivity) next(screen));
		assertEquals(2, rows.getCount());
		// Within the category the rows run 1 then 2, not newest first as in getAllFavorites.
		assertEquals("1. " + message(1).getMessage(), row(rows, 0, R.id.idAdapterMessage_tvMessage));
		assertEquals("2. " + message(2).getMessage(), row(rows, 1, R.id.idAdapterMessage_tvMessage));
		// A favourite row shows the on icon.
		assertEquals(R.drawable.ic_favorite_on_mini, miniFavorite(rows, 1));
	}

	@Test
	public void buyDialogOpensPremiumPageOnlineWarnsOfflineAndCancels() {
		MessageActivity screen = read(3);
		click(screen, R.id.idMensagem_ibtFavoritar);
		// The positive answer offline only shows the connection toast and starts nothing.
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertToast(R.string.error_web_conection);
		assertNull(shadowOf(screen).getNextStartedActivity());

		online();
		click(screen, R.id.idMensagem_ibtFavoritar);
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		// Online, the same answer opens Defines.URL_PREMIUM in WebViewActivity.
		assertStarted(screen, WebViewActivity.class, Defines.URL_PREMIUM);

		click(screen, R.id.idMensagem_ibtFavoritar);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative answer just closes the dialog.
		clickDialog(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
	}
}
