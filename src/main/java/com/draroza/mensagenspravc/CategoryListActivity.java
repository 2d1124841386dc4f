/*
 * Shows the category list screen. It fades the layout in, shows ads in Lite mode or a premium
 * title in Premium mode, and fills the list from the favorites adapter or the full messages
 * adapter, depending on the behavior string held by DataThrow. Tapping a row either offers the
 * premium purchase dialog or stores the chosen category in the shared DataThrow instance and
 * starts MessageListActivity.
 */
package com.draroza.mensagenspravc;

import Adaptor.CategoryAdapter;
import Adaptor.DBAdapterFavoriteMessages;
import Adaptor.DBAdapterMessages;

import Classes.Categoria;
import Classes.Defines;
import Classes.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

public class CategoryListActivity extends Activity {
	private Context m_Context;
	private Activity m_Activity;
	private AdView mAdView = null;
	private ListView m_listView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.category_list);
		
		m_Context = getApplicationContext();
		// The Activity itself is kept because the click listener shows an AlertDialog, which needs
		// an activity context; the application context serves the adapters and the intent.
		m_Activity = this;
		RelativeLayout viewMain = (RelativeLayout) findViewById(R.id.idCategoryList_viewCategoryList);
		Utils util = new Utils();
		util.runFadeInAnimation(this, viewMain);
		
		m_listView = (ListView) findViewById(R.id.idCategoryList_lvCategorias);
		mAdView = (AdView)findViewById(R.id.idCategoryList_viewPropaganda);
		if(Defines.COMPILE_MODE.equals("Premium")){
			mAdView.setVisibility(View.INVISIBLE);
			ImageView img = (ImageView)findViewById(R.id.idMessageList_ivTitle);
			img.setImageResource(R.drawable.ic_title_premium);
		}else{
			// In Lite mode, an ad request is made only when Utils.Conectado reports a connection.
			if (Utils.Conectado(this)) { 
				AdRequest adRequest = new AdRequest.Builder().build();
				mAdView.loadAd(adRequest);	
			}						
		}
		DBAdapterMessages adMessages = new DBAdapterMessages(m_Context);
		DBAdapterFavoriteMessages adFavorite = new DBAdapterFavoriteMessages(m_Context);
		List<Categoria> lstCategorias = new ArrayList<Categoria>(); 
		DataThrow dt = DataThrow.getInstance();
		//Evaluate if is favorites, or general to get the list (just change the adapter call)
		if("FAVORITES".equals(dt.getBehavior())){
			// Each adapter is opened just for its query and closed right after it.
			adFavorite.open();
			lstCategorias = adFavorite.getFavoriteCategories();
			adFavorite.close();
		}else{
			adMessages.open();
			lstCategorias = adMessages.getAllCategories();
			adMessages.close();
		}
		
		final CategoryAdapter adapter = new CategoryAdapter(this, lstCategorias);
		m_listView.setAdapter(adapter);				
		// A transparent hint keeps the list background visible while scrolling.
		m_listView.setCacheColorHint(Color.TRANSPARENT);
		adapter.notifyDataSetChanged();
		m_listView.setClickable(true);
		m_listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {             
                Object o = m_listView.getItemAtPosition(position);
                Categoria oCat = (Categoria)o;
                // Only a category flagged 1 in a Lite build is blocked; in Premium builds every
                // category opens.
                if (oCat.getPremium() == 1 && !Defines.COMPILE_MODE.equals("Premium")){
                	Utils.AdquirePremiumVersionMessage(m_Activity);
                }else{
                	//Passando qual categoria utilizar
    				Intent intent = new Intent(m_Context, MessageListActivity.class);
    				DataThrow dt = DataThrow.getInstance();
					dt.setCategory(oCat);
                	startActivity(intent);
                }				
			}
		});		
    }
	/**
	 * Plays only the fade-out on the main layout; the activity itself stays open.
	 */
	public void close() {
		RelativeLayout viewMain = (RelativeLayout) findViewById(R.id.idCategoryList_viewCategoryList);
		
		Utils util = new Utils();
		util.runFadeOutAnimation(this, viewMain);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
