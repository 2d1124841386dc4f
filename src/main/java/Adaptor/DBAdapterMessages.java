/*
 * Reads the message database whose name DataThrow supplies: messages in mensagem, categories in
 * categoria and dated occasions in datas_comemorativas. open must be called before any other
 * method because it sets the database handle they all use, and close closes the helper. Read
 * methods map cursor columns into Mensagem, Categoria and Ocasiao objects, returning null for a
 * missing single row and an empty list when nothing matches. Two methods rewrite text columns in
 * place with the output of Criptography.encrypt, and getFavMessagesbyCategory combines the
 * messages with the favorites kept by DBAdapterFavoriteMessages.
 */
package Adaptor;

import Classes.Categoria;
import Classes.Criptography;
import Classes.Defines;
import Classes.Mensagem;
import Classes.Ocasiao;

import Controller.DBMessagesController;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.draroza.mensagenspravc.DataThrow;

import java.util.ArrayList;
import java.util.List;

public class DBAdapterMessages {
	// Database fields
	private SQLiteDatabase database;
	private DBMessagesController dbMessages;
	private Context m_ctx;
	/**
	 * The cursor reads rely on the index order of these arrays; for example, getInt(2) is
	 * id_categoria for messages and getInt(4) is premium for categories.
	 */
	private String[] allMessagesColumns = { "_id", "texto", "id_categoria" };
	private String[] allCategoryColumns = { "_id", "idpai", "nome", "imagem", "premium"};
	private String[] allOcasionsColumns = { "_id", "ocasiao", "data", "id_categoria" };
	
	/**
	 * Category ids used by SortFunnyMessage; it can draw a message from either category.
	 */
	private static int ENGRACADO = 7;
	private static int PARACHOQUE = 10;

	public DBAdapterMessages(Context context) {
		
		m_ctx = context;
		DataThrow dt = DataThrow.getInstance();
		// The database name is read from the DataThrow singleton at construction, so a later
		// change there affects only adapters created afterwards.
		dbMessages = new DBMessagesController(context, dt.getDbName());
	}

	public void open() throws SQLException {
		database = dbMessages.getWritableDatabase();
	}

	public void close() {
		dbMessages.close();
	}
	
	/**
	 * Replaces the texto of every mensagem row with Criptography.encrypt(Defines.seed, texto),
	 * writing each row in its own transaction through a bound parameter.
	 */
	public boolean criptoMessagesTable()
	{
		
		int error = 0;

		Cursor cursor = database.query("mensagem", allMessagesColumns, null, null, null, null,null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) 
		{
		
			Mensagem oMsg = new Mensagem();
				
			oMsg.setId( cursor.getInt(0));
			oMsg.setMessage( cursor.getString(1));
			oMsg.setIdCat( cursor.getInt(2));
			
			String cryptoMessage ="";
			
			try { 
				 cryptoMessage = Criptography.encrypt(Defines.seed, oMsg.getMessage()); 
			} catch (Exception e) { 
			  // isso nunca deve acontecer !! 
				e.printStackTrace(); 
			}
			
			String query = "UPDATE mensagem SET texto" +
			"=?" + " WHERE _id" + 
			"=" + oMsg.getId();
			
			
			database.beginTransaction();
			database.execSQL(query, new Object[] { cryptoMessage });
			database.setTransactionSuccessful(); 
			database.endTransaction();	
			
			cursor.moveToNext();
		}

		cursor.close();

		return (error==0);
		
	}
	
