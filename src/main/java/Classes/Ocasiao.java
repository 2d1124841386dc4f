package Classes;

/**
 * A commemorative date; data holds day and month as "ddMM".
 */
public class Ocasiao {
	//private variables
	private int _id=0;
	private String ocasiao = null;
	private String data = null;
	private int id_categoria=0;

	// Empty constructor
	public Ocasiao(){

	}

	public void setId(int newId){
		_id = newId;
	}

	public int getId(){
		return _id;
	}

	public void setOcasiao(String newOcasiao){
		this.ocasiao = newOcasiao;
	}

	public String getOcasiao(){
		return this.ocasiao;
	}

	public void setData(String newData){
		this.data = newData;
	}

	public void setId_categoria(int newIdCategoria){
		this.id_categoria = newIdCategoria;
	}
}
