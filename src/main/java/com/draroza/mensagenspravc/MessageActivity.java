/*
 * Shows one message with its category name and image, and lets the user copy, share, tweet, post
 * to Facebook, mark it as a favorite or draw another. onCreate reads the behavior and the message
 * from the DataThrow singleton. "READ" with a message shows that message and hides the
 * random-message bar, while "FUNNY" draws a random funny message from the database.
 * ApresentaMensagem alone sets the current message and category, so the action handlers rely on it
 * having run; it also sets the FirstAccess preference that lets MainActivity offer its rating
 * dialog. Facebook posts run on a background thread and report success through a handler on the
 * main thread.
 */
package com.draroza.mensagenspravc;

import Adaptor.DBAdapterFavoriteMessages;
import Adaptor.DBAdapterMessages;

import Classes.Categoria;
import Classes.Defines;
import Classes.Mensagem;
import Classes.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import facebook.FacebookConnector;
import facebook.SessionEvents;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.MalformedURLException;

public class MessageActivity extends Activity 
{
	/**
	 * The banner is loaded only if a connection exists when onCreate runs.
	 */
	private AdView mAdView = null;
	private Categoria m_Categoria;
	
	DBAdapterMessages m_adMessages;
	
	/**
	 * The message now on screen, replaced by each ApresentaMensagem call; copy, share, tweet,
	 * Facebook and favorite all read its text or id.
	 */
	private Mensagem m_Mensagem;

	private Context m_Context;
	
