package Classes;

public class Categoria {
	//private variables
	private int _id=0;
	private int fatherid=0;
	private String nome = null;
	private byte[] imagem = null;
	// 1 marks a premium category
	private int premium=0;

	// Empty constructor
	public Categoria(){

	}

	public void setId(int newId){
		_id = newId;
	}

	public int getId(){
		return _id;
	}

	// Define father category id
	public void setFatherid(int newFatherid){
		this.fatherid = newFatherid;
	}

	public void setNome(String newNome){
		this.nome = newNome;
	}

	public String getNome(){
		return this.nome;
	}

	// Encoded image bytes (PNG)
	public void setImagem(byte[] newImagem){
		this.imagem = newImagem;
	}

	public byte[] getImagem(){
		return this.imagem;
	}

	public void setPremium(int newPremium){
		this.premium = newPremium;
	}

	public int getPremium(){
		return this.premium;
	}
}