	/**
	 * Makes the same pass over datas_comemorativas for the ocasiao column. If encrypt throws, that
	 * row keeps its current text and the error count rises, so the method returns false when any
	 * row failed.
	 */
	public boolean criptoOcasionsTable()
	{
		int error = 0;

		Cursor cursor = database.query("datas_comemorativas", allOcasionsColumns, null, null, null, null, null);

		cursor.moveToFirst();
		
		
		while (!cursor.isAfterLast()) 
		{
		
			Ocasiao oOca = new Ocasiao();
				
			oOca.setId( cursor.getInt(0));
			oOca.setOcasiao( cursor.getString(1));
			oOca.setData(cursor.getString(2));
			oOca.setId_categoria( cursor.getInt(3));
			
			String cryptoOcasiao = oOca.getOcasiao();
				
			try { 
				cryptoOcasiao = Criptography.encrypt(Defines.seed, oOca.getOcasiao()); 
			} catch (Exception e) { 
			  // isso nunca deve acontecer !! 
				e.printStackTrace(); 
				error++;
			}
				
		    String query = "UPDATE datas_comemorativas SET ocasiao" +
			"=?" + " WHERE _id" + 
			"=" + oOca.getId();
			
				
			database.beginTransaction();
			database.execSQL(query, new Object[] { cryptoOcasiao });
			database.setTransactionSuccessful(); 
			database.endTransaction();	
				
			cursor.moveToNext();
		}

		cursor.close();

		return (error==0);
	}
	

	/**
	 * Returns the occasions whose data column exactly equals diames, passed as a bound argument;
	 * the list is empty when none match.
	 */
	public List<Ocasiao> getOcasioesDia(String diames) {
		List<Ocasiao> lista = new ArrayList<Ocasiao>();
		
	    String query = "data=?";
		Cursor cursor = database.query("datas_comemorativas", allOcasionsColumns, query, new String[] { diames }, null, null, null);
		 
	   if (cursor.getCount() > 0) {
			
		   cursor.moveToFirst();
			
		   	while (!cursor.isAfterLast()) 
			{	
			   Ocasiao oOca = new Ocasiao();
			   oOca.setId( cursor.getInt(0));
			   oOca.setOcasiao( cursor.getString(1));
			   oOca.setData(cursor.getString(2));
			   oOca.setId_categoria( cursor.getInt(3));
			   
			   lista.add(oOca);
			   cursor.moveToNext();
			}
	   }

		cursor.close();
		
		return lista;
	}	
	
	/**
	 * Every category, ordered by name ascending.
	 */
	public List<Categoria> getAllCategories()
	{
		List<Categoria> lista = new ArrayList<Categoria>();
		Cursor cursor;
		String orderBy = "nome ASC";

		cursor = database.query("categoria", allCategoryColumns, null, null, null, null, orderBy);


		cursor.moveToFirst();
		while (!cursor.isAfterLast()) 
		{
			Categoria cat = new Categoria();
			cat.setId(cursor.getInt(0));
			cat.setFatherid(cursor.getInt(1));
			cat.setNome(cursor.getString(2));
			cat.setImagem(cursor.getBlob(3));
			cat.setPremium(cursor.getInt(4));
			lista.add(cat);
			cursor.moveToNext();
		}

		cursor.close();

		return lista;
	}
	
	/**
	 * Picks one random message from category 7 or 10, or returns null when neither category has
	 * any.
	 */
	public Mensagem SortFunnyMessage() {
		 
		Mensagem oMsg = new Mensagem();
		
		String query = "id_categoria=" + ENGRACADO + " OR id_categoria=" + PARACHOQUE;
		// The LIMIT is appended to the ORDER BY text, so the generated SQL sorts by RANDOM() and
		// keeps only the first row.
		String orderBy = "RANDOM() LIMIT 1" ;
		
		Cursor cursor = database.query( "mensagem", allMessagesColumns, query , null, null, null, orderBy);
		if (cursor.getCount()>0)
		{
			cursor.moveToFirst();
			oMsg.setId( cursor.getInt(0));
			oMsg.setMessage( cursor.getString(1));
			oMsg.setIdCat( cursor.getInt(2));
		}
		else
		{
			oMsg = null;
		}
		
		cursor.close();
		return oMsg;
	}
	
	
	/**
	 * The projection order differs from allMessagesColumns: here index 1 is id_categoria and index
	 * 2 is texto. Returns null when no row has that _id.
	 */
	public Mensagem RetornaMensagembyId(int registro) {
		Mensagem msg = new Mensagem();
		
		String query = "_id" + "="
				+ Integer.toString(registro);

		Cursor cursor = database.query(true, "mensagem",
				new String[] { "_id",
						"id_categoria",
						"texto" }, query, null,
				null, null, null, null);

		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			msg.setId(cursor.getInt(0));
			msg.setIdCat(cursor.getInt(1));
			msg.setMessage(cursor.getString(2));
		}
		else
		{
			msg = null;
		}
			
