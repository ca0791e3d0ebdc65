/*
 * Holds one set of search criteria: the name, cname and event text in fixed-length char buffers, a
 * sex flag, a year range y1 to y2 and a sheng value, plus the bytes and flags Iname, Icname,
 * Ievent, Bsex and Bdate. It is Serializable, so the whole object can be stored through Java
 * serialization. ZeroData restores the defaults. The setters store the caller's array reference
 * rather than a copy.
 */
package My.MelteNex.LiuYaoYi;

import java.io.Serializable;

class TSearchData implements Serializable {
	char name[] = new char[6];
	char cname[] = new char[7];
	char event[] = new char[21];
	boolean sex;
	short y1; 
	short y2;
	short sheng; 
	
	byte Iname;
	byte Icname;
	byte Ievent;
	boolean Bsex;
	boolean Bdate;
	
	/**
	 * One loop of 21 steps clears all three buffers because event is the longest, and the i<7 and
	 * i<6 guards stop at the cname and name lengths. It expects the buffers to still have their
	 * starting lengths of 21, 7 and 6.
	 */
	public void ZeroData()
	{
		for(int i=0;i<21;i++){
			event[i]=(char)0;
			if(i<7) cname[i]=(char)0; 
			if(i<6) name[i]=(char)0;
		}
		// Defaults: sex true, years 1950 to 2010, sheng 0.
		sex=true; y1=1950; y2=2010; sheng=0;
		Iname=0; Icname=0; Ievent=0; Bsex=false; Bdate=false;
	}
	/**
	 * Keeps the passed array itself, so later writes to it by the caller show up here.
	 */
	public void setName(char[] vName){
		name= vName;		
		}
	public char[] getName(){
		return this.name;
		}
	public void setCName(char[] vcName){cname=vcName;}
	public char[] getCName(){return this.cname;}
	public void setEvent(char[] vEvent){event=vEvent;}
	public char[] getEvent(){return this.event;}
	public void setSex(boolean vSex){sex=vSex;}
	public boolean getSex(){return this.sex;}
	public void setY1(short value){y1=value;}
	public short getY1(){return this.y1;}
	public void setY2(short value){y2=value;}
	public short getY2(){return this.y2;}
	public void setSheng(short value){sheng=value;}
	public short getSheng(){return this.sheng;}
	public void setIname(byte val){Iname=val;}
	public byte getIname(){return this.Iname;}
	public void setIcname(byte val){Icname=val;}
	public byte getIcname(){return this.Icname;}
	public void setIevent(byte val){Ievent=val;}
	public byte getIevent(){return this.Ievent;}
	public void setBsex(boolean val){Bsex=val;}
	public boolean getBsex(){return this.Bsex;}
	public void setBdate(boolean val){Bdate=val;}
	public boolean getBdate(){return this.Bdate;}
}
