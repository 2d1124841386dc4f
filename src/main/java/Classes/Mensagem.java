/*
 * Holds one message as an id, its text and the id of its category, with a setter and getter for
 * each and value equality over all three fields.
 */
package Classes;

public class Mensagem {
	//private variables
	private int _id=0;
	private	 String mensagem = null;
	private  int idcat=0;
 
	// Empty constructor
	public Mensagem(){
 
	}
	
	public Mensagem(int newId, String newText, int newIdCat) {
		_id = newId;
		mensagem = newText;
		idcat = newIdCat;
	}
	
	public void setId(int newId){
		_id = newId;
	}
	
	/**
	 * Combines id, category id and text in that order with the usual 31 multiplier; a null text
	 * adds 0, so objects that are equal under equals always hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + _id;
		result = prime * result + idcat;
		result = prime * result
				+ ((mensagem == null) ? 0 : mensagem.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires an exact class match, so a subclass instance never equals a Mensagem even when
		// its fields are the same.
		if (getClass() != obj.getClass())
			return false;
		Mensagem other = (Mensagem) obj;
		if (_id != other._id)
			return false;
		if (idcat != other.idcat)
			return false;
		if (mensagem == null) {
			if (other.mensagem != null)
				return false;
		} else if (!mensagem.equals(other.mensagem))
			return false;
		return true;
	}

	public int getId(){
		return _id;
	}
	
	// Set message text
	public void setMessage(String newFrase){
		this.mensagem = newFrase;
	}
 
	// Get message text
	public String getMessage(){
		return this.mensagem;
	}
	//Define Category id
	public void setIdCat(int newIdCat){
		this.idcat = newIdCat;
	}
	 
	// Get Category ID
	public int getIdCat(){
		return this.idcat;
	}
	
}
