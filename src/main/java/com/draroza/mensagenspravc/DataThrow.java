/*
 * Serves as the Application class and as a process-wide holder for a database name, a behavior
 * string, the current category and the current message, all reached through getInstance.
 */
package com.draroza.mensagenspravc;

import Classes.Categoria;
import Classes.Mensagem;

import android.app.Application;

public class DataThrow extends Application {
	private static DataThrow singleInstance = null;
	private String dbName;
	private String behavior;
	private Categoria mCategory = null;
    private Mensagem mMessage = null;
    public void setDbName(String name) {
        this.dbName = name;
    }
    public String getDbName() {
        return this.dbName;
    }
    public String getBehavior() {
		return behavior;
	}
	public void setBehavior(String behavior) {
		this.behavior = behavior;
	}
    public Categoria getCategory(){
    	return this.mCategory;
    }
    public void setCategory(Categoria cat){
    	this.mCategory = cat;
    }
    public Mensagem getMessage(){
    	return this.mMessage;
    }
    public void setMessage(Mensagem msg){
    	this.mMessage = msg;
    }
    
    /**
     * Creates a plain instance if onCreate has not run yet; onCreate later replaces it with the
     * framework-created one, dropping any values set earlier.
     */
    public static DataThrow getInstance() {
        if (null == singleInstance) {
            singleInstance = new DataThrow();
        }
        return singleInstance;
    }

	@Override
	public void onCreate() {
		super.onCreate();
		singleInstance = this;
	}
}
