/*
 * Wraps the favoritos table, where each row records a message id in id_pensamento, and resolves
 * those ids to Mensagem objects through DBAdapterMessages. open must run before any query, because
 * it sets the database handle every method uses, and close releases the helper afterwards.
 * Inserts, lookups and deletes go by message id. Listing, per-category counting and the category
 * list all build on getAllFavorites, so each of them opens and closes one messages adapter per
 * favorite.
 */
package Adaptor;

import Classes.Categoria;
import Classes.Mensagem;

import Controller.DBFavoriteMessageController;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DBAdapterFavoriteMessages {
	
	// Database fields
	private SQLiteDatabase database;
	private DBFavoriteMessageController dbFavorite;
	private Context m_ctx;
	/**
	 * Column order matters: insertFavorite and getAllFavorites read index 1 as id_pensamento.
	 */
	private String[] allColumns = { "_id", "id_pensamento"};
	
	public DBAdapterFavoriteMessages(Context context) {
		m_ctx = context;
		dbFavorite = new DBFavoriteMessageController(context);
	}

	public void open() throws SQLException {
		database = dbFavorite.getWritableDatabase();
	}

	public void close() {
		if (dbFavorite!= null)
			dbFavorite.close();
	}

	/**
	 * Returns true when at least one favoritos row holds the given message id.
	 */
	public boolean verifyFavorite (long id_sentence)
	{
	   String query = "SELECT * FROM favoritos WHERE id_pensamento = '"+
			   id_sentence + "'";
	   Cursor cursor = database.rawQuery(query, null);
	   boolean bRet = false;
	   
	   if (cursor.getCount() > 0) 
	   {
		   bRet= true;
	   }
	   
	   cursor.close();
	   return bRet;
	}
	
	/**
	 * Adds a favorite only when the message id is not already stored, so a repeated call inserts
	 * nothing and returns null. After inserting, it reads the new row back by its _id, takes its
	 * id_pensamento and loads that message; null is also returned if no message has that id.
	 */
	public Mensagem insertFavorite(long id_sentence) {
		
		Mensagem mensagem;
		
		if (verifyFavorite(id_sentence) ==false)
		{
			
		    ContentValues values = new ContentValues();
		    values.put("id_pensamento", id_sentence);
		    long insertId = database.insert("favoritos", null,values);
		    Cursor cursor = database.query("favoritos", allColumns, "_id" +
		        " = " + insertId, null, null, null, null);
		    
		    cursor.moveToFirst();
		    
		    int id_msg = cursor.getInt(1);
		    
		    cursor.close();
		    
		    DBAdapterMessages adMsg = new DBAdapterMessages(m_ctx);
		    adMsg.open();
		    
		    mensagem = adMsg.RetornaMensagembyId(id_msg);
		    
		    adMsg.close();
		} 
		else
		{
			mensagem = null;
		}
		
		return mensagem;
	}

	/**
	 * The parameter is a message id, not a favoritos _id: every row with that id_pensamento is
	 * removed, and the result is true only when at least one row was deleted.
	 */
	public boolean deleteFavorite(long id) {
		
		boolean bRet;
		
		String deleteQuery = "id_pensamento = " + id;
		
		if ( database.delete("favoritos", deleteQuery, null) > 0)
		{
			bRet = true;
		}
		else
		{
			bRet = false;
		}
		
		return bRet;
	}

	/**
	 * Newest favorites come first (_id DESC). A messages adapter is opened and closed for each
	 * row. A favorite whose message no longer exists is left out.
	 */
	public List<Mensagem> getAllFavorites() {
		List<Mensagem> lista = new ArrayList<Mensagem>();
		Cursor cursor;
		String orderBy = "_id DESC";

		cursor = database
				.query("favoritos", allColumns, null, null, null, null, orderBy);


		cursor.moveToFirst();
		
		while (!cursor.isAfterLast()) 
		{
			int id_msg = cursor.getInt(1);
			DBAdapterMessages adMsg = new DBAdapterMessages(m_ctx);
			adMsg.open();
			Mensagem pensa = adMsg.RetornaMensagembyId(id_msg);
			adMsg.close();
			if (pensa != null)
				lista.add(pensa);
			cursor.moveToNext();
		}

		cursor.close();

		return lista;
	}

	/**
	 * Collects the distinct category ids of all favorites in the order first met (newest favorite
	 * first), then loads each category and sorts the result by name. For favorites in categories
	 * 3, 5, 3 the id list is [3, 5] and two categories are loaded.
	 */
	public List<Categoria> getFavoriteCategories ()
	{
		List<Categoria> lstCat = new ArrayList<Categoria>();
		List<Integer> lstidCat = new ArrayList<Integer>();
		
		List<Mensagem> lstMsg = getAllFavorites();
		
		
		for (int i=0; i<lstMsg.size(); i++)
		{
			Mensagem msg = lstMsg.get(i);
			if (lstidCat.contains(msg.getIdCat())==false)
			{
				lstidCat.add(msg.getIdCat());
			}
		}	
		
		// One messages adapter serves every category lookup here, unlike getAllFavorites, which
		// opens one per row.
		DBAdapterMessages adMessage = new DBAdapterMessages(m_ctx);
		adMessage.open();
		
		for (int i=0; i<lstidCat.size(); i++)
		{	
			Categoria cat = adMessage.ReturnCategorybyId(lstidCat.get(i));
			lstCat.add(cat);
		}
		
	    adMessage.close(); 
		
		Comparator<Categoria> comparadorDeCat = new Comparator<Categoria>() { 
				@Override
				public int compare(Categoria  object1, Categoria  object2)
				{
					return object1.getNome().compareTo(object2.getNome());
				}		
		};
		
		Collections.sort(lstCat, comparadorDeCat);
		
		return lstCat;	
	}
	
	/**
	 * Loads every favorite and counts those whose category equals idCat; for favorites in
	 * categories 3, 5, 3 and idCat 3 the result is 2.
	 */
	public int QtdeMsgFavbyCategory(int idCat)
	{
		int cont=0;
		
		List<Mensagem> lstMsg = getAllFavorites();
		
		for (int i=0; i<lstMsg.size(); i++)
		{	
			if (lstMsg.get(i).getIdCat() == idCat)
			{
				cont++;
			}
		}
		
		return cont;
	}
	
    /**
     * COUNT(*) always yields one row, so the result is the number of favoritos rows, and 0 when
     * the table is empty.
     */
    public int QtdeRegistros()
    {
    	int iQtdeRegs =0;
    	String query = "SELECT COUNT(*) FROM favoritos";
    	
    	Cursor cursor = database.rawQuery(query, null);
 	   
    	if (cursor.getCount() > 0) 
    	{
  		   cursor.moveToFirst();
  		   iQtdeRegs = cursor.getInt(0);
  	    }
    	
 	    cursor.close();
 	 
    	return iQtdeRegs;
    }
}
