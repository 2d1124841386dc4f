/*
 * Tests the data layer on the shipped database. It checks that CriptoActivity rewrites message and
 * occasion texts as encrypted Base64. It checks that lookups by day, category or id give an empty
 * list or null for absent keys. It also checks how the favourites adapter treats a duplicate
 * insert, an unknown delete and a message that does not exist.
 */
package com.draroza.mensagenspravc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Adaptor.DBAdapterFavoriteMessages;
import Adaptor.DBAdapterMessages;

import Classes.Mensagem;
import Classes.Ocasiao;

import android.app.Dialog;
import android.util.Base64;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

public class DataTest extends AppTest {

	/**
	 * Criptography.encrypt stores a 16-byte IV followed by PKCS5-padded AES blocks; for example,
	 * 20 bytes of text pad to 32, which with the IV decode to 48 bytes, a multiple of 16.
	 */
	static void assertEncrypted(String plain, String stored) {
		assertNotEquals(plain, stored);
		// A 16-byte IV and whole AES blocks.
		byte[] decoded = Base64.decode(stored, Base64.DEFAULT);
		assertEquals(0, decoded.length % 16);
		// Padding adds between 1 and 16 bytes and the IV adds 16 more, so the decoded length
		// always exceeds the plain length.
		assertTrue(decoded.length > plain.getBytes().length);
	}

	@Test
	public void criptoActivityEncryptsEveryMessageAndOcasion() {
		DBAdapterMessages db = new DBAdapterMessages(app());
		db.open();
		// The plain texts are read before the screen runs, for comparison afterwards.
		List<Mensagem> plain = db.getMessagesbyCategory(10);
		String ocasiao = db.getOcasioesDia("2512").get(0).getOcasiao();
		db.close();

		// Runs AsyncTask work inline on the calling thread, so the encryption completes during
		// idle() instead of on a background executor.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		start(CriptoActivity.class);
		// The progress dialog shown at start is captured; its dismissal after idle() shows that
		// the task finished.
		Dialog progress = ShadowDialog.getLatestDialog();
		idle();
		assertFalse(progress.isShowing());

		db.open();
		List<Mensagem> stored = db.getMessagesbyCategory(10);
		assertEquals(plain.size(), stored.size());
		// The comparison is by position, so it relies on the same row order before and after
		// encryption.
		for (int i = 0; i < plain.size(); i++)
			assertEncrypted(plain.get(i).getMessage(), stored.get(i).getMessage());
		// "2512" is day 25 of month 12 in the ddMM form that Ocasiao keeps.
		List<Ocasiao> christmas = db.getOcasioesDia("2512");
		assertEquals(1, christmas.size());
		assertEncrypted(ocasiao, christmas.get(0).getOcasiao());
		db.close();
	}

	@Test
	public void ocasionsOfADayAndNoneOnAnEmptyDay() {
		DBAdapterMessages db = new DBAdapterMessages(app());
		db.open();
		List<Ocasiao> valentines = db.getOcasioesDia("1206");
		assertEquals(1, valentines.size());
		assertEquals("Dia dos Namorados", valentines.get(0).getOcasiao());
		// A day with no occasion gives an empty list, not null.
		assertTrue(db.getOcasioesDia("0101").isEmpty());
		db.close();
	}

	@Test
	public void missingCategoryAndMessageGiveNothing() {
		DBAdapterMessages db = new DBAdapterMessages(app());
		db.open();
		// 99 is an id absent from the shipped data for both categories and messages.
		assertEquals(0, db.QtdeMsgbyCategory(99));
		assertTrue(db.getMessagesbyCategory(99).isEmpty());
		assertNull(db.ReturnCategorybyId(99));
		assertNull(db.RetornaMensagembyId(99));
		db.close();
	}

	@Test
	public void favouriteInsertedTwiceIsKeptOnceAndOnlyFavouritesAreDeleted() {
		DBAdapterFavoriteMessages favorites = new DBAdapterFavoriteMessages(app());
		favorites.open();
		// The first insert returns the message as read from the messages database; the second
		// insert returns null and leaves the count at 1.
		assertEquals(message(8), favorites.insertFavorite(8));
		assertNull(favorites.insertFavorite(8));
		assertEquals(1, favorites.QtdeRegistros());
		// Deleting an id that was never inserted returns false.
		assertFalse(favorites.deleteFavorite(9));
		assertTrue(favorites.deleteFavorite(8));
		assertFalse(favorites.verifyFavorite(8));
		// A favourite whose message is not in the messages database is left out.
		assertNull(favorites.insertFavorite(99));
		assertTrue(favorites.getAllFavorites().isEmpty());
		assertTrue(favorites.getFavoriteCategories().isEmpty());
		favorites.close();
	}
}
