/*
 * Groups screen helpers: the instance methods play the fade-in or fade-out animation resource on a
 * layout, and the static ones pick a random index, test network connectivity, append the download
 * link to a message and show the premium purchase dialog. The purchase dialog depends on the
 * connectivity check: it opens WebViewActivity on the premium store page only when a connection is
 * reported, and shows a toast otherwise.
 */
package Classes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.draroza.mensagenspravc.R;
import com.draroza.mensagenspravc.WebViewActivity;

public class Utils {
	private static final String TAG = null;
	public Utils(){
		
	}
	public void runFadeInAnimation(final Context ctx, RelativeLayout viewMain) {
		Animation a = AnimationUtils.loadAnimation(ctx, R.anim.fadein);
		// Resetting the loaded animation and clearing any animation already running on the view
		// makes it play from its first frame.
		a.reset();

		viewMain.clearAnimation();
		viewMain.startAnimation(a);
	}
	public void runFadeInAnimation(final Context ctx, LinearLayout viewMain) {
		Animation a = AnimationUtils.loadAnimation(ctx, R.anim.fadein);
		a.reset();

		viewMain.clearAnimation();
		viewMain.startAnimation(a);
	}
	public void runFadeOutAnimation(final Context ctx, LinearLayout ll) {
		Animation a = AnimationUtils.loadAnimation(ctx, R.anim.fadeout);
		a.reset();
		ll.clearAnimation();
		ll.startAnimation(a);
	}
	public void runFadeOutAnimation(final Context ctx, RelativeLayout ll) {
		Animation a = AnimationUtils.loadAnimation(ctx, R.anim.fadeout);
		a.reset();
		ll.clearAnimation();
		ll.startAnimation(a);
	}
	public static int PosicaoAleatoria(int elementos){
		// Yields 0 to elementos - 1 for a positive count; with elementos = 5 and a random 0.73,
		// the product 3.65 truncates to 3, and a count of 0 always gives 0.
		int indice = (int) (Math.random() * elementos);		
		return  indice;
	}
	/**
	 * True when mobile or Wi-Fi reports connected; a device without a mobile radio is checked on
	 * Wi-Fi alone. Any exception while querying makes it return false.
	 */
	public static boolean Conectado(Context context) {		
		boolean conectado = false;
		
		try {		
			// Starts true, so that only the no-connection branch or an exception can turn it
			// false.
			conectado = true;

			ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			Handler handler = new Handler();	
			
			// Mobile is checked first, then Wi-Fi.
			if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected()) {
				handler.sendEmptyMessage(0);
								
			} else if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
				  handler.sendEmptyMessage(0);

			} else {
				  handler.sendEmptyMessage(0);
				  
				  Log.e(TAG,"Status de conexao 3G: " + cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected());													
				  conectado = false;
			}				
		} catch (Exception e) {
			conectado = false;
        }
		return conectado;		
	}
	public static String MontaMsgPublicacao(String oMsg){
		// A null message yields the text "null" before the link, because string concatenation
		// converts null that way.
		return oMsg + " " + Defines.URL_DOWNLOAD;		 
	}
	public static void AdquirePremiumVersionMessage(final Context context){
		AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
 		alertbox.setTitle(context.getString(R.string.app_name));
 		alertbox.setMessage(context.getString(R.string.premium_version_buy));
 		
 		alertbox.setNegativeButton(context.getString(R.string.cancel), new DialogInterface.OnClickListener() {
 			@Override
 			public void onClick(DialogInterface dialog, int id) {
 				dialog.cancel();
 			}
 		});
 		alertbox.setPositiveButton(context.getString(R.string.buy), new DialogInterface.OnClickListener() {
 			@Override
 			public void onClick(DialogInterface dialog, int id) {
 				// Connectivity is checked when the button is tapped, not when the dialog is built,
 				// and the store page is passed to WebViewActivity under Defines.INTENT_URL.
 				if(Utils.Conectado(context)){
 					Intent intent = new Intent(context,WebViewActivity.class);
 					intent.putExtra(Defines.INTENT_URL, Defines.URL_PREMIUM);
 					context.startActivity(intent);
 				}else{
 					Toast.makeText(context, context.getString(R.string.error_web_conection), Toast.LENGTH_SHORT).show();
 				}
 			}
 		});
 		alertbox.show();
	}
	
}