	//FACEBOOK
	private FacebookConnector facebookConnector;
	protected static final String TAG = "Facebook";
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * there; the Facebook thread uses it to show its toast.
	 */
	private final Handler mFacebookHandler = new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mensagem);

		m_Context = getApplicationContext();
		
		// A single adapter, opened and closed around each query in ShowFunnyMessage and
		// ApresentaMensagem.
		m_adMessages = new DBAdapterMessages(m_Context);
		
		//FACEBOOK - Initialize facebook
	    facebookConnector = new FacebookConnector(Defines.FACEBOOK_APPID, this, getApplicationContext(), 
	    		new String[] { Defines.FACEBOOK_PERMISSION });	    	    
		
		RelativeLayout viewMain = (RelativeLayout) findViewById(R.id.idMensagem_viewMensagem);		
		
		//Adiciona animação!
		Utils util = new Utils();
		// Fades in the message area when the screen opens.
		util.runFadeInAnimation(this, viewMain);
		
		DataThrow dt = DataThrow.getInstance();
        String behavior = dt.getBehavior();
        Mensagem msg = dt.getMessage();
		
        LinearLayout vRandomMessages = (LinearLayout) findViewById(R.id.idMensagem_viewTopRandomMessages);
        
		mAdView = (AdView)findViewById(R.id.idMensagem_viewPropaganda);
		
        if ("Lite".equals("Premium"))
        {
        	mAdView.setVisibility(View.INVISIBLE);
        }
		else
		{		
			// The ad request is sent only when Utils.Conectado reports a connection; otherwise the
			// banner stays empty.
			if (Utils.Conectado(m_Context))
			{			
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);			
			}
		}

		// msg is checked for null before use; with no behaviour set nothing is shown.
		if ((msg != null) && (behavior.equals("READ")))
		{
        	vRandomMessages.setVisibility(View.GONE);
        	ApresentaMensagem(msg);
		}
        else if ("FUNNY".equals(behavior))
        	ShowFunnyMessage();
        
	}
	
	void ShowFunnyMessage() {			
		// If SortFunnyMessage returns null, nothing changes: on first display the screen stays
		// empty, and later the previous message remains.
		m_adMessages.open();			
		Mensagem oMsg = m_adMessages.SortFunnyMessage();		
		m_adMessages.close();
		
		if (oMsg != null)
			ApresentaMensagem(oMsg);
	}

	void ApresentaMensagem(Mensagem oMsg) {					
		m_Mensagem = oMsg;
		
		TextView tvMensagem = (TextView) findViewById(R.id.idMensagem_tvMessage);
		Button btCategoria = (Button) findViewById(R.id.idMensagem_btCategory);
		ImageButton ibtCategoria = (ImageButton) findViewById(R.id.idMensagem_ibtCategoryDetail);
		
		m_adMessages.open();
		// Looks up the category by the message's category id, so the name and image match the
		// message.
		Categoria oCat = m_adMessages.ReturnCategorybyId(oMsg.getIdCat());
		m_adMessages.close();
		
		m_Categoria = oCat;
		
		tvMensagem.setText(oMsg.getMessage());
		btCategoria.setText(oCat.getNome());										
		
		byte[] imagem = oCat.getImagem();		
		// The category image is stored as encoded bytes and decoded into a bitmap here.
		ByteArrayInputStream imageStream = new ByteArrayInputStream(imagem);		
		Bitmap theImage = BitmapFactory.decodeStream(imageStream);
		
		// Clearing the background resource leaves only the category bitmap visible on the button.
		ibtCategoria.setBackgroundResource(0);
		ibtCategoria.setImageBitmap(theImage);
		
		//Show Favorite button correctly
		DBAdapterFavoriteMessages adFavorite = new DBAdapterFavoriteMessages(m_Context);			
		ImageButton ibtFavoritar = (ImageButton) findViewById(R.id.idMensagem_ibtFavoritar);
		
		adFavorite.open();
		// The favorite icon is refreshed from the stored state each time a message is shown.
		boolean bFavorite = adFavorite.verifyFavorite(m_Mensagem.getId());
		adFavorite.close();
		
		if (!bFavorite)
			ibtFavoritar.setImageResource(R.drawable.ic_favoritos_off);
		else
			ibtFavoritar.setImageResource(R.drawable.ic_favoritos_on);
		
		//TODO: Talvez colocar fora
		SharedPreferences settings = getSharedPreferences(Defines.USER_PREFS, MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		// Set once any message has been displayed; MainActivity checks it on its next onCreate
		// before offering the rating dialog.
		editor.putBoolean("FirstAccess", true);
		editor.commit();
	}

	
	/* CLICK ACTIONS */	
	
	public void ActionFavoritar(View v) {
		
		if ("Lite".equals("Premium")) {			
			DBAdapterFavoriteMessages adFavorite = new DBAdapterFavoriteMessages(m_Context);			
			ImageButton ibtFavoritar = (ImageButton) findViewById(R.id.idMensagem_ibtFavoritar);
			
			adFavorite.open();
			// The adapter stays open across the check and the insert or delete, and is closed once
			// afterwards; each tap flips the stored state and the icon.
			boolean bFavorite = adFavorite.verifyFavorite(m_Mensagem.getId());
			
			if (!bFavorite) {
				adFavorite.insertFavorite(m_Mensagem.getId());
				ibtFavoritar.setImageResource(R.drawable.ic_favoritos_on);
			
				Toast.makeText(m_Context, getString(R.string.sucesso_favorites_add), Toast.LENGTH_SHORT).show();
			} else {			
				adFavorite.deleteFavorite(m_Mensagem.getId());
				ibtFavoritar.setImageResource(R.drawable.ic_favoritos_off);
				
				Toast.makeText(m_Context, getString(R.string.sucess_favorites_remove), Toast.LENGTH_SHORT).show();
			}						
			adFavorite.close();				
			
		} else {
			Utils.AdquirePremiumVersionMessage(this);
		}
	}	

	public void ActionclickTweet(View view)
	{		
		if (Utils.Conectado(m_Context)) {
			// The composed text is appended to the status query of the Twitter address, and the
			// result is opened in WebViewActivity.
			String strTweet = "http://twitter.com/?status=";
			String msg = Utils.MontaMsgPublicacao(m_Mensagem.getMessage());
	
			strTweet += msg;
			
			Intent intent = new Intent(this, WebViewActivity.class);
			intent.putExtra(Defines.INTENT_URL, strTweet);
			startActivity(intent);
		} else {
			Toast.makeText(m_Context, getString(R.string.error_web_conection), Toast.LENGTH_SHORT).show();
		}		
    }
	
	public void ActionFacebook(View v) {
		if (Utils.Conectado(m_Context)) {
			// Asks first; only "yes" builds the text and calls postMessage, while "no" just closes
			// the dialog.
			AlertDialog.Builder  alertbox = new AlertDialog.Builder(this);
			alertbox.setTitle(getString(R.string.app_name));
			alertbox.setMessage(getString(R.string.ask_facebook_post));
			alertbox.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					String msg = Utils.MontaMsgPublicacao(m_Mensagem.getMessage());
					postMessage(msg);
				}
			});
			alertbox.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			});
			alertbox.show();
		} else {
			Toast.makeText(m_Context, getString(R.string.error_web_conection), Toast.LENGTH_SHORT).show();	
		}
	}	
	
	public void ActionNewSortedMessage(View v){
		// Each tap draws another random funny message, however the screen was opened.
		ShowFunnyMessage();
	}
	
	public void ActionCategoryGo(View v) {
		Intent intent = new Intent(m_Context, MessageListActivity.class);
		// Passes the shown message's category through DataThrow to MessageListActivity.
		DataThrow.getInstance().setCategory(m_Categoria);
		startActivity(intent);
	}
	
	public void ActionSocial(View v) {
    	Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, m_Mensagem.getMessage());

        try {
	        startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
	    } catch (Exception e) {
	    }
    }
		
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	  // Forwards the login result so the Facebook SDK can finish the authorization started by
	  // facebookConnector.login().
	  facebookConnector.getFacebook().authorizeCallback(requestCode, resultCode, data);
	}
	
	@Override
	protected void onResume()
	{
	  super.onResume();
	  updateLoginStatus();
	}
	
	public void updateLoginStatus()
	{
	}
	
	//////
	
	/**
	 * Post message to facebook wall
	 *
	 * @param msg
	 */
	public void postMessage(final String msg)  {
		// With a valid session the post starts at once. Otherwise a listener is registered that
		// posts after a successful login, and a failed login posts nothing.
		if (facebookConnector.getFacebook().isSessionValid()) {
			postMessageInThread(msg);
		} else {
			SessionEvents.AuthListener mSessionListener = new SessionEvents.AuthListener() {
				@Override
				public void onAuthSucceed() {
					postMessageInThread(msg);
				}
	
				@Override
				public void onAuthFail(String error) {			
				}
			};
			SessionEvents.addAuthListener(mSessionListener);
			facebookConnector.login();
		}
	}
	/**
	 * Shows the success notice after the Facebook post thread finishes.
	 */
	final Runnable mUpdateFacebookNotification = new Runnable() {
		@Override
		public void run() {
			Toast.makeText(m_Context, getString(R.string.sucess_envio_facebook), Toast.LENGTH_SHORT).show();
		}
	};
	
	private void postMessageInThread(final String msg) {
		Thread t = new Thread() {
			@Override
			public void run() {
				try {
					// The network post runs off the main thread, and the toast is handed to
					// mFacebookHandler so it is shown on the UI thread; on an exception only a log
					// entry is written.
					facebookConnector.postMessageOnWall(msg);
					mFacebookHandler.post(mUpdateFacebookNotification);
				} catch (Exception ex) {
					Log.e(TAG, getString(R.string.error_sending_message), ex);
				}
			}
		};
		t.start();
	}
	/**
 	 * Just remove all user details !
 	 */
	@SuppressWarnings("unused")
	private void clearCredentials() {
		try {
			facebookConnector.getFacebook().logout(getApplicationContext());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	//////
	
	public void CopyClipboard(View view){

		// The text ClipboardManager's setText replaces the clipboard contents with the current
		// message.
		ClipboardManager Copiar =(ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
 		String oMsg = m_Mensagem.getMessage();
	           
	    Copiar.setText(oMsg);
	    Toast.makeText(this, R.string.text_copied, Toast.LENGTH_SHORT).show();	           	            
 	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