		cursor.close();
		return msg;

	}
	
	/**
	 * Returns null when no category has this id, and callers must handle that case.
	 */
	public Categoria ReturnCategorybyId(int id)
	{
		Categoria cat = new Categoria();

	    String query = "_id" + "=" + "'" + id + "'";
		Cursor cursor = database.query("categoria", allCategoryColumns, query, null, null, null, null);
		
		 
	   if (cursor.getCount() > 0) {
			
		   cursor.moveToFirst();
			
			cat.setId(cursor.getInt(0));
			cat.setFatherid(cursor.getInt(1));
			cat.setNome(cursor.getString(2));
			byte[] imageByteArray = cursor.getBlob(3);	
			cat.setImagem(imageByteArray);
			cat.setPremium(cursor.getInt(4));
	   }
	   else
	   {
		   cat = null;
	   }

		cursor.close();
		
		return cat;
	}
	
	
	/**
	 * The Count(*) projection yields a single row holding the number of messages in idCat, which
	 * is 0 for an empty or unknown category.
	 */
	public int QtdeMsgbyCategory(int idCat)
	{
		String query = "id_categoria" + "="+ idCat;
		String[] justCount = { "Count(*)" };
		
		Cursor cursor = database.query("mensagem", justCount, query, null, null, null, null);
		
		int iQtdeRegs = 0;
			 
		if (cursor.getCount()>0)
		{
			cursor.moveToFirst();
			iQtdeRegs = cursor.getInt(0);
		}
		
		cursor.close();
					 
		return iQtdeRegs;
	}
	
	/**
	 * Returns all messages in the category in the order the query yields them, or an empty list
	 * when there are none.
	 */
	public List<Mensagem> getMessagesbyCategory(int idCat)
	{
	
		List<Mensagem> lista = new ArrayList<Mensagem>();
		
	    String whereClause = "id_categoria" + " = " + "'" + idCat + "'";
		Cursor cursor = database.query("mensagem", allMessagesColumns, whereClause, null, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) 
		{
			
			Mensagem msg = new Mensagem();
			msg.setId(cursor.getInt(0));
			msg.setMessage(cursor.getString(1));
			msg.setIdCat(cursor.getInt(2));
			
			lista.add(msg);
			cursor.moveToNext();
		}

		cursor.close();
		
		return lista;
	}
	
	/**
	 * Loads all favorites first, then scans the category's messages and keeps those found in the
	 * favorites list.
	 */
	public List<Mensagem> getFavMessagesbyCategory(int idCat)
	{
		
		List<Mensagem> lista = new ArrayList<Mensagem>();
		
		List<Mensagem> listaFav = new ArrayList<Mensagem>();
		
		DBAdapterFavoriteMessages adFavorite = new DBAdapterFavoriteMessages(m_ctx);
		adFavorite.open();
		listaFav = adFavorite.getAllFavorites();	
		adFavorite.close(); 
			
		
	    String whereClause = "id_categoria" + " = " + "'" + idCat + "'";
		Cursor cursor = database.query("mensagem", allMessagesColumns, whereClause, null, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) 
		{
			
			Mensagem msg = new Mensagem();
			msg.setId(cursor.getInt(0));
			msg.setMessage(cursor.getString(1));
			msg.setIdCat(cursor.getInt(2));
			
			// Membership goes through Mensagem.equals, so whether a freshly built message matches
			// a favorite depends on how that method compares the two objects.
			if (listaFav.contains(msg))
			{
				lista.add(msg);
			}
			
			cursor.moveToNext();
		}

		cursor.close();
		
		return lista;
	}
	
}
