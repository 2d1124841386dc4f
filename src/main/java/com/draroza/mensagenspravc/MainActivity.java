/*
 * Serves as the app's home screen. onCreate stores the database file name in the DataThrow
 * singleton, starts loading an interstitial ad and, when the saved flags and a connection allow,
 * offers a rating dialog. The message and category buttons write a behavior string into DataThrow
 * and then start the next screen, which reads it back; several buttons show the interstitial only
 * if one has finished loading. The rating dialog and MessageActivity share the USER_PREFS flags
 * StoreComment and FirstAccess. Leaving goes through a confirmation dialog that ends the whole
 * process.
 */
package com.draroza.mensagenspravc;

import Adaptor.DBAdapterFavoriteMessages;
import Adaptor.DBAdapterMessages;

import Classes.Defines;
import Classes.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends Activity
{
	/**
	 * Application context, used for the database adapters, toasts and explicit intents below.
	 */
	private Context m_Context;
	DBAdapterMessages m_adMessages;
	
	 /**
	  * A single interstitial is kept for the activity's lifetime and reloaded after each close, so
	  * a later button press can show a fresh ad.
	  */
	 InterstitialAd mInterstitialAd;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
				
		m_Context = getApplicationContext();
		
	    mInterstitialAd = new InterstitialAd(this);
	    
	    // The ad unit id has to be set before the first loadAd call in requestNewInterstitial.
	    mInterstitialAd.setAdUnitId(getString(R.string.banner_ad_unit_intersticial_id));

	    // After an interstitial has been shown, isLoaded is false until a new load completes, so
	    // without this reload only the first button press could ever show an ad.
	    mInterstitialAd.setAdListener(new AdListener() {
	    public void onAdClosed() {
	      requestNewInterstitial();
	    }
	    });
	    requestNewInterstitial();
	    
        // The name goes into the shared DataThrow singleton before any database adapter in this
        // activity is created.
        DataThrow.getInstance().setDbName("mensagens.sqlite");

		ImageView ivTitle = (ImageView) findViewById(R.id.idMain_ivTitle);
		
		if ("Lite".equals("Premium")) {
			Button btBuyPremiumVersion = (Button) findViewById(R.id.idMain_btBuyPremiumVersion);
			btBuyPremiumVersion.setVisibility(View.GONE);
			ivTitle.setImageResource(R.drawable.ic_title_premium);
		}
		
		m_adMessages = new DBAdapterMessages(m_Context);
		
		// Defines.USER_PREFS and its keys are shared with MessageActivity, which sets FirstAccess
		// after a message is shown; a renamed key must be renamed there too. Both keys default to
		// false, so a fresh install never sees the prompt.
		SharedPreferences settings = getSharedPreferences(Defines.USER_PREFS, MODE_PRIVATE);
		// StoreComment becomes true when the user picks either "rate now" or "don't rate" in
		// ShowAvaliationDialog, and from then on the prompt is never offered again.
		boolean bStoreComment = settings.getBoolean("StoreComment",false);
		boolean bFirstAccess = settings.getBoolean("FirstAccess",false);
		
		//Se tem conexão com a Internet, realmente Já entrei nas mensagens e não avaliei ainda, mostra a mensagem de avaliar.
		if (Utils.Conectado(m_Context) && (!bStoreComment) && bFirstAccess) {
			//If !bStoreComment and this is not the first time and have internet connection
			ShowAvaliationDialog();
		}
	}
	
	   /**
	    * Builds a plain request and starts an asynchronous load; isLoaded turns true only once
	    * that load finishes.
	    */
	   private void requestNewInterstitial() {
		    AdRequest adRequest = new AdRequest.Builder()
		       .build();

		    mInterstitialAd.loadAd(adRequest);
		  }
	
	//Retorna a data atual formatada no padrão: 27 de dezembro de 2012
	public String getCurrDate(){
		 Date data = new Date();
		 Locale local = new Locale("pt", "BR");
		 // With the Brazilian Portuguese locale, MMMM yields the lowercase month name, so the
		 // literal 'de' parts give the pattern shown above.
		 SimpleDateFormat dateFormat = new SimpleDateFormat("dd 'de' MMMM 'de' yyyy", local);
		 
		 String dataFormatada = dateFormat.format(data);	
	     return dataFormatada;
	}
	
	//TODO: RETIRAR DAQUI
	public String getDayMonth(){
		 Date data = new Date();
		 
		 Locale local = new Locale("pt", "BR");
		 // Day then month, two digits each, with no separator: 5 March formats as "0503".
		 SimpleDateFormat formatter = new SimpleDateFormat("ddMM", local);
		 
		 String dateString = formatter.format(data);
		
		 return dateString;
	}
	
	/**
	 * Offers three choices. Two of them write StoreComment so onCreate stops showing this dialog;
	 * "later" writes nothing, so the dialog can return on the next launch.
	 */
	private void ShowAvaliationDialog(){
		
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_divulgar);
		dialog.setTitle(getString(R.string.comment_title));
		dialog.show();
		
        Button btAvaliarAgora = (Button) dialog.findViewById(R.id.idDialogDivulgar_btAvaliarAgora);
        Button btAvaliarDepois = (Button) dialog.findViewById(R.id.idDialogDivulgar_btAvaliarDepois);
        Button btNaoAvaliar = (Button) dialog.findViewById(R.id.idDialogDivulgar_btNaoAvaliar);
        
        btAvaliarAgora.setOnClickListener(new View.OnClickListener()
        {
                public void onClick(View v)
                {
                	// Opens the rating link in whichever app handles a view intent, then records
                	// the choice so the prompt is not repeated.
                	Intent intentURL = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://goo.gl/gUWWs"));
            		startActivity(intentURL);
                        
                	SharedPreferences settings = getSharedPreferences(Defines.USER_PREFS, MODE_PRIVATE);
                	SharedPreferences.Editor editor = settings.edit();
                	editor.putBoolean("StoreComment", true);
                	// commit writes synchronously, so the flag is saved before the dialog is
                	// dismissed.
                	editor.commit();
                    
                	dialog.dismiss();
                }
        });
        
        // StoreComment stays false, so the next onCreate shows the dialog again while a connection
        // exists and FirstAccess is true.
        btAvaliarDepois.setOnClickListener(new View.OnClickListener()
        {
                public void onClick(View v)
                {                      
                	//Apenas não faz nada.
                	dialog.dismiss();
                }
        });
        
        // Declining stores the same flag as rating, so either choice ends the prompt for good.
        btNaoAvaliar.setOnClickListener(new View.OnClickListener()
        {
                public void onClick(View v)
                {
                	SharedPreferences settings = getSharedPreferences(Defines.USER_PREFS, MODE_PRIVATE);
                	SharedPreferences.Editor editor = settings.edit();
                	editor.putBoolean("StoreComment", true);
                	editor.commit();
                    
                	dialog.dismiss();	                	
                }
        });
	}
	
	/* BUTTONS */
	public void ActionEngracado(View v){		
		// MessageActivity's onCreate reads this behavior string; "FUNNY" makes it draw a random
		// message from the database.
		Intent intent = new Intent(m_Context, MessageActivity.class);
		
		DataThrow.getInstance().setBehavior("FUNNY");
		
		startActivity(intent);
		
		// If no ad has finished loading, the screen still opens and no ad is shown.
		if (mInterstitialAd.isLoaded()) {
			 mInterstitialAd.show();
		}
	}
	
	public void ActionCategorias(View v){		
		Intent intent = new Intent(m_Context, CategoryListActivity.class);
		
		// Overwrites whatever behavior an earlier button left in the singleton, so it does not
		// carry over to the category list.
		DataThrow.getInstance().setBehavior("");
		
		startActivity(intent);
		
		if (mInterstitialAd.isLoaded()) {
			 mInterstitialAd.show();
		}
	}
	
	public void ActionMaisGostei(View v) {
		if ("Lite".equals("Premium")) {
			DBAdapterFavoriteMessages adFavorite = new DBAdapterFavoriteMessages(m_Context);
			
			adFavorite.open();
			int iQtdeRegs = adFavorite.QtdeRegistros();
			adFavorite.close();
			
			if (iQtdeRegs > 0) {
				Intent intent = new Intent(m_Context, CategoryListActivity.class);
				
				DataThrow.getInstance().setBehavior("FAVORITES");
				
				startActivity(intent);
			} else {
		    	Toast.makeText(m_Context, getString(R.string.favorites_no_exist), Toast.LENGTH_SHORT).show();
			}			
		} else {
			Utils.AdquirePremiumVersionMessage(this);
		}
	}
	
	/**
	 * The share and back buttons dismiss the dialog, while the two store links leave it open. The
	 * interstitial is shown after the dialog appears, if one is ready.
	 */
	public void ActionMaisOpcoes(View v) {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_mais);
		dialog.setTitle(getString(R.string.mais_title));
		dialog.show();

        Button btVersaoPremium = (Button) dialog.findViewById(R.id.idDialogMais_btVersaoPremium);
        Button btCompartilhar = (Button) dialog.findViewById(R.id.idDialogMais_btCompartilhar);
        Button btMaisApps = (Button) dialog.findViewById(R.id.idDialogMais_btMaisApps);
        Button btVoltar = (Button) dialog.findViewById(R.id.idDialogMais_btVoltar);
        
        if ("Lite".equals("Premium"))
        	btVersaoPremium.setVisibility(View.GONE);
        
        btVersaoPremium.setOnClickListener(new View.OnClickListener()
        {
                public void onClick(View v)
                {
                	Intent intentURL = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.draroza.mensagenspravc_premium"));
            		startActivity(intentURL);
                }
        });
        
        btCompartilhar.setOnClickListener(new View.OnClickListener()
        {
                public void onClick(View v)
                {
                    // A plain-text send intent wrapped in a chooser, so the user picks the sharing
                    // app each time.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message));

                    startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
                    
                    dialog.dismiss();
                }
        });

        btMaisApps.setOnClickListener(new View.OnClickListener()
        {
                public void onClick(View v)
                {
                        Intent intentURL = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio"));
                    	startActivity(intentURL);
                }
        });
        
        btVoltar.setOnClickListener(new View.OnClickListener()
        {
                public void onClick(View v)
                {
                        dialog.dismiss();
                }
        });
        
        if (mInterstitialAd.isLoaded()) {
			 mInterstitialAd.show();
		}
	}
	
	public void ActionBuyPremiumVersion(View v){

		// The store page opens inside WebViewActivity, which receives the address through the
		// Defines.INTENT_URL extra; without a connection only a toast appears.
		if(Utils.Conectado(this)) {
    		Intent intent = new Intent(this, WebViewActivity.class);
    		intent.putExtra(Defines.INTENT_URL, "https://play.google.com/store/apps/details?id=com.draroza.mensagenspravc_premium");
    		startActivity(intent);
    	} else {
			Toast.makeText(m_Context, getString(R.string.error_web_conection), Toast.LENGTH_SHORT).show();
    	}		
	}
	
	@Override	
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.option_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Items handled here return true; any other id is passed to super, and its result is
	    // returned.
	    boolean result = true;
	    Intent intentURL = null;
	    
	    switch (item.getItemId()) 
	    {
		    case R.id.menu_market:
		    	intentURL = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=SampleStudio"));
				startActivity(intentURL);
		    	break;
		    	
		    case R.id.menu_sair:     	
		    	FinalizaAplicacao();
		    	break;
		    	
		    default:
		    	result = super.onOptionsItemSelected(item);
		    	break;
	    }
	    return result;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming BACK here, and overriding onBackPressed below, sends both back paths to
		// ConfirmarSair instead of letting the activity finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ConfirmarSair();
			return true;
    	}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onBackPressed() {
		ConfirmarSair();
    }
	
	public void ConfirmarSair() {
		// "No" only closes the dialog, while "yes" ends the whole process through
		// FinalizaAplicacao.
		AlertDialog.Builder  alertbox = new AlertDialog.Builder(this);
		alertbox.setTitle(getString(R.string.app_name));
		alertbox.setMessage(getString(R.string.sair_app));
		alertbox.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		alertbox.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {		
			public void onClick(DialogInterface dialog, int id) {				
				FinalizaAplicacao();
			}
		});
		alertbox.show();
	}
	
	public void FinalizaAplicacao() {		
		try {
	        // System.exit(0) stops the VM; if it throws, the process is killed by its own pid
	        // instead.
	        System.exit(0);
	    } catch (Exception e) {
	    	android.os.Process.killProcess(android.os.Process.myPid());
	    }
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
