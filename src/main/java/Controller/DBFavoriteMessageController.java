/*
 * Opens or creates the userfavorites.db SQLite file with one table, favoritos, whose rows pair an
 * autoincrement key with a referenced id. The framework calls onCreate when the file is new and
 * onUpgrade when DATABASE_VERSION rises above the stored version.
 */
package Controller;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBFavoriteMessageController extends SQLiteOpenHelper {
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_ID_REFERENCE = "id_pensamento";
	public static final String TABLE_FAVORITE_MESSAGES = "favoritos";
	private static final String DATABASE_NAME = "userfavorites.db";
	private static final int DATABASE_VERSION = 1;
	
	private static final String DATABASE_CREATE = "create table " + TABLE_FAVORITE_MESSAGES
            + "(" + COLUMN_ID + " integer primary key autoincrement, " + COLUMN_ID_REFERENCE 
            + " integer not null);";

	//Construtor foi sobrecarregado e não solicita o CursorFactory.
	public DBFavoriteMessageController(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	//Executado apenas uma vez.
	@Override
	public void onCreate(SQLiteDatabase database) { 
		database.execSQL(DATABASE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(DBFavoriteMessageController.class.getName(),"Upgrading database from version " + oldVersion + " to " + newVersion
		        + ", which will destroy all old data");
		    // Drops the table instead of migrating it, so every saved favorite is lost on upgrade;
		    // the onCreate call that follows restores an empty table.
		    db.execSQL("drop table if exists " + TABLE_FAVORITE_MESSAGES);
		    onCreate(db);		
	}	
}
