package Classes;

public class Defines{
	public static final boolean DEBUG=false;
	public static final String MY_AD_UNIT_ID="YOUR_AD_UNIT_ID";
	public final static String USER_PREFS = "UserPreferences";
	//Varia entre Lite|Premium
	public static final String COMPILE_MODE = "Lite";
	public static final String URL_PREMIUM="https://play.google.com/store/apps/details?id=com.example.premium";
	/**
	 * Appended after a single space to every message built by Utils.MontaMsgPublicacao.
	 */
	public static final String URL_DOWNLOAD="http://download.example/app";
	/**
	 * Extra key under which WebViewActivity receives the URL of the page to show.
	 */
	public static final String INTENT_URL="URL";
	public static final String URL_MAISAPPS="https://play.google.com/store/apps/developer?id=ExampleDeveloper";
	public static String seed = "YOUR_SEED";
	public static final String FACEBOOK_PERMISSION = "publish_stream";
	public static String FACEBOOK_APPID = "YOUR_FACEBOOK_APP_ID";
	

}
