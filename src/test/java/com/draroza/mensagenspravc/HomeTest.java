/*
 * Tests the home screen and WebViewActivity: the visible buttons and title, the database name and
 * the interstitial ad reload. It also covers the rating prompt, which depends on the FirstAccess
 * and StoreComment preferences and on connectivity, and the store links of the buy-premium button,
 * the more-options dialog and the options menu. The remaining tests cover the exit confirmation,
 * the web page's loading dialog across redirects and the ddMM date key. Each test starts offline
 * from AppTest, and those needing the network call online() first.
 */
package com.draroza.mensagenspravc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class HomeTest extends AppTest {
	/**
	 * Store pages that the started intents must carry, either as intent data or as the "URL"
	 * extra.
	 */
	static final String PREMIUM_PAGE = "https://play.google.com/store/apps/details?id=com.draroza.mensagenspravc_premium";
	static final String DEVELOPER_PAGE = "https://play.google.com/store/apps/developer?id=SampleStudio";

	@Test
	public void startShowsHomeScreenNamesDatabaseAndLoadsInterstitial() {
		MainActivity main = start(MainActivity.class);
		for (int id : new int[] { R.id.idMain_ivTitle, R.id.idMain_btEngracado, R.id.idMain_btCategorias,
				R.id.idMain_btMaisGostei, R.id.idMain_btMaisOpcoes, R.id.idMain_btBuyPremiumVersion })
			assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
		assertEquals(R.drawable.ic_title, resId(((ImageView) main.findViewById(R.id.idMain_ivTitle)).getDrawable()));
		assertEquals(DB_NAME, DataThrow.getInstance().getDbName());
		// mInterstitialAd is read directly as a field and must already be loaded once start()
		// returns.
		assertTrue(main.mInterstitialAd.isLoaded());
		// Showing the ad after a navigation closes it, and the listener loads the next one.
		click(main, R.id.idMain_btCategorias);
		assertTrue(main.mInterstitialAd.isLoaded());
	}

	@Test
	public void ratingPromptRateNowOpensRatingPageAndStoresIt() {
		// The prompt needs both a connection and FirstAccess set to true, so both are in place
		// before the screen starts.
		online();
		prefs().edit().putBoolean("FirstAccess", true).commit();
		MainActivity main = start(MainActivity.class);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Rate-now starts a view intent for the rating page, sets StoreComment so the prompt does
		// not come back, and closes the dialog.
		dialog.findViewById(R.id.idDialogDivulgar_btAvaliarAgora).performClick();
		assertEquals("http://goo.gl/gUWWs", shadowOf(main).getNextStartedActivity().getDataString());
		assertTrue(prefs().getBoolean("StoreComment", false));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void ratingPromptNeedsFirstAccessAndConnectionLaterKeepsItDontRateEndsIt() {
		online();
		start(MainActivity.class);
		// FirstAccess is unset here, so no prompt appears even though the device is online.
		assertNull(ShadowDialog.getLatestDialog());

		prefs().edit().putBoolean("FirstAccess", true).commit();
		start(MainActivity.class);
		Dialog later = ShadowDialog.getLatestDialog();
		// Later closes the dialog without setting StoreComment, so the next start prompts again
		// with a new dialog object.
		later.findViewById(R.id.idDialogDivulgar_btAvaliarDepois).performClick();
		assertFalse(later.isShowing());
		assertFalse(prefs().getBoolean("StoreComment", false));

		start(MainActivity.class);
		Dialog never = ShadowDialog.getLatestDialog();
		assertNotSame(later, never);
		// Don't-rate sets StoreComment; on the next start no dialog is shown, so the latest dialog
		// is still this same object.
		never.findViewById(R.id.idDialogDivulgar_btNaoAvaliar).performClick();
		assertTrue(prefs().getBoolean("StoreComment", false));
		start(MainActivity.class);
		assertSame(never, ShadowDialog.getLatestDialog());
	}

	@Test
	public void ratingPromptStaysAwayOffline() {
		// Offline from the @Before step, so FirstAccess alone does not bring up the prompt.
		prefs().edit().putBoolean("FirstAccess", true).commit();
		start(MainActivity.class);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void buyPremiumOnHomeOpensPremiumPageOnlineAndWarnsOffline() {
		MainActivity main = start(MainActivity.class);
		// Offline, the button only shows the connection toast and starts nothing.
		click(main, R.id.idMain_btBuyPremiumVersion);
		assertToast(R.string.error_web_conection);
		assertNull(shadowOf(main).getNextStartedActivity());

		// On Wi-Fi, on a device without a mobile radio.
		shadowOf(app().getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		// Only Wi-Fi is now connected and the mobile NetworkInfo has been removed, yet the premium
		// page still opens, in WebViewActivity with the page in the "URL" extra.
		online();
		click(main, R.id.idMain_btBuyPremiumVersion);
		assertStarted(main, WebViewActivity.class, PREMIUM_PAGE);
	}

	@Test
	public void moreOptionsOpensStorePagesSharesAndCloses() {
		MainActivity main = start(MainActivity.class);
		click(main, R.id.idMain_btMaisOpcoes);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Unlike the home buy button, this opens the premium page with a plain ACTION_VIEW intent,
		// not through WebViewActivity.
		dialog.findViewById(R.id.idDialogMais_btVersaoPremium).performClick();
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals(PREMIUM_PAGE, page.getDataString());
		dialog.findViewById(R.id.idDialogMais_btMaisApps).performClick();
		assertEquals(DEVELOPER_PAGE, shadowOf(main).getNextStartedActivity().getDataString());
		// The dialog stays open after both store links, and only sharing closes it.
		assertTrue(dialog.isShowing());

		dialog.findViewById(R.id.idDialogMais_btCompartilhar).performClick();
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the send intent under EXTRA_INTENT, with the share text from
		// resources.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(str(R.string.share_message), share.getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(dialog.isShowing());

		click(main, R.id.idMain_btMaisOpcoes);
		dialog = ShadowDialog.getLatestDialog();
		// Back only dismisses the dialog.
		dialog.findViewById(R.id.idDialogMais_btVoltar).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void optionsMenuMarketOpensDeveloperPageBesideExit() {
		MainActivity main = start(MainActivity.class);
		// RoboMenu gives onCreateOptionsMenu a menu to inflate into, so the exit and market items
		// can be looked up.
		RoboMenu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.menu_sair));
		// The click goes through onOptionsItemSelected, which opens the developer page.
		shadowOf(main).clickMenuItem(R.id.menu_market);
		assertEquals(DEVELOPER_PAGE, shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void backAsksToConfirmAndNoKeepsTheApp() {
		MainActivity main = start(MainActivity.class);
		// Both the down and the up event are sent, as in a real key press, and exactly one dialog
		// must appear.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(str(R.string.sair_app), shadowOf(dialog).getMessage());
		// The negative answer dismisses the dialog and leaves the activity running.
		clickDialog(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
	}

	@Test
	public void webPageLoadsUrlWithJavascriptZoomAndLoadingDialogThroughRedirects() {
		String url = "https://example.org/";
		// Started with the "URL" extra, the same key that assertStarted checks.
		WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
				new Intent(app(), WebViewActivity.class).putExtra("URL", url)).setup().get();
		WebView view = web.findViewById(R.id.idWebView_webView1);
		assertEquals(url, shadowOf(view).getLastLoadedUrl());
		assertTrue(view.getSettings().getJavaScriptEnabled());
		assertTrue(view.getSettings().supportZoom());

		// The client callbacks are driven directly: onPageStarted shows the loading dialog, and
		// shouldOverrideUrlLoading returns true after loading the new address in the same view.
		WebViewClient client = shadowOf(view).getWebViewClient();
		client.onPageStarted(view, url, null);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertTrue(client.shouldOverrideUrlLoading(view, url + "next"));
		assertEquals(url + "next", shadowOf(view).getLastLoadedUrl());
		client.onPageFinished(view, url);
		// A finish that arrives while a redirect is pending keeps the dialog up; only the finish
		// of the redirected page closes it.
		assertTrue(loading.isShowing());
		client.onPageStarted(view, url + "next", null);
		client.onPageFinished(view, url + "next");
		assertFalse(loading.isShowing());
	}

	@Test
	public void dayMonthHasTheDdMMFormOfTheCommemorativeDates() {
		Calendar now = Calendar.getInstance();
		// Calendar months count from zero, hence the +1, and %02d pads both fields; for example, 5
		// March gives "0503".
		String expected = String.format("%02d%02d", now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH) + 1);
		assertEquals(expected, start(MainActivity.class).getDayMonth());
	}
}
