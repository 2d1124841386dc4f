/*
 * Sets the shared database name to mensagens.sqlite, then runs a background task that opens the
 * messages adapter, calls criptoMessagesTable and then criptoOcasionsTable, and closes it. A
 * loading dialog is shown from start to finish.
 */
package com.draroza.mensagenspravc;

import Adaptor.DBAdapterMessages;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

public class CriptoActivity extends Activity {
	private Context m_Context;
	DBAdapterMessages m_adMessages;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.cripto);
	    m_Context = getApplicationContext();
	    DataThrow dt = DataThrow.getInstance();
	    // Set on the shared DataThrow before the task starts.
	    dt.setDbName("mensagens.sqlite");
	    ProgressTask dados = new ProgressTask(this);
	    dados.execute();
    }
    private class ProgressTask extends AsyncTask<String, Void, Boolean> {
		private ProgressDialog dialog;
		@SuppressWarnings("unused")
		private Activity activity;
		@SuppressWarnings("unused")
		private Context context;
		public ProgressTask(Activity activity) {
			this.activity = activity;
			context = activity;
			// Built with the Activity rather than the application context, since a ProgressDialog
			// needs an activity window.
			dialog = new ProgressDialog(context);
		}	 
		@Override
		protected void onPreExecute() {
			this.dialog.setMessage(getString(R.string.loading));
			this.dialog.show();
		}	 
		@Override
		protected void onPostExecute(final Boolean success) {
			// Dismissed whatever the result; doInBackground always returns true.
			this.dialog.dismiss();
		}
		@Override
		protected Boolean doInBackground(final String... args) {	
			DBAdapterMessages m_adMessages = new DBAdapterMessages(CriptoActivity.this);
			m_adMessages.open();
			m_adMessages.criptoMessagesTable();
			m_adMessages.criptoOcasionsTable();
            m_adMessages.close();
            return true;
		}	
    }
}
