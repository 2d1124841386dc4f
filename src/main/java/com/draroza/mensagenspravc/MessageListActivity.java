/*
 * Shows the messages of the category held in the shared DataThrow singleton: the category's name
 * and image fill the header, its messages come from the messages database into a
 * MessageAdapter-backed list, and tapping an item stores that message with behavior "READ" in the
 * same singleton before opening MessageActivity. The behavior already in the singleton picks
 * between favorite and all messages, so the calling screen must set the category and behavior
 * before starting this activity. A banner ad loads when Utils reports a connection.
 */
package com.draroza.mensagenspravc;

import Adaptor.DBAdapterMessages;
import Adaptor.MessageAdapter;

import Classes.Categoria;
import Classes.Mensagem;
import Classes.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends Activity
{
	/**
	 * Application context, used both for the database adapter and for the intent built on item
	 * click.
	 */
	private Context m_Context;
	private AdView mAdView=null;
	private ListView m_listView=null;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.message_list);
		
		m_Context = getApplicationContext();
		
		RelativeLayout viewMain = (RelativeLayout) findViewById(R.id.idMessageList_viewMessageList);
		Utils util = new Utils();
		util.runFadeInAnimation(this, viewMain);
		
		// Get the category selected
		DataThrow dt = DataThrow.getInstance();
		Categoria cat = dt.getCategory();
		
		m_listView = (ListView) findViewById(R.id.idMessageList_lvMessageList);
		
		ImageView catImage = (ImageView) findViewById(R.id.idMessageList_ivCategoryImage);
		TextView catText = (TextView) findViewById(R.id.idMessageList_tvCategoryName);
		
		catText.setText(cat.getNome());
		// The category image is held as bytes; decodeStream turns them into a Bitmap and returns
		// null when they cannot be decoded.
		ByteArrayInputStream imageStream = new ByteArrayInputStream(cat.getImagem());
		final Bitmap theImage = BitmapFactory.decodeStream(imageStream);
		
		// Clearing the background resource leaves only the decoded bitmap visible.
		catImage.setBackgroundResource(0);
		catImage.setImageBitmap(theImage);
		
		mAdView = (AdView) findViewById(R.id.idMessageList_viewPropaganda);
		
		// Two distinct literals never compare equal, so the else branch runs and the ad stays
		// visible.
		if ("Lite".equals("Premium"))
		{
			mAdView.setVisibility(View.INVISIBLE);
			
			ImageView img = (ImageView) findViewById(R.id.idMessageList_ivTitle);
			img.setImageResource(R.drawable.ic_title_premium);
			
		}
		else
		{
			// The ad request is sent only when Utils.Conectado reports a connection; otherwise the
			// ad view is left as laid out.
			if (Utils.Conectado(this))
			{
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);
			}
		}
		
		DBAdapterMessages adMessages = new DBAdapterMessages(m_Context);
		
		List<Mensagem> lstMsgs = new ArrayList<Mensagem>();
		
		String behavior = dt.getBehavior();
		
		// The adapter is opened just before the query and closed right after, so the database
		// stays open only for that one read.
		adMessages.open();
		// Only the exact string "FAVORITES" selects favorite messages; any other behavior, such as
		// the "READ" set on item click, lists every message of the category.
		if (behavior.equals("FAVORITES"))
		{
			lstMsgs = adMessages.getFavMessagesbyCategory(cat.getId());
		}
		else
		{
			lstMsgs = adMessages.getMessagesbyCategory(cat.getId());
		}
		
		adMessages.close();	
		
		MessageAdapter adapter = new MessageAdapter(this, lstMsgs);
		
		m_listView.setAdapter(adapter);
		// A transparent cache color hint keeps the layout background visible while the list scrolls.
		m_listView.setCacheColorHint(Color.TRANSPARENT);
		
	    adapter.notifyDataSetChanged();
		
		m_listView.setClickable(true);
		m_listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				Object o = m_listView.getItemAtPosition(position);
				// The cast relies on the adapter's items being the Mensagem objects passed to
				// MessageAdapter.
				Mensagem oMsg = (Mensagem) o;
				
				Intent intent = new Intent(m_Context , MessageActivity.class);
				
				DataThrow dt = DataThrow.getInstance();
				// The message reaches MessageActivity through the singleton rather than the
				// intent, so it must be set before startActivity; the behavior becomes "READ",
				// which is what the check above will see if this screen is built again without it
				// being reset.
				dt.setMessage(oMsg);
				dt.setBehavior("READ");							
				
				startActivity(intent);
			}
		});	
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
