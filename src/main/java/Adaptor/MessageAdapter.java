/*
 * Supplies message rows for a list. Each row shows the message numbered from 1 and a small
 * favorite button whose icon shows whether DBAdapterFavoriteMessages holds the message id.
 * Building a row opens and closes a favorites adapter for that lookup. A click on the button
 * re-reads the message at that position and goes through the premium check, which either toggles
 * the favorite and refreshes the list or shows the message about acquiring the premium version.
 */
package Adaptor;

import Classes.Mensagem;
import Classes.Utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.draroza.mensagenspravc.R;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

	private Context 					m_Context;
	private LayoutInflater 				mInflater;
	private List<Mensagem> 				mMensagens;
	/**
	 * These view fields are reassigned on every getView call, so they refer to the last row built.
	 */
	private TextView 					tvMessage;
	private ImageButton  				ibFavorito;
	
	//Constructor
	public MessageAdapter(Context context, List<Mensagem> msg) {
		
		m_Context = context;
		mInflater = LayoutInflater.from(context);
		mMensagens = msg;
	}
	
	
	@Override
	public int getCount() {
		return mMensagens.size();
	}
	
	@Override
	public Object getItem(int index) {
		return mMensagens.get(index);
	}
	
	@Override
	public long getItemId(int index) {
		return index;
	}
	
	@Override
	public View getView(final int posicao, View convertView, ViewGroup arg2) {
		
		// A new row is inflated for every call; convertView is not reused.
		View vi = mInflater.inflate(R.layout.adapter_message, null, false);
		
		tvMessage = (TextView) vi.findViewById(R.id.idAdapterMessage_tvMessage);
		ibFavorito = (ImageButton) vi.findViewById(R.id.idAdapterMessage_ibFavoriteMini);
		
	    Mensagem Msg = mMensagens.get(posicao);
		
	    // Position 0 with text T is shown as "1. T".
	    String texto = Integer.toString(posicao+1) + ". " + Msg.getMessage();
	    
	    tvMessage.setText(texto);
	    
	    // Keeping the button non-focusable lets the list row itself still receive item clicks.
	    ibFavorito.setFocusable(false);
		    
	    DBAdapterFavoriteMessages adFavorite = new  DBAdapterFavoriteMessages(m_Context);
    	adFavorite.open();
    		
	    if (adFavorite.verifyFavorite(Msg.getId()))
	    {
	    	ibFavorito.setBackgroundResource(R.drawable.ic_favorite_on_mini);
	    }
	    else
	    {
	    	ibFavorito.setBackgroundResource(R.drawable.ic_favorite_off_mini);
	    }
    	adFavorite.close();
	    	
	    	
	    ibFavorito.setOnClickListener(new View.OnClickListener() {
	    				
	    	@Override
	        public void onClick(View v) {
	    			
	    			// Comparing the literals "Lite" and "Premium" gives false, so a click always
	    			// ends in Utils.AdquirePremiumVersionMessage. When the toggle branch is taken,
	    			// it inserts or deletes the favorite by message id and swaps the icon to
	    			// match.
	    			Mensagem Msg = mMensagens.get(posicao);
	    			
	    			// Favorites are only available in the premium build
	    			if ("Lite".equals("Premium"))
		    		{
		    			//Guarda nos favoritos 
		    			DBAdapterFavoriteMessages adFavorite = new  DBAdapterFavoriteMessages(m_Context);
		    			adFavorite.open();
		    			
		    			if (adFavorite.verifyFavorite(Msg.getId())==false)
		    			{
		    				adFavorite.insertFavorite(Msg.getId());
		    		    	ibFavorito.setBackgroundResource(R.drawable.ic_favorite_on_mini);
		    			}
		    			else
		    			{
			     			adFavorite.deleteFavorite(Msg.getId());
		    			    ibFavorito.setBackgroundResource(R.drawable.ic_favorite_off_mini);
		    			}
		    			
		    	    	adFavorite.close();
		    			
		    	    	// Redrawing the list rebuilds every row, so each icon is read again from
		    	    	// the favoritos table.
		    	    	notifyDataSetChanged();
		    	    	
		    		}
	    			else
	    			{
	    				Utils.AdquirePremiumVersionMessage(m_Context);
	    			}
	    			
	    			    		
	        }
	    });

	    return vi;
	}
}
