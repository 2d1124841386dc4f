/*
 * Supplies the rows of a category list: each getView call inflates adapter_category, fills it from
 * one Categoria of the list given to the constructor and returns it. The row label is the category
 * name followed by a message count. That count comes from DBAdapterFavoriteMessages when
 * DataThrow's behaviour is "FAVORITES" and from DBAdapterMessages otherwise, and each adapter is
 * opened and closed within the call. Premium categories get a grey background, and the category's
 * stored image bytes are decoded into the row's image view.
 */
package Adaptor;

import Classes.Categoria;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draroza.mensagenspravc.DataThrow;
import com.draroza.mensagenspravc.R;

import java.util.List;

public class CategoryAdapter extends BaseAdapter{
	
	/**
	 * Holds the three views found in one inflated row; it is attached to that row as its tag.
	 */
	static class ViewCategory {
		
		private LinearLayout llCategoria;
		private TextView tvNome;
		private ImageView img;
	}

	private Context 					m_Context;
	private LayoutInflater 				mInflater;
	private List<Categoria> 			mCategorias;
	/**
	 * Reassigned on every getView call, so it only refers to the holder of the last row built.
	 */
	private ViewCategory 				category;
	
	//Constructor
	public CategoryAdapter(Context context, List<Categoria> categoria) {
		
		m_Context = context;
		mInflater = LayoutInflater.from(context);
		mCategorias = categoria;
	}
	
	
	@Override
	public int getCount() {
		return mCategorias.size();
	}
	
	@Override
	public Object getItem(int index) {
		return mCategorias.get(index);
	}
	
	@Override
	public long getItemId(int index) {
		// The list position doubles as the id, so an id follows the position rather than the
		// category when the list changes.
		return index;
	}
	
	@Override
	public View getView(final int posicao, View convertView, ViewGroup arg2) {
		
		// convertView is ignored, so a new row is inflated for every call and a new holder is
		// built alongside it.
		View view = mInflater.inflate(R.layout.adapter_category, null);
		
		category = new ViewCategory();
		category.llCategoria = (LinearLayout) view.findViewById(R.id.idAdapterCategory_viewItem); 
		category.tvNome = (TextView) view.findViewById(R.id.idAdapterCategory_tvCategoryName);
		category.img = (ImageView) view.findViewById(R.id.idAdapterCategory_ivCategoryImg);
		    
	    view.setTag(category);
		
	    Categoria cat = mCategorias.get(posicao);
	    
	    // The literal "Lite" never equals "Premium", so the inner test is always true and every
	    // category with premium equal to 1 gets the grey background; other values keep the
	    // layout's default background.
	    if (cat.getPremium()==1)
	    {
	    	// Premium categories are greyed out outside the premium build
	    	if (!"Lite".equals("Premium"))
	    	{
			    //Background 
				category.llCategoria.setBackgroundResource(R.drawable.square_gray);
	    	}
	    }

	    DBAdapterMessages adMessage = new DBAdapterMessages(m_Context);
	    DBAdapterFavoriteMessages adFavorite = new DBAdapterFavoriteMessages(m_Context);
	    
	    int iMsgbyCat =0;
	    DataThrow dt = DataThrow.getInstance();
		// In "FAVORITES" mode the count is built by loading every favorite. Otherwise, or with no
		// behaviour set, a single COUNT query runs on mensagem.
		if ("FAVORITES".equals(dt.getBehavior()))
	    {
			adFavorite.open();
	    	iMsgbyCat = adFavorite.QtdeMsgFavbyCategory(cat.getId());
	    	adFavorite.close();
	    		
	    }
		else
		{
			adMessage.open();
	    	iMsgbyCat = adMessage.QtdeMsgbyCategory(cat.getId());
	    	adMessage.close(); 
		}
		
	    // For a category named X with 12 matching messages the label becomes "X (12)".
	    String texto = cat.getNome() + " (" + Integer.toString(iMsgbyCat) + ")";
	    
	    category.tvNome.setText(texto);
	    // The blob read from the categoria table is decoded in full, from offset 0 to its length.
	    category.img.setImageBitmap(BitmapFactory.decodeByteArray(cat.getImagem(), 0, cat.getImagem().length));

	    return view;
	}

}
