package Controller;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the messages database under the name it is given; on creation it builds the mensagem,
 * categoria and datas_comemorativas tables and fills them from the SQL data file in assets.
 */
public class DBMessagesController extends SQLiteOpenHelper {
	public static final String TABLE_MESSAGES = "mensagem";
	public static final String TABLE_CATEGORIES = "categoria";
	public static final String TABLE_OCASIONS = "datas_comemorativas";
	/**
	 * One INSERT statement per line.
	 */
	private static final String DATA_FILE = "mensagens.sql";
	private static final int DATABASE_VERSION = 1;

	// Column order follows the column arrays of DBAdapterMessages.
	private static final String[] DATABASE_CREATE = {
		"create table " + TABLE_MESSAGES + "(_id integer primary key, texto text not null, id_categoria integer not null);",
		"create table " + TABLE_CATEGORIES + "(_id integer primary key, idpai integer not null, nome text not null, imagem blob not null, premium integer not null);",
		"create table " + TABLE_OCASIONS + "(_id integer primary key, ocasiao text not null, data text not null, id_categoria integer not null);" };

	private Context m_ctx;

	public DBMessagesController(Context context, String dbName) {
		super(context, dbName, null, DATABASE_VERSION);
		m_ctx = context;
	}

	//Executado apenas uma vez.
	@Override
	public void onCreate(SQLiteDatabase database) {
		for (String create : DATABASE_CREATE)
			database.execSQL(create);

		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(m_ctx.getAssets().open(DATA_FILE), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() > 0)
					database.execSQL(line);
			}
			reader.close();
		} catch (IOException e) {
			throw new SQLException("Could not read " + DATA_FILE, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(DBMessagesController.class.getName(),"Upgrading database from version " + oldVersion + " to " + newVersion
		        + ", which will rebuild it from " + DATA_FILE);
		db.execSQL("drop table if exists " + TABLE_MESSAGES);
		db.execSQL("drop table if exists " + TABLE_CATEGORIES);
		db.execSQL("drop table if exists " + TABLE_OCASIONS);
		onCreate(db);
	}
}
